/*
 * Declares email checking as a Single that emits a Result: any success value or an ErrorResponse.
 */
package net.wellavik.core.core_domain_auth.usecases.validateemail

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result
import io.reactivex.Single

interface EmailValidationUseCase {
    fun validate(email: String): Single<Result<Any, ErrorResponse>>
}
