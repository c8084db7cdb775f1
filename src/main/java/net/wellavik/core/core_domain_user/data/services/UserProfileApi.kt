/*
 * Declares a Retrofit service that reads a user's profile and patches selected fields, both at the
 * path built from userId.
 */
package net.wellavik.core.core_domain_user.data.services

import net.wellavik.core.core_domain_user.data.entities.userprofile.RemoteUserProfileResponse
import net.wellavik.core.core_domain_user.domain.entities.userprofile.UpdateUserFieldsInput

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.PATCH

interface UserProfileApi {

    @GET("{userId}")
    suspend fun getUserProfile(@Path("userId") userId: String): RemoteUserProfileResponse

    /**
     * With no return type this resolves to Unit, so an error status is thrown as an exception
     * rather than returned.
     */
    @PATCH("{userId}")
    suspend fun updateUserFields(@Path("userId") userId: String, @Body input: UpdateUserFieldsInput)
}
