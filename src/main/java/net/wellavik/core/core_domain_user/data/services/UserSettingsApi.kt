/*
 * Declares a Retrofit service for account settings, where each call targets a path under the given
 * userId: one GET reads the settings and the PATCH calls change email, password, linked accounts,
 * deactivation and community messages. All calls but linkAccount are suspend functions;
 * linkAccount alone returns an RxJava Single, so it is driven by subscription rather than from a
 * coroutine.
 */
package net.wellavik.core.core_domain_user.data.services

import io.reactivex.Single

import net.wellavik.core.core_domain_user.data.entities.settings.RemoteSettingsEntity
import net.wellavik.core.core_domain_user.data.entities.settings.RemoteUserSettingsCookiesResponse
import net.wellavik.core.core_domain_user.domain.entities.settings.CommunitySettingsInput
import net.wellavik.core.core_domain_user.domain.entities.settings.DeactivateAccountInput
import net.wellavik.core.core_domain_user.domain.entities.settings.EmailInput
import net.wellavik.core.core_domain_user.domain.entities.settings.PasswordInput
import net.wellavik.core.core_domain_user.domain.entities.settings.UnlinkAccountInput

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.PATCH

interface UserSettingsApi {

    @GET("{userId}/settings")
    suspend fun getUserSettings(@Path("userId") userId: String): RemoteSettingsEntity

    /**
     * The email and password updates return a cookies response body, while unlinkAccount,
     * deactivateAccount and updateCommunitySettings return only a Response without a parsed body.
     */
    @PATCH("{userId}/updateEmail")
    suspend fun updateEmail(
        @Path("userId") userId: String,
        @Body json: EmailInput
    ): RemoteUserSettingsCookiesResponse

    @PATCH("{userId}/updatePassword")
    suspend fun updatePassword(
        @Path("userId") userId: String,
        @Body json: PasswordInput
    ): RemoteUserSettingsCookiesResponse

    /**
     * Not a suspend function: the request runs only when the returned Single is subscribed, and
     * Response<Void> exposes the status without parsing any body.
     */
    @PATCH("{userId}/linkAccountAdd")
    fun linkAccount(
        @Path("userId") userId: String,
        @Body input: EmailInput
    ): Single<Response<Void>>

    @PATCH("{userId}/unlinkAccount")
    suspend fun unlinkAccount(
        @Path("userId") userId: String,
        @Body input: UnlinkAccountInput
    ): Response<Unit>

    @PATCH("{userId}/deactivateAccount")
    suspend fun deactivateAccount(
        @Path("userId") userId: String,
        @Body input: DeactivateAccountInput
    ): Response<Unit>

    @PATCH("{userId}/communityMessages")
    suspend fun updateCommunitySettings(
        @Path("userId") userId: String,
        @Body input: CommunitySettingsInput
    ): Response<Unit>
}
