/*
 * Declares validation of a full registration form as a Single that emits a Result: any success
 * value or an ErrorResponse.
 */
package net.wellavik.core.core_domain_auth.usecases.validateuserregistration

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result
import io.reactivex.Single

interface UserRegistrationUseCase {
    fun validate(
        validateUserRegistrationInput: ValidateUserRegistrationInput
    ): Single<Result<Any, ErrorResponse>>
}
