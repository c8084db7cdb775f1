/*
 * Declares the save-specific error responses; NotSaved carries an optional underlying cause.
 */
package net.wellavik.core.domain.guest.usecases.saveinvitationtemplate

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class SaveInvitationError : ErrorResponse() {
    data class NotSaved(override val cause: Throwable? = null) : SaveInvitationError()
}
