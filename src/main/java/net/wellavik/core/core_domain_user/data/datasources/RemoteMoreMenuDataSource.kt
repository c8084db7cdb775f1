package net.wellavik.core.core_domain_user.data.datasources

import net.wellavik.core.core_domain_user.data.entities.moremenu.RemoteMoreMenuEntity

interface RemoteMoreMenuDataSource {
    /**
     * Implementations forward nativeHomeScreen as a request parameter of the remote menu fetch.
     */
    suspend fun getMoreMenu(nativeHomeScreen: Boolean): RemoteMoreMenuEntity
}
