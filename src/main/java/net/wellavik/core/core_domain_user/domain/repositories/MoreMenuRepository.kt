/*
 * Fetches a MoreMenuEntity in a suspend call, given a nativeHomeScreen flag.
 */
package net.wellavik.core.core_domain_user.domain.repositories

import net.wellavik.core.core_domain_user.domain.entities.moremenu.MoreMenuEntity

interface MoreMenuRepository {
    suspend fun getMoreMenu(nativeHomeScreen: Boolean): MoreMenuEntity
}
