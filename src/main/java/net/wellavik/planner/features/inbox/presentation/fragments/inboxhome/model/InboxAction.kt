/*
 * A sealed set of inbox events: a loaded inbox; requests to mark as read, mark as unread, archive,
 * delete or move, each given a list of ids; and an incoming message. InboxLoaded is also an
 * ItemsProvider, so a searcher can take the inbox's conversations as its items.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.model

import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.ConversationResponse
import net.wellavik.planner.ui.fragments.searcher.model.ItemsProvider
import net.wellavik.planner.ui.fragments.searcher.model.SearchItem

sealed class InboxAction {
    class InboxLoaded(val inbox: InboxResponse) : InboxAction(), ItemsProvider {
        /**
         * This is a getter, so each access returns the wrapped inbox's current conversations list
         * rather than a copy made at construction.
         */
        override val items: List<SearchItem>
            get() = inbox.conversations
    }

    /**
     * pendingMessages is nullable, so the event may carry no pending count.
     */
    class MarkConversationsRead(
        val idList: List<Int>,
        val pendingMessages: Int?
    ) : InboxAction()

    class MarkConversationsUnread(
        val idList: List<Int>,
        val pendingMessages: Int?
    ) : InboxAction()

    class ArchiveConversations(
        val idList: List<Int>
    ) : InboxAction()

    class DeleteConversations(
        val idList: List<Int>
    ) : InboxAction()

    class MoveConversations(
        val idList: List<Int>
    ) : InboxAction()

    class ConversationMessageReceived(val message: ConversationResponse.Message) : InboxAction()
}
