/*
 * Wraps the error that stopped guests being moved to a table; a cause must be given.
 */
package net.wellavik.core.domain.guest.usecases.moveguesttotable

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class MoveGuestToTableError : ErrorResponse() {
    class MoveGuestToTableNotMoved(override val cause: Throwable?) :
        MoveGuestToTableError()
}
