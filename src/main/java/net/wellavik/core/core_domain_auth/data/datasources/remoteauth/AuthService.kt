package net.wellavik.core.core_domain_auth.data.datasources.remoteauth

import io.reactivex.Single
import net.wellavik.core.core_domain_auth.data.datasources.remoteauth.model.RemoteAuthResponse
import net.wellavik.core.core_domain_auth.data.datasources.remoteauth.model.RemoteResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.c
import retrofit2.http.d
import retrofit2.http.e
import retrofit2.http.l
import retrofit2.http.o
import retrofit2.http.q
import retrofit2.http.r

interface AuthService {

    @o("auth/signin")
    @e
    fun signIn(@d fields: Map<String, @JvmSuppressWildcards Any>): Single<Response<RemoteAuthResponse>>

    @l
    @o("auth/signup")
    fun signUp(
        @r parts: Map<String, @JvmSuppressWildcards RequestBody>,
        @q avatar: MultipartBody.Part?
    ): Single<Response<RemoteAuthResponse>>

    @o("auth/email/validate")
    @e
    fun validateEmail(@c("mail") email: String): Single<Response<RemoteResponse>>

    /**
     * Values may be null here, unlike the map used in signIn.
     */
    @o("auth/signup/validate")
    @e
    fun validateSignUp(@d fields: Map<String, @JvmSuppressWildcards Any?>): Single<Response<RemoteResponse>>
}
