/*
 * Defines the list-edit error, an ErrorResponse that carries the Throwable that caused it.
 */
package net.wellavik.core.domain.guest.usecases.editlist

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class EditListError : ErrorResponse() {
    class CauseError(override val cause: Throwable) : EditListError()
}
