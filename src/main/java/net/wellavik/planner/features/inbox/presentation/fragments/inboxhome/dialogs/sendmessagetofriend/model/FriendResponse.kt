/*
 * A sealed error type derived from ErrorResponse; its only case, NotFound, can carry an optional
 * cause.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.dialogs.sendmessagetofriend.model

import com.bravatec.android.lib.base.classes.ErrorResponse

internal sealed class FriendResponse : ErrorResponse() {
    data class NotFound(override val cause: Throwable? = null) : FriendResponse()
}
