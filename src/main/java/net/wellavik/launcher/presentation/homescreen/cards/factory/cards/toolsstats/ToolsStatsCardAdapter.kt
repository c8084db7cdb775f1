/*
 * Shows the rows of a tools-stats card in a RecyclerView. Each ToolsStatsItemEntity is inflated
 * into a CardItemBinding row and filled by the bind extension. A tap on a row passes that item's
 * url and type to itemAction. The owning card holder fills the list through setItems and then
 * triggers the redraw itself.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.toolsstats

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.addAnimationWhenTapWithAction
import net.wellavik.domain.homescreen.toolsstats.ToolsStatsItemEntity
import net.wellavik.domain.homescreen.toolsstats.ToolsStatsType
import net.wellavik.launcher.presentation.databinding.CardItemBinding
import net.wellavik.launcher.presentation.LayoutIds
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.toolsstats.viewholder.ToolsStatsViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.toolsstats.viewholder.bind

data class ToolsStatsCardAdapter(
    private val items: MutableList<ToolsStatsItemEntity> = mutableListOf()
) : RecyclerView.Adapter<ToolsStatsViewHolder>() {

    /**
     * Read when the tap happens, so an action set after binding still applies; when it is null a
     * tap only plays the animation.
     */
    var itemAction: ((url: String, type: ToolsStatsType) -> Unit)? = null

    lateinit var layoutInflater: LayoutInflater

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ToolsStatsViewHolder {
        // Created once, from the first parent's context, and reused for every later row.
        if (!::layoutInflater.isInitialized) {
            layoutInflater = LayoutInflater.from(parent.context)
        }
        parent.let {
            val binding = CardItemBinding.bind(layoutInflater.inflate(LayoutIds.TOOLS_STATS_ITEM, it, false))
            return ToolsStatsViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: ToolsStatsViewHolder, position: Int) {
        val itemEntity = items[position]
        holder.bind(itemEntity)
        holder.itemView.addAnimationWhenTapWithAction { itemAction?.invoke(itemEntity.url, itemEntity.type) }
    }

    override fun getItemCount() = items.size

    /**
     * Swaps the contents of the adapter's own list for the given items without sending any change
     * notification.
     */
    fun setItems(items: List<ToolsStatsItemEntity>) {
        this.items.clear()
        this.items.addAll(items)
    }
}
