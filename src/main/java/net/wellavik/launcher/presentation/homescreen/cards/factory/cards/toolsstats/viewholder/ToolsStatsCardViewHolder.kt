/*
 * Holds one tools-stats home card: a nested RecyclerView backed by a ToolsStatsCardAdapter lists
 * the rows, an error card takes an action, and a view animator switches between ViewAction states.
 * Callers push in the items, the row tap callback and the state. The holder forwards each one to
 * the adapter or to the binding.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.toolsstats.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.addSpaceBetweenItems
import net.wellavik.domain.homescreen.toolsstats.ToolsStatsItemEntity
import net.wellavik.domain.homescreen.toolsstats.ToolsStatsType
import net.wellavik.launcher.presentation.AppResources
import net.wellavik.launcher.presentation.base.mvvm.ViewAction
import net.wellavik.launcher.presentation.databinding.HomeCardsBinding
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.toolsstats.ToolsStatsCardAdapter

class ToolsStatsCardViewHolder(
    private val binding: HomeCardsBinding,
    val clickTrackingEvent: String,
    val vendorsClickTrackingEvent: String,
    val budgetClickTrackingEvent: String,
    val checklistClickTrackingEvent: String,
    val guestsClickTrackingEvent: String,
    val websiteClickTrackingEvent: String,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Declared lazy, but the init block reads it at once, so it exists from construction.
     */
    private val adapter by lazy { ToolsStatsCardAdapter() }

    private var state: ViewAction = ViewAction.Hidden
    private var items: List<ToolsStatsItemEntity> = mutableListOf()

    init {
        setupList(binding.recyclerView, adapter)
    }

    private fun setupList(view: RecyclerView, adapter: ToolsStatsCardAdapter) {
        with(view) {
            this.adapter = adapter
            // Row spacing comes from the card spacing dimension, read in pixels.
            addSpaceBetweenItems(context.resources.getDimensionPixelSize(AppResources.cardSpacing))
        }
    }

    fun setItems(value: List<ToolsStatsItemEntity>) {
        items = value
        adapter.setItems(items)
        // Needed because the adapter's setItems does not notify; without it the list would keep
        // drawing the old rows.
        adapter.notifyDataSetChanged()
    }

    fun setCardAction(action: (() -> Unit)?) {
        binding.errorCard.action = action
    }

    fun setOnItemAction(itemAction: ((url: String, type: ToolsStatsType) -> Unit)?) {
        adapter.itemAction = itemAction
    }

    fun setState(value: ViewAction) {
        state = value
        binding.viewAnimator.state = state
    }
}
