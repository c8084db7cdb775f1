/*
 * Shows a list of friends in a RecyclerView, inflating one footer-layout row per friend and
 * passing the tapped friend back to the caller. The adapter keeps its own list and changes it only
 * as a whole, through replaceItems.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.dialogs.sendmessagetofriend.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.planner.features.inbox.databinding.InboxFooterBinding
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.dialogs.sendmessagetofriend.model.Friend

internal class FriendListAdapter(
    private val itemList: MutableList<Friend> = mutableListOf(),
    private val onItemClick: (friend: Friend) -> Unit
) : RecyclerView.Adapter<FriendViewHolder>() {
    override fun getItemCount(): Int = itemList.size
    override fun onBindViewHolder(holder: FriendViewHolder, position: Int) {
        // Inside with, this is the friend at position, so the click reports the friend bound now
        // rather than one from an earlier recycle.
        with(itemList[position]) { holder.bind(this) { onItemClick.invoke(this) } }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FriendViewHolder {
        return FriendViewHolder(
            InboxFooterBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    fun replaceItems(newItemList: List<Friend>) {
        itemList.clear()
        itemList.addAll(newItemList)
        // Every row is rebound, since the whole list may have changed.
        notifyDataSetChanged()
    }
}
