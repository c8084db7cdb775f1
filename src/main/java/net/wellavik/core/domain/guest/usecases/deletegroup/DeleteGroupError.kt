/*
 * Failure type that group deletion reports for not-found or bad-request repository errors.
 */
package net.wellavik.core.domain.guest.usecases.deletegroup

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class DeleteGroupError : ErrorResponse() {

    class UnderlyingFailure(override val cause: Throwable) : DeleteGroupError()
}
