/*
 * Delete-table failure type that keeps the original repository error as its cause.
 */
package net.wellavik.core.domain.guest.usecases.deletetable

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class DeleteTableError : ErrorResponse() {
    class CauseError(override val cause: Throwable) : DeleteTableError()
}
