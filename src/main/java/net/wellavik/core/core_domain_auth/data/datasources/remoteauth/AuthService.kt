/*
 * RxJava Retrofit interface for the sign-in, sign-up and validation endpoints. Each call returns a
 * Single of the raw Response, so non-2xx statuses arrive as values rather than errors.
 * RemoteAuthDataSourceImpl then converts those values into Result objects.
 */
package net.wellavik.core.core_domain_auth.data.datasources.remoteauth

import io.reactivex.Single
import net.wellavik.core.core_domain_auth.data.datasources.remoteauth.model.RemoteAuthResponse
import net.wellavik.core.core_domain_auth.data.datasources.remoteauth.model.RemoteResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap

interface AuthService {

    @POST("auth/signin")
    @FormUrlEncoded
    fun signIn(@FieldMap fields: Map<String, @JvmSuppressWildcards Any>): Single<Response<RemoteAuthResponse>>

    /**
     * Sign-up is multipart: text fields go as named parts, and the avatar is added as one extra
     * part only when it is not null.
     */
    @Multipart
    @POST("auth/signup")
    fun signUp(
        @PartMap parts: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part avatar: MultipartBody.Part?
    ): Single<Response<RemoteAuthResponse>>

    /**
     * The address is sent under the form key mail.
     */
    @POST("auth/email/validate")
    @FormUrlEncoded
    fun validateEmail(@Field("mail") email: String): Single<Response<RemoteResponse>>

    @POST("auth/signup/validate")
    @FormUrlEncoded
    fun validateSignUp(@FieldMap fields: Map<String, @JvmSuppressWildcards Any?>): Single<Response<RemoteResponse>>
}
