/*
 * Holds one conversation entry with an amount title and message; itemType defaults to 5, and only
 * text and avatarUrl can be reassigned.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model

class AmountMessageItem(
    override val itemType: Int = 5,
    override val timestamp: Long,
    override val isMine: Boolean,
    val isUnread: Boolean,
    override var text: String? = null,
    override var avatarUrl: String? = null,
    val isVisible: Boolean,
	val subtitle: String? = null,
    val amountTitle: String,
	val amountMessage: String
) : ConversationItem
