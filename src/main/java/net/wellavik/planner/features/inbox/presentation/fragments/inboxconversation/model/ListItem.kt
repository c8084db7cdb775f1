package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model

/**
 * A row of the conversation list: itemType is the adapter's view type, timestamp in milliseconds.
 */
interface ListItem {
    val itemType: Int
    val timestamp: Long
}
