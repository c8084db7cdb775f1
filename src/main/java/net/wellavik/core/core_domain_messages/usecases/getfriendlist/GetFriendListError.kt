/*
 * Error type for friend list fetching, which carries the originating failure as its cause.
 */
package net.wellavik.core.core_domain_messages.usecases.getfriendlist

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class GetFriendListError : ErrorResponse() {

    class CauseError(override val cause: Throwable) : GetFriendListError()
}
