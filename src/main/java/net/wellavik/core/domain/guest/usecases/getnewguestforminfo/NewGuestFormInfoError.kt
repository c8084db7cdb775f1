/*
 * Error type for the new-guest-form use case; its one case holds the underlying cause.
 */
package net.wellavik.core.domain.guest.usecases.getnewguestforminfo

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class NewGuestFormInfoError : ErrorResponse(){

    class NewGuestFormCauseError(override val cause: Throwable ): NewGuestFormInfoError()
}
