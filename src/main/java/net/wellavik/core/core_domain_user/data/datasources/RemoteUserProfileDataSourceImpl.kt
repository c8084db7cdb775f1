/*
 * Implements the user profile data source over a UserProfileApi service that is built lazily from
 * apiUrl. Both operations pass the service's result through unwrapResponse. It returns the result
 * unchanged when isInternetAvailable reports a connection and throws NoInternet otherwise. There
 * is no PojoResponse envelope to strip here.
 */
package net.wellavik.core.core_domain_user.data.datasources

import com.bravatec.android.lib.base.classes.NoInternet
import com.bravatec.android.lib.base.interfaces.Converter
import com.bravatec.android.lib.http_client.client.HttpClient
import net.wellavik.core.core_domain_user.data.entities.userprofile.RemoteUserProfileResponse
import net.wellavik.core.core_domain_user.data.services.UserProfileApi
import net.wellavik.core.core_domain_user.domain.entities.userprofile.UpdateUserFieldsInput

internal class RemoteUserProfileDataSourceImpl(
    private val httpClient: HttpClient,
    private val apiUrl: String,
    private val isInternetAvailable: () -> Boolean
) : RemoteUserProfileDataSource, Converter {

    /**
     * No return type is declared, so it is inferred from updateUserFields through the generic
     * unwrapResponse.
     */
    override suspend fun saveUserProfile(userId: String, input: UpdateUserFieldsInput) =
        unwrapResponse(service.updateUserFields(userId, input))

    override suspend fun getUserProfile(userId: String): RemoteUserProfileResponse =
        unwrapResponse(service.getUserProfile(userId))

    /** Returns the response, or throws [NoInternet] when no connection is available. */
    private fun <T> unwrapResponse(response: T): T =
        if (isInternetAvailable()) {
            response
        } else {
            throw NoInternet()
        }

    /**
     * Created on first use, so apiUrl is only handed to HttpClient once a request is made.
     */
    private val service by lazy {
        httpClient.create(UserProfileApi::class.java, apiUrl)
    }
}
