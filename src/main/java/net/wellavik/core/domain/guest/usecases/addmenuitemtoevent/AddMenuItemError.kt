/*
 * Error type for adding menu items; WrappedError holds the underlying failure as cause.
 */
package net.wellavik.core.domain.guest.usecases.addmenuitemtoevent

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class AddMenuItemError : ErrorResponse() {

    class WrappedError(override val cause: Throwable) : AddMenuItemError()
}
