/*
 * Delete-menu failure type that keeps the original repository error as its cause.
 */
package net.wellavik.core.domain.guest.usecases.deletemenu

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class DeleteMenuError : ErrorResponse() {
    class CauseError(override val cause: Throwable) : DeleteMenuError()
}
