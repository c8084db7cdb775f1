package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model

/**
 * The day header row (view type 0).
 */
class DateHeaderItem(override val timestamp: Long, override val itemType: Int = 0) : ListItem
