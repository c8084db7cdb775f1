/*
 * Holds one plain text conversation entry; itemType defaults to 2, and only text and avatarUrl can
 * be reassigned.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model

class TextMessageItem(
	override val itemType: Int = 2,
	override val timestamp: Long,	
	override val isMine: Boolean,
	val isEdited: Boolean,
	override var text: String? = null,
	override var avatarUrl: String? = null,
	val isFlagged: Boolean,
	val subtitle: String? = null,
	val message: String
) : ConversationItem
