/*
 * Defines the contact import's error type; its one failure case is an ErrorResponse that can carry
 * an optional cause.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.contacts.model

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class ImportError : ErrorResponse() {
    class ImportFailure(override val cause: Throwable? = null) : ImportError()
}
