/*
 * Defines the menu-item edit error, an ErrorResponse that carries the Throwable that caused it.
 */
package net.wellavik.core.domain.guest.usecases.editmenuitemtoevent

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class EditMenuItemError : ErrorResponse() {
    class MenuItemCauseError(override val cause: Throwable) : EditMenuItemError()
}
