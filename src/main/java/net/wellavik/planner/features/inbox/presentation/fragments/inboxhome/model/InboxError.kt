package net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.model

import com.bravatec.android.lib.base.classes.ErrorResponse

/**
 * Each variant pairs a numeric code with an optional cause, which may be null.
 */
sealed class InboxError : ErrorResponse() {
    class ArchiveError(val code: Int, override val cause: Throwable?) : InboxError()
    class DeleteError(val code: Int, override val cause: Throwable?) : InboxError()
    class MarkReadError(val code: Int, override val cause: Throwable?) : InboxError()
    class MarkUnreadError(val code: Int, override val cause: Throwable?) : InboxError()
}
