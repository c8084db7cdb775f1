/*
 * Carries the fields of one payment-style conversation entry with itemType defaulting to 4.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model

/**
 * text, avatarUrl and note are the only fields that can be reassigned after construction;
 * everything else is fixed.
 */
class PaymentMessageItem(
	override val itemType: Int = 4,
	override val timestamp: Long,	
	override val isMine: Boolean,
	val isEditable: Boolean,
	override var text: String? = null,
	override var avatarUrl: String? = null,
	val isHighlighted: Boolean,
	val subtitle: String? = null,
	val amountMessage: String,
	var note: String?,
	val message: String,
	val quantity: Int,
	val itemCount: Int,
	val receiverName: String,
	val formattedAmount: String
) : ConversationItem
