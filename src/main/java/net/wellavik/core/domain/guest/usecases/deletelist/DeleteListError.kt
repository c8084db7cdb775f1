/*
 * Delete-list failure type that keeps the original repository error as its cause.
 */
package net.wellavik.core.domain.guest.usecases.deletelist

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class DeleteListError : ErrorResponse() {
    class CauseError(override val cause: Throwable) : DeleteListError()
}
