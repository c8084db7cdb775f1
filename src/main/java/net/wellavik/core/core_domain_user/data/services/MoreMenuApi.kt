/*
 * Declares a Retrofit service that fetches the more-menu as a LegacyResult, with platform and
 * dressSubmenu fixed in the path and nativeHomeScreen sent as a query.
 */
package net.wellavik.core.core_domain_user.data.services

import net.wellavik.core.core_domain_user.data.entities.moremenu.RemoteMoreMenuEntity
import net.wellavik.planner.lib.legacy.entities.LegacyResult

import retrofit2.http.GET
import retrofit2.http.Query

interface MoreMenuApi {

    @GET("auth/appMenuUser.php?platform=2&dressSubmenu=1")
    suspend fun fetchMoreMenu(@Query("nativeHomeScreen") nativeHomeScreen: Int): LegacyResult<RemoteMoreMenuEntity>
}
