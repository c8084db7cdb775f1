/*
 * Shows one inbox conversation in an InboxItemView and sends taps and long presses to callbacks
 * supplied by the adapter. bindConversation pushes each field of the conversation into the view
 * through small bind helpers, then installs the click listeners and updates accessibility. The
 * shared InboxHomeState is read at bind time and again inside the tap listener. Edit mode
 * therefore decides both how the row shows selection and whether a tap opens the conversation or
 * goes to the long-press callback.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import java.util.Date
import java.util.concurrent.TimeUnit
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.model.InboxResponse
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.viewmodel.InboxHomeState
import net.wellavik.planner.ui.views.inbox.InboxItemView

internal class ConversationViewHolder(
    private val inboxHomeHeader: InboxHomeState,
    private val conversationItemView: InboxItemView
) : RecyclerView.ViewHolder(conversationItemView),
    ConversationAccessibility {

    internal fun bindConversation(
        conversation: InboxResponse.Conversation,
        onConversationClick: (String, Int) -> Unit,
        onConversationLongClick: (InboxResponse.Conversation) -> Unit
    ) {
        with(conversationItemView) {
            bindContact(conversation)
            bindEditMode(conversation)
            bindOnline(conversation)
            bindName(conversation)
            bindMessage(conversation)
            bindDate(conversation)
            bindCounts(conversation)
            bindReminder(conversation)

            setSafeOnClickListener {
                // Only an explicit false opens the conversation, passing its url and unread count.
                // A true value, or a null one before any edit-mode event, sends the tap to the
                // same callback as a long press.
                if (inboxHomeHeader.editModeEvents.value == false) {
                    onConversationClick(
                        conversation.url,
                        conversation.unreadMessagesCount
                    )
                } else {
                    onConversationLongClick(conversation)
                }
            }

            setOnLongClickListener {
                handleLongClick(
                    onConversationLongClick = onConversationLongClick,
                    conversation = conversation,
                    view = it
                )
            }

            // Accessibility is refreshed on every bind, so a recycled view does not keep the
            // previous conversation's edit or selection state.
            updateAccessibility(
                isEditMode = inboxHomeHeader.editModeEvents.value == true,
                isMultiSelectMode = inboxHomeHeader.isMultiSelectMode,
                conversation = conversation
            )
        }
    }

    private fun bindReminder(conversation: InboxResponse.Conversation) {
        // A null reminder becomes an empty string, so a recycled row never keeps the previous
        // conversation's reminder.
        conversationItemView.reminder = conversation.reminder.orEmpty()
    }

    private fun handleLongClick(
        onConversationLongClick: (InboxResponse.Conversation) -> Unit,
        conversation: InboxResponse.Conversation,
        view: View
    ): Boolean {
        // Returning true marks the long press as consumed, so Android does not go on to handle it
        // as a normal click.
        onConversationLongClick(conversation)
        return true
    }

    private fun bindEditMode(conversation: InboxResponse.Conversation) {
        // Selection shows only in edit mode: selected conversations get SELECTED and the rest get
        // SHOWN. Outside edit mode, whether the value is false or null, the row gets HIDDEN
        // whatever isSelected holds.
        conversationItemView.editMode =
            if (inboxHomeHeader.editModeEvents.value == true) {
                if (conversation.isSelected) {
                    InboxItemView.EditMode.SELECTED
                } else {
                    InboxItemView.EditMode.SHOWN
                }
            } else {
                InboxItemView.EditMode.HIDDEN
            }
    }

    private fun bindContact(conversation: InboxResponse.Conversation) {
        bindAvatar(conversation.contact)
    }

    private fun bindAvatar(contact: InboxResponse.Contact) {
        val avatar = contact.avatar

        // A contact without an avatar still gets an Avatar with all three fields null, so the
        // view's avatar is overwritten on every bind.
        conversationItemView.avatar = InboxItemView.Avatar(
            imageUrl = avatar?.imageUrl,
            colorHex = avatar?.colorHex,
            initial = avatar?.initial
        )
    }

    private fun bindCounts(conversation: InboxResponse.Conversation) {
        conversationItemView.messageCount = conversation.messagesCount
        conversationItemView.unreadMessageCount = conversation.unreadMessagesCount
    }

    private fun bindDate(conversation: InboxResponse.Conversation) {
        // lastMessageDate is in seconds and Date takes milliseconds, so 1_700_000_000 becomes
        // 1_700_000_000_000.
        conversationItemView.date = Date(TimeUnit.SECONDS.toMillis(conversation.lastMessageDate))
    }

    private fun bindMessage(conversation: InboxResponse.Conversation) {
        conversationItemView.message = conversation.body.orEmpty()
    }

    private fun bindName(conversation: InboxResponse.Conversation) {
        conversationItemView.name = conversation.contact.name
    }

    private fun bindOnline(conversation: InboxResponse.Conversation) {
        conversationItemView.setOnline(conversation.contact.online)
    }
}
