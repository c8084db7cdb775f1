/*
 * Describes one conversation entry naming a file and its URL; itemType defaults to 3, and only
 * text and avatarUrl can be reassigned.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model

class FileAttachmentItem(
	override val itemType: Int = 3,
	override val timestamp: Long,
	override val isMine: Boolean,
	val isDownloadable: Boolean,
	override var text: String? = null,
	override var avatarUrl: String? = null,
	val isVisible: Boolean,
	val caption: String? = null,
	val fileName: String,
	val attachmentUrl: String
) : ConversationItem
