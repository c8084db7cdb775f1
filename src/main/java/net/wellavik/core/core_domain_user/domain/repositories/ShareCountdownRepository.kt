/*
 * Fetches share countdown data in one suspend call that takes no user id.
 */
package net.wellavik.core.core_domain_user.domain.repositories

import net.wellavik.core.core_domain_user.domain.entities.sharecountdown.ShareCountdownEntity

interface ShareCountdownRepository {
    suspend fun getShareCountdown(): ShareCountdownEntity
}
