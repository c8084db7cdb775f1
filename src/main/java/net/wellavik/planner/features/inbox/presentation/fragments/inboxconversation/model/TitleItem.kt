/*
 * A title row with itemType defaulting to 1; it implements ListItem rather than ConversationItem.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model

class TitleItem(
	override val itemType: Int = 1,
	override val timestamp: Long,
	val title: String,
	val description: String?,
	val subtitle: String? = null,
	val badgeCount: Int? = null
) : ListItem
