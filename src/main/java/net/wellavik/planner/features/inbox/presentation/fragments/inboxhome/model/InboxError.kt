package net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.model

import com.bravatec.android.lib.base.classes.ErrorResponse

/**
 * Each variant pairs a count with an optional cause, which may be null. ArchiveError is also what a
 * failed unarchive (move) gives.
 */
sealed class InboxError : ErrorResponse() {
    class ArchiveError(val count: Int, override val cause: Throwable?) : InboxError()
    class DeleteError(val count: Int, override val cause: Throwable?) : InboxError()
    class MarkReadError(val count: Int, override val cause: Throwable?) : InboxError()
    class MarkUnreadError(val count: Int, override val cause: Throwable?) : InboxError()
}
