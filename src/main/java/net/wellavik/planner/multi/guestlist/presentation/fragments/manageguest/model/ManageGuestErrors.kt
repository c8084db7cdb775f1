/*
 * Sealed set of errors for managing a guest, each an ErrorResponse. The data-class cases can carry
 * the Throwable behind the failure, while Unknown and Cleared are singletons with no cause of
 * their own.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class ManageGuestErrors : ErrorResponse() {
    object Unknown : ManageGuestErrors()

    /**
     * No error stands any more; a form shows no message.
     */
    object Cleared : ManageGuestErrors()
    data class NotSaved(override val cause: Throwable? = null) : ManageGuestErrors()
    data class NotUnlinked(override val cause: Throwable? = null) : ManageGuestErrors()
    data class NotDeleted(override val cause: Throwable? = null) : ManageGuestErrors()

    /**
     * Like the cases above, these default cause to null, so they can be built without an
     * exception.
     */
    data class Name(override val cause: Throwable? = null) : ManageGuestErrors()
    data class Email(override val cause: Throwable? = null) : ManageGuestErrors()
    data class InfoNotFound(override val cause: Throwable? = null) : ManageGuestErrors()
}
