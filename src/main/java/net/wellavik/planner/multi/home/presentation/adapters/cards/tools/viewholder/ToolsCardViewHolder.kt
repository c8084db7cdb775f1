/*
 * A card that holds a list of tool cards. It creates one ToolsAdapter, attaches it to its recycler
 * view during construction and adds spacing between items. On each bind it replaces the adapter's
 * entries with the entity's items and redraws the whole list. The click callback is handed
 * straight to the adapter, which reads it at tap time.
 */
package net.wellavik.planner.multi.home.presentation.adapters.cards.tools.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.addSpaceBetweenItems
import net.wellavik.domain.homescreen.toolsstats.ToolsStatsEntity
import net.wellavik.domain.homescreen.toolsstats.ToolsStatsItemEntity
import net.wellavik.domain.homescreen.toolsstats.ToolsStatsType
import net.wellavik.planner.multi.home.HomeDimens
import net.wellavik.planner.multi.home.databinding.ListContainerBinding
import net.wellavik.planner.multi.home.presentation.adapters.cards.CardViewHolder
import net.wellavik.planner.multi.home.presentation.adapters.cards.tools.ToolsAdapter

class ToolsCardViewHolder(private val viewBinding: ListContainerBinding) :
    CardViewHolder(
        viewBinding.root,
        viewBinding.recyclerView,
        viewBinding.root.resources.getDimensionPixelOffset(HomeDimens.cardListOffset)
    ) {

    /**
     * Lazy, but the init block below forces creation during construction.
     */
    private val adapter: ToolsAdapter by lazy { ToolsAdapter() }

    init {
        viewBinding.recyclerView.configureList(adapter)
    }

    private fun RecyclerView.configureList(
        adapter: ToolsAdapter
    ) {
        this.adapter = adapter
        val itemSpacing =
            context.resources.getDimensionPixelSize(HomeDimens.listItemSpacing)

        // getDimensionPixelSize rounds the dimension to whole pixels.
        this.addSpaceBetweenItems(itemSpacing)
    }

    /**
     * Holds the list last passed to setTools; the adapter keeps its own copy.
     */
    private var tools = listOf<ToolsStatsItemEntity>()

    fun setTools(value: List<ToolsStatsItemEntity>) {
        this.tools = value
        adapter.replaceTools(tools)
        // Needed because replaceTools does not notify; every visible row is rebound.
        adapter.notifyDataSetChanged()
    }

    /**
     * Can be called before or after setTools, because the adapter reads this callback only when a
     * card is tapped.
     */
    fun setOnToolClick(block: ((urlTag: String, type: ToolsStatsType) -> Unit)?) {
        adapter.onToolClick = block
    }

    fun bind(entity: ToolsStatsEntity) {
        setTools(entity.items)
    }
}
