/*
 * Retrofit endpoint that posts a password recovery request for a mail address.
 * RemoteAuthDataSourceImpl calls it and maps a BadRequest reply to Success(false).
 */
package net.wellavik.core.core_domain_auth.data.datasources.remoteauth

import io.reactivex.Single
import net.wellavik.core.core_domain_auth.data.datasources.remoteauth.model.RemoteResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

internal interface UsersService {

    @POST("users/password/recover")
    @FormUrlEncoded
    fun recoverPassword(@Field("mail") email: String): Single<Response<RemoteResponse>>
}
