/*
 * Models the inbox payload that Gson reads: folders, categories, conversations with their
 * contacts, tracking info and counters. Every class here is marked @Keep so that shrinking does
 * not rename the fields Gson maps from JSON. Conversation is both a SearchItem, titled by its
 * contact's name, and a PaginationItem. Its body, counts, read flag and selection can be changed
 * in place. Folder and category ids are plain Ints, and the companion constants give names to some
 * of them.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.bravatec.android.lib.base.interfaces.pagination.PaginationItem

import net.wellavik.core.core_domain_tracking.domain.entities.events.NativeDataTracking
import net.wellavik.planner.features.inbox.presentation.commons.model.Avatar
import net.wellavik.planner.ui.fragments.searcher.model.SearchItem

@Keep
class InboxResponse(
    val hasFriends: Boolean,
    val conversationsCount: Int,
    val categories: MutableList<Category> = arrayListOf(),
    val folders: List<Folder> = arrayListOf(),
    val conversations: List<Conversation> = arrayListOf(),
    val trackingInfo: NativeDataTracking?,
    val pendingMessages: Int
) {
    @Keep
    data class Folder(
        val id: Int,
        val title: String
    ) {
        /**
         * The companion is named Type, so Folder.INBOX and Folder.Type.INBOX refer to the same
         * constant. The ids are not contiguous.
         */
        companion object Type {
            const val INBOX = 1
            const val SENT = 8
            const val UNREAD = 9
            const val ARCHIVED = 10
        }
    }

    @Keep
    class Category(
        val id: Int,
        val title: String
    ) {
        companion object {
            const val ALL_ID = 0
            const val PRIVATE_MESSAGES_ID = 3
            const val VENDOR_MESSAGES_ID = 16
        }
    }

    @Keep
    class Conversation(
        override val id: Int,
        val folderId: Int,
        var body: String?,
        var messagesCount: Int,
        var lastMessageDate: Long,
        var unreadMessagesCount: Int,
        var read: Boolean,
        val reminder: String?,
        val contact: Contact,
        val archived: Boolean,
        val url: String,
        val type: ConversationType,
        var isSelected: Boolean = false
    ) : SearchItem, PaginationItem {
        /**
         * The SearchItem title is the contact's name, not the message body.
         */
        override val title: String
            get() = contact.name
    }

    @Keep
    class Contact(
        val id: Int,
        val name: String,
        val online: Boolean,
        val avatar: Avatar? = null
    )

    @Keep
    enum class ConversationType {
        /**
         * Gson maps the JSON value "0" to VENDOR and "1" to OTHER. Other values do not map to
         * either constant.
         */
        @SerializedName("0")
        VENDOR,
        @SerializedName("1")
        OTHER
    }

}
