/*
 * Lists the ways the guest-list home screen can fail, each one an ErrorResponse.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.home.model

import com.bravatec.android.lib.base.classes.ErrorResponse
import net.wellavik.planner.multi.guestlist.presentation.commons.model.MessageOptions

sealed class GuestListError : ErrorResponse() {
	object EmptyError : GuestListError()
	class MessageError(val messageOptions: MessageOptions?) : GuestListError()
	/**
	 * Unlike ThrowableError, the cause here may be omitted and then defaults to null.
	 */
	class CauseError(override val cause: Throwable? = null) : GuestListError()
	class ThrowableError(override val cause: Throwable?) : GuestListError()
}
