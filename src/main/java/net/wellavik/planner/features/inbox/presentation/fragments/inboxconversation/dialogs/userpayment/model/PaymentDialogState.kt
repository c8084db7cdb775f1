/*
 * States the payment dialog moves through: card tokenizing, payment updated, message sending, and
 * a sent message that holds the returned conversation message.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.dialogs.userpayment.model

import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.ConversationResponse

sealed class PaymentDialogState {
    object Updated : PaymentDialogState()
    object CardTokenizing : PaymentDialogState()
    object Sending : PaymentDialogState()
    class MessageSent(val message: ConversationResponse.Message) : PaymentDialogState()
}
