/*
 * Copies one ConversationEntity into an InboxItemView and replaces missing values with defaults.
 * Null text becomes an empty string, null counts become 0, and a missing contact shows as offline
 * with no avatar.
 */
package net.wellavik.planner.multi.home.presentation.adapters.cards.inbox

import androidx.recyclerview.widget.RecyclerView
import java.util.Date
import java.util.concurrent.TimeUnit
import net.wellavik.domain.homescreen.inbox.ConversationEntity
import net.wellavik.planner.ui.views.inbox.InboxItemView

class InboxItemViewHolder(
    private val conversationItemView: InboxItemView
) : RecyclerView.ViewHolder(conversationItemView) {

    fun bind(conversation: ConversationEntity) {
        val contact = conversation.contact
        conversationItemView.name = contact?.name.orEmpty()
        // The timestamp is read as seconds since the epoch, so 1000 becomes 1,000,000 ms. A null
        // timestamp leaves the date null.
        val date = conversation.lastMessageDate?.let {
            Date(TimeUnit.SECONDS.toMillis(it.toLong()))
        }
        conversationItemView.date = date
        conversationItemView.message = conversation.body.orEmpty()
        // The avatar is built only when the contact has one; otherwise null is passed on.
        val avatar = contact?.avatar?.let {
            InboxItemView.Avatar(
                it.photoUrl,
                it.colorHex,
                it.initial
            )
        }
        conversationItemView.avatar = avatar
        conversationItemView.setOnline(contact?.online ?: false)
        conversationItemView.reminder = conversation.reminder.orEmpty()
        conversationItemView.messageCount = conversation.messagesCount ?: 0
        conversationItemView.unreadMessageCount = conversation.unreadMessagesCount ?: 0
    }
}
