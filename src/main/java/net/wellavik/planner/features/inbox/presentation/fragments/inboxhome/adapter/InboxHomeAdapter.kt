/*
 * Adapter for the inbox home list, which keeps header filter rows, conversations, info rows and
 * retry or empty placeholders together in one MutableList<PaginationItem>. getItemViewType maps
 * each item class to a view type, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder hands the item to it. Only conversation rows call runPagination. New pages
 * arrive through onItemsChanged, which appends only items not already matched, while replaceItems
 * and clearItems rebuild the whole list. Screen actions such as removing, marking read or
 * inserting conversations change itemList in place and then notify the RecyclerView.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.base.interfaces.pagination.Pagination
import com.bravatec.android.lib.base.interfaces.pagination.PaginationItem
import net.wellavik.planner.features.inbox.databinding.BasicInfoViewBinding
import net.wellavik.planner.features.inbox.databinding.InboxHeaderFilterBinding
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.model.InboxResponse
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.viewmodel.InboxHomeState
import net.wellavik.planner.ui.fragments.searcher.adapter.BaseSearcherAdapter
import net.wellavik.planner.ui.fragments.searcher.model.SearchItem
import net.wellavik.planner.ui.viewholders.EmptyViewHolder
import net.wellavik.planner.ui.viewholders.RetryViewHolder
import net.wellavik.planner.ui.views.inbox.InboxItemView

internal class InboxHomeAdapter(
    override val itemList: MutableList<PaginationItem> = mutableListOf(),
    override val onRunPagination: () -> Unit,
    private val inboxHomeHeader: InboxHomeState,
    private val onNewMessageClick: () -> Unit,
    private val onConversationClick: (String, Int) -> Unit,
    private val onConversationLongClick: (InboxResponse.Conversation) -> Unit,
    private val onRetry: () -> Unit,
) : BaseSearcherAdapter(), Pagination {

    /**
     * Saved in onAttachedToRecyclerView so that reset can scroll. It stays null until the adapter
     * is attached, and reset's scroll then does nothing.
     */
    private var recyclerView: RecyclerView? = null

    override fun getItemCount(): Int = itemList.size

    override fun getItemId(position: Int): Long {
        // Only conversations have an id here; headers, info rows and placeholders return NO_ID.
        val item = itemList[position] as? InboxResponse.Conversation
        return item?.id?.toLong() ?: RecyclerView.NO_ID
    }

    override fun getItemViewType(position: Int): Int {
        // Any other PaginationItem not matched below falls to EMPTY_VIEW_TYPE and is shown with an
        // EmptyViewHolder.
        return when (val item = itemList[position]) {
            is InboxFilterItem.AllFilterItem -> INBOX_HOME_VIEW_TYPE
            is InboxResponse.Conversation -> ITEM_VIEW_TYPE
            is InboxFilterItem.DrawableFilterItem -> BASIC_INFO_VIEW_TYPE
            is PaginationItem.Retry -> RETRY_VIEW_TYPE
            else -> EMPTY_VIEW_TYPE
        }
    }

    override fun clearItems() {
        itemList.clear()
        notifyDataSetChanged()
    }

    override fun <T : SearchItem> replaceItems(newItemList: List<T>) {
        itemList.clear()
        // Search items that are not a PaginationItem are dropped, because itemList holds only
        // PaginationItem.
        itemList.addAll(newItemList.filterIsInstance<PaginationItem>())
        notifyDataSetChanged()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = itemList[position]
        when (holder) {
            is InboxHomeViewHolder -> holder.bindActionState()
            is ConversationViewHolder -> {
                // runPagination receives the last index and the bound position, and only when a
                // conversation row binds, so header and placeholder rows never call it.
                runPagination(itemList.lastIndex, position)
                if (item is InboxResponse.Conversation) {
                    holder.bindConversation(item, onConversationClick, onConversationLongClick)
                }
            }
            is BasicInfoViewHolder -> {
                if (item is InboxFilterItem.DrawableFilterItem) {
                    holder.bindContent(
                        item.title,
                        item.subtitle,
                        item.icon
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = when (viewType) {
        INBOX_HOME_VIEW_TYPE -> InboxHomeViewHolder(
            inboxHomeHeader = inboxHomeHeader,
            onNewMessageClick = onNewMessageClick,
            viewBinding = InboxHeaderFilterBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
        ITEM_VIEW_TYPE -> ConversationViewHolder(
            inboxHomeHeader = inboxHomeHeader,
            conversationItemView = InboxItemView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        )
        BASIC_INFO_VIEW_TYPE -> BasicInfoViewHolder(
            BasicInfoViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
        RETRY_VIEW_TYPE -> RetryViewHolder.create(parent = parent, onRetry = onRetry)
        else -> EmptyViewHolder.create(parent)
    }

    override fun reset() {
        // The loading entry is removed before the retry entry is inserted, and the list then
        // scrolls to its final index.
        removeLoading()
        insertRetry()

        recyclerView?.scrollToPosition(itemList.lastIndex)
    }

    override fun <T : SearchItem> onItemsChanged(newItemList: List<T>) {
        removeLoading()
        removeRetry()

        // Non-PaginationItem entries are filtered out first, and whatever survives the duplicate
        // check is appended after the existing items.
        val newItems = newItemList.filterIsInstance<PaginationItem>().toMutableList()
        val itemsWithoutDuplicates = newItems.removeMatchingItems()

        itemList.addAll(itemsWithoutDuplicates)

        notifyDataSetChanged()
    }

    fun findConversationById(id: Int) = itemList
        .filterIsInstance<InboxResponse.Conversation>().find { it.id == id }

    fun countConversations() = itemList.filterIsInstance<InboxResponse.Conversation>().size

    fun areAllConversationsSelected(): Boolean = itemList.filterIsInstance<InboxResponse.Conversation>()
        .let {
            // An empty conversation list gives false, not the true that all() would return on an
            // empty list.
            val areIsSelected = it.takeIf { !it.isNullOrEmpty() }?.all { ite -> ite.isSelected }
            areIsSelected ?: false
        }

    fun removeConversations(
        itemIdsToRemoveList: List<Int>,
        emptyView: () -> InboxFilterItem.DrawableFilterItem,
        decreaseMessageCount: () -> Unit
    ) {
        // Ids with no matching conversation are skipped, and decreaseMessageCount runs once for
        // each conversation actually removed.
        itemIdsToRemoveList.forEach { itemId ->
            itemList.filterIsInstance<InboxResponse.Conversation>()
                .find { it.id == itemId }?.also { item ->
                    if (itemList.remove(item)) {
                        decreaseMessageCount()
                    }
                }
        }
        // Once no conversations remain, the item built by emptyView is appended so the list shows
        // an info row in their place.
        if (itemList.filterIsInstance<InboxResponse.Conversation>().isEmpty()) {
            itemList.add(emptyView.invoke())
        }
        notifyDataSetChanged()
    }

    // Drops new items whose conversation id is already present; non-conversation items match each other (null ids)
    private fun MutableList<PaginationItem>.removeMatchingItems(): MutableList<PaginationItem> {
        val itemsToRemove = mutableListOf<PaginationItem>()

        // Every pair of new and current items is compared. Example: new [Conversation 5, Retry]
        // against current [AllFilterItem, Conversation 5] drops both new items. Conversation 5
        // matches by id, and Retry's null id equals the header's null id. A new item can be added
        // to itemsToRemove more than once, which removeAll tolerates. With itemList empty, nothing
        // is dropped.
        this.forEach { newItem ->
            itemList.forEach { currentItem ->
                val newItemId = (newItem as? InboxResponse.Conversation)?.id
                val currentItemId = (currentItem as? InboxResponse.Conversation)?.id

                if (newItemId == currentItemId) {
                    itemsToRemove.add(newItem)
                }
            }
        }

        this.removeAll(itemsToRemove)

        return this
    }

    fun markConversationsRead(
        itemIdsToUpdateList: List<Int>,
        isRead: Boolean
    ) {
        itemIdsToUpdateList.forEach { itemId ->
            itemList.filterIsInstance<InboxResponse.Conversation>()
                .find { it.id == itemId }?.also { item ->
                    item.read = isRead
                    // Marking a conversation unread sets its unread count to 1 whatever it was
                    // before; marking it read sets the count to 0. The items are changed in place.
                    item.unreadMessagesCount = if (isRead) 0 else 1
                }
        }
        notifyDataSetChanged()
    }

    fun insertConversation(newItem: PaginationItem, onInserted: ((Int) -> Unit)?) {
        // indexOf and remove compare with the item's equals, and only the first equal entry is
        // removed before the item is re-added.
        val oldIndex = itemList.indexOf(newItem)
        val hasMatchingItem = oldIndex > -1

        if (hasMatchingItem && itemList.remove(newItem)) {
            notifyItemRemoved(oldIndex)
        }

        // The first info row, such as the empty view, is removed because a conversation is about
        // to appear.
        val drawableFilterIndex = itemList.indexOfFirst { it is InboxFilterItem.DrawableFilterItem }
        if (drawableFilterIndex in 0..itemList.lastIndex) {
            itemList.removeAt(drawableFilterIndex)
            notifyItemRemoved(drawableFilterIndex)
        }

        // The new item goes before the first conversation, else at the end. Example:
        // [AllFilterItem, A, B] inserting B removes B from index 2 and re-inserts it at 1, giving
        // [AllFilterItem, B, A]. Example: [AllFilterItem, empty info] drops the info row, finds no
        // conversation, appends the item at index 1 and calls onInserted(1).
        val firstConversationIndex = itemList.indexOfFirst { it is InboxResponse.Conversation }
        if (firstConversationIndex in 0..itemList.lastIndex) {
            itemList.add(firstConversationIndex, newItem)
            notifyItemInserted(firstConversationIndex)
            onInserted?.invoke(firstConversationIndex)
        } else {
            itemList.add(newItem)
            notifyItemInserted(itemList.lastIndex)
            onInserted?.invoke(itemList.lastIndex)
        }
    }

    companion object {
        /**
         * View type ids returned by getItemViewType and matched in onCreateViewHolder. Each must
         * be distinct, and retry and empty use negative values.
         */
        private const val INBOX_HOME_VIEW_TYPE = 0
        private const val ITEM_VIEW_TYPE = 1
        private const val BASIC_INFO_VIEW_TYPE = 2
        private const val RETRY_VIEW_TYPE = -2
        private const val EMPTY_VIEW_TYPE = -1
    }
}
