/*
 * Errors the move-table screen reports: no table was chosen, or the move failed, with the
 * underlying error as the cause.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.movetable.model

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class MoveTableError : ErrorResponse() {

    data class NotSelected(override val cause: Throwable? = null) : MoveTableError()
    data class NotMoved(override val cause: Throwable? = null) : MoveTableError()
}
