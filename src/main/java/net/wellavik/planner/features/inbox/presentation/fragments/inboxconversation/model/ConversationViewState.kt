package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model

import java.io.File

/**
 * What the conversation screen shows next, posted by ConversationViewModel as ViewState.Content.
 */
sealed class ConversationViewState {
    class ConversationLoadedState(val response: ConversationResponse) : ConversationViewState()
    class MessageReceivedState(val message: ConversationResponse.Message) : ConversationViewState()
    class MessageSentState(val message: ConversationResponse.Message) : ConversationViewState()
    class VendorStatusState(val status: ConversationResponse.VendorStatusOption) : ConversationViewState()
    class AttachmentProgressState(val file: File, val progress: Float) : ConversationViewState()
    class FileRemovedState(val file: File) : ConversationViewState()
    /** After the conversation is marked read: the inbox's pending count. */
    class PendingMessagesState(val pendings: Int?) : ConversationViewState()
    /** After the conversation is marked unread: the inbox's pending count. */
    class PendingMessagesLoadedState(val pendings: Int?) : ConversationViewState()
    object ArchiveAction : ConversationViewState()
    object DeleteAction : ConversationViewState()
}
