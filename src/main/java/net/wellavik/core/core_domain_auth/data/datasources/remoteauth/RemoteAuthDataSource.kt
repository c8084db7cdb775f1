/*
 * Contract for the remote authentication calls, each returning a Single of Result whose failure
 * side is a CustomError. Sign-up and sign-in yield the server's RemoteAuthResponse. The Any-typed
 * calls only report an outcome, and RemoteAuthDataSourceImpl emits a Boolean through them.
 */
package net.wellavik.core.core_domain_auth.data.datasources.remoteauth

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Result
import io.reactivex.Single
import net.wellavik.core.core_domain_auth.data.datasources.remoteauth.model.RemoteAuthResponse
import net.wellavik.core.core_domain_auth.data.datasources.remoteauth.model.inputs.RemoteSignInInput
import net.wellavik.core.core_domain_auth.data.datasources.remoteauth.model.inputs.RemoteSignUpInput
import net.wellavik.core.core_domain_auth.data.datasources.remoteauth.model.inputs.RemoteSignUpValidationInput

interface RemoteAuthDataSource {

    fun validateEmail(email: String): Single<Result<Any, CustomError>>

    /**
     * In RemoteAuthDataSourceImpl, Success(false) here means the server answered with a
     * BadRequest.
     */
    fun recoverPassword(email: String): Single<Result<Any, CustomError>>

    fun signUp(input: RemoteSignUpInput): Single<Result<RemoteAuthResponse, CustomError>>

    fun signIn(input: RemoteSignInInput): Single<Result<RemoteAuthResponse, CustomError>>

    fun validateSignUp(input: RemoteSignUpValidationInput): Single<Result<Any, CustomError>>
}
