/*
 * Reset-password error types; WrappedError can carry an underlying Throwable as its cause.
 */
package net.wellavik.planner.multi.auth.activities.resetpassword.model

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class ResetPasswordError : ErrorResponse() {
    class WrappedError(override val cause: Throwable? = null) : ResetPasswordError()
}
