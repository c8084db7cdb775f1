/*
 * RecyclerView adapter that lists conversations, building each row in code as an InboxItemView and
 * filling it through InboxItemViewHolder. The backing list is replaced whole by setItems, which
 * redraws every row, and a tap on a row reports that conversation's url to onItemClick.
 */
package net.wellavik.planner.multi.home.presentation.adapters.cards.inbox

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.addAnimationWhenTapWithAction
import net.wellavik.domain.homescreen.inbox.ConversationEntity
import net.wellavik.planner.ui.views.inbox.InboxItemView

class InboxAdapter(
    private val inboxItems: MutableList<ConversationEntity> = mutableListOf()
) : RecyclerView.Adapter<InboxItemViewHolder>() {

    private lateinit var inflater: LayoutInflater

    /**
     * Read only when a row is tapped, so it can be set or swapped after rows are already bound.
     */
    var onItemClick: ((url: String) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InboxItemViewHolder {
        inflater = LayoutInflater.from(parent.context)
        val conversationItemView = InboxItemView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return InboxItemViewHolder(conversationItemView)
    }

    override fun onBindViewHolder(holder: InboxItemViewHolder, position: Int) {
        val item = inboxItems[position]
        holder.bind(item)
        // The tap action is attached again on every bind, so a recycled row always reports the
        // item now at its position.
        holder.itemView.addAnimationWhenTapWithAction {
            // Conversations with a null url do nothing on tap.
            item.url?.let { onItemClick?.invoke(it) }
        }
    }

    override fun getItemCount(): Int {
        return inboxItems.size
    }

    fun setItems(newItems: List<ConversationEntity>) {
        inboxItems.clear()
        inboxItems.addAll(newItems)
        // Every row is rebound because there is no per-item diffing.
        notifyDataSetChanged()
    }
}
