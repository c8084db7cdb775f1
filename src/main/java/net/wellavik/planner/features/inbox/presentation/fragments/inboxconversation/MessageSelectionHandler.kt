/*
 * Handles a selected message by clearing notes on payment items matching the position fixed at
 * construction, redrawing the list, then passing a MessageSentState for that message to the
 * fragment.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation

import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.adapter.ConversationAdapter
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.ConversationResponse
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.ConversationViewState
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.PaymentMessageItem

internal class MessageSelectionHandler(
    private val fragment: InboxConversationFragment,
    private val position: Int,
) : (ConversationResponse.Message) -> Unit {
    fun onMessageSelected(message: ConversationResponse.Message) {
        // With no binding, list or adapter, or a different adapter type, clearing is skipped but
        // handleState still runs.
        fragment.binding?.conversationList?.adapter?.let { adapter ->
            if (adapter is ConversationAdapter) {
                // Only payment items whose itemCount equals the position captured at construction
                // get their pending note cleared.
                adapter.visibleMessages
                    .filterIsInstance<PaymentMessageItem>()
                    .filter { it.itemCount == position }
                    .forEach { it.note = null }
                // Notes are changed in place, so the whole list is rebound. With position 3, only
                // items whose itemCount is 3 lose their note.
                adapter.notifyDataSetChanged()
            }
        }
        fragment.handleState(ConversationViewState.MessageSentState(message), true)
    }

    override fun invoke(message: ConversationResponse.Message) = onMessageSelected(message)
}
