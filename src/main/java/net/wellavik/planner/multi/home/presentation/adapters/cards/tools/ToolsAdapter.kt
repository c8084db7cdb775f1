/*
 * Lists tool entries as image cards, and tapping a card passes its url and type to onToolClick.
 * The adapter owns its list. replaceTools swaps the contents without notifying, so
 * ToolsCardViewHolder.setTools calls notifyDataSetChanged right after it.
 */
package net.wellavik.planner.multi.home.presentation.adapters.cards.tools

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.addAnimationWhenTapWithAction
import net.wellavik.domain.homescreen.toolsstats.ToolsStatsItemEntity
import net.wellavik.domain.homescreen.toolsstats.ToolsStatsType
import net.wellavik.planner.multi.home.databinding.ImageCardBinding
import net.wellavik.planner.multi.home.presentation.adapters.cards.tools.viewholder.ToolViewHolder

class ToolsAdapter(private val items: MutableList<ToolsStatsItemEntity> = mutableListOf()) :
    RecyclerView.Adapter<ToolViewHolder>() {
    /**
     * Read when a tap happens, not when a row is bound, so setting it later also covers rows
     * already shown.
     */
    var onToolClick: ((String, ToolsStatsType) -> Unit)? = null

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ToolViewHolder, position: Int) {
        val tool = items[position]
        holder.bind(tool)
        // Registered on each bind so the action captures this position's tool.
        holder.itemView.addAnimationWhenTapWithAction { onToolClick?.invoke(tool.url,tool.type) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ToolViewHolder(
            ImageCardBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * reach the adapter.
     */
    fun replaceTools(list: List<ToolsStatsItemEntity>) {
        items.clear()
        items.addAll(list)
    }
}
