/*
 * Two error types that extend ErrorResponse, each holding an optional cause.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.guestselector.model

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class GuestListError : ErrorResponse() {
  data class GuestListNotDeleted(override val cause: Throwable? = null) : GuestListError()
  /**
   * Unlike the deletion error, cause has no default here, and the requested status is kept
   * alongside it.
   */
  data class GuestListStatusNotChanged(
    override val cause: Throwable?,
    val newStatus: Int
  ) : GuestListError()
}
