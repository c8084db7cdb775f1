package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model

import com.bravatec.android.lib.base.classes.ErrorResponse

/**
 * The conversation screen's errors, each wrapping the use case's error it comes from.
 */
sealed class ConversationErrorState : ErrorResponse() {
    class FetchErrorState(override val cause: Throwable?) : ConversationErrorState()
    class BookingErrorState(override val cause: Throwable?) : ConversationErrorState()
    class UploadErrorState(override val cause: Throwable?) : ConversationErrorState()
    class ArchiveErrorState(override val cause: Throwable?) : ConversationErrorState()
    class DeleteErrorState(override val cause: Throwable?) : ConversationErrorState()
    class SendErrorState(override val cause: Throwable?) : ConversationErrorState()
    class ReadErrorState(override val cause: Throwable?) : ConversationErrorState()
    /** A message was to be sent while its attachments were still uploading. */
    class EmptyConversationErrorState : ConversationErrorState()
}
