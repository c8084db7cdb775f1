package net.wellavik.core.core_domain_auth.data.datasources.remoteauth

import io.reactivex.Single
import net.wellavik.core.core_domain_auth.data.datasources.remoteauth.model.RemoteResponse
import retrofit2.Response
import retrofit2.http.c
import retrofit2.http.e
import retrofit2.http.o

/**
 * Same request shape as validateEmail, with the address sent under "mail".
 */
internal interface UsersService {

    @o("users/password/recover")
    @e
    fun recoverPassword(@c("mail") email: String): Single<Response<RemoteResponse>>
}
