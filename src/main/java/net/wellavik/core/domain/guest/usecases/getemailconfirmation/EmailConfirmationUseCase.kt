/*
 * Contract for asking whether an email is confirmed; the default methods supply the flag group and
 * key prefix that implementations join with a caller's suffix.
 */
package net.wellavik.core.domain.guest.usecases.getemailconfirmation

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result
import io.reactivex.Single

interface EmailConfirmationUseCase {
    fun getEmailConfirmation(keySuffix: String): Single<Result<Boolean, ErrorResponse>>

    // "email_confirmed"
    fun getConfirmedKeyPrefix(): String {
        return "email_confirmed"
    }

    // "Flags"
    fun getFlagsName(): String {
        return "Flags"
    }
}
