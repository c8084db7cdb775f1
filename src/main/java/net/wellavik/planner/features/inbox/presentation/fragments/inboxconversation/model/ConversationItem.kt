package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model

/**
 * A message row; only the last one from the other side shows the avatar.
 */
interface ConversationItem : ListItem {
    val isMine: Boolean
    var text: String?
    var avatarUrl: String?
}
