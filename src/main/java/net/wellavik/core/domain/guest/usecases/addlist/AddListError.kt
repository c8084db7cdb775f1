/*
 * Error type for the add-list use case; WrappedError keeps the underlying failure as its cause.
 */
package net.wellavik.core.domain.guest.usecases.addlist

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class AddListError : ErrorResponse() {

    class WrappedError(override val cause: Throwable) : AddListError()
}
