/*
 * Renders a card that lists deals in a nested RecyclerView fed by a DealsAdapter, with a title,
 * subtitle and link button. bind copies a DealsEntity into the views and hands the items to
 * setDeals, which refreshes the adapter and keeps the same list in deals. setOnItemClick wraps the
 * caller's callback so that tapping an unchecked deal marks it checked and animates its holder
 * before the callback runs. The wrapper looks deals up by id, so it relies on setDeals having
 * stored the current list.
 */
package net.wellavik.planner.multi.home.presentation.adapters.cards.deals.viewholder

import android.view.ViewGroup
import com.bravatec.android.lib.android.extensions.addSpaceBetweenItems
import com.bravatec.android.lib.android.extensions.visibleOrGone
import net.wellavik.domain.homescreen.deals.DealItemEntity
import net.wellavik.domain.homescreen.deals.DealsEntity
import net.wellavik.launcher.presentation.base.mvvm.ViewAction
import net.wellavik.planner.multi.home.HomeDimens
import net.wellavik.planner.multi.home.HomeStrings
import net.wellavik.planner.multi.home.databinding.HomeLayoutBinding
import net.wellavik.planner.multi.home.presentation.adapters.cards.CardViewHolder
import net.wellavik.planner.multi.home.presentation.adapters.cards.deals.DealsAdapter

class DealCardViewHolder(private val viewBinding: HomeLayoutBinding) :
    CardViewHolder(
        viewBinding.root,
        viewBinding.contentLayout,
        viewBinding.root.resources.getDimensionPixelOffset(HomeDimens.skeletonMinHeight)
    ) {

    private val adapter: DealsAdapter = DealsAdapter()
    /**
     * Same list the adapter holds; item taps look up the tapped deal here by id.
     */
    var deals: List<DealItemEntity> = emptyList()
        private set

    private var onItemClick: ((id: Int) -> Unit)? = null

    init {
        // Stable ids let findViewHolderForItemId map a tapped deal id to its on-screen holder.
        adapter.setHasStableIds(true)
        viewBinding.recyclerView.adapter = adapter
        viewBinding.recyclerView.addSpaceBetweenItems(
            itemView.context.resources.getDimensionPixelSize(HomeDimens.itemSpacing)
        )
        setTitle(viewBinding.root.context.getString(HomeStrings.dealsCardTitle))
    }

    fun setLinkText(title: String?) {
        viewBinding.button.text = title
    }

    fun setSubtitle(subtitle: String?) {
        viewBinding.titleText.text = subtitle
    }

    fun setActionOnClick(block: (() -> Unit)?) {
        viewBinding.button.onClick = block
    }

    fun setDeals(item: List<DealItemEntity>) {
        setContentVisible(item.isNotEmpty())
        adapter.replaceItems(item)
        // replaceItems sends no notification, so the full refresh is needed here; the list then
        // scrolls back to the first deal.
        adapter.notifyDataSetChanged()
        viewBinding.recyclerView.scrollToPosition(0)
        deals = item
    }

    fun setOnItemClick(callback: ((id: Int) -> Unit)?) {
        // Only a tap on an unchecked deal does anything; taps on deals already checked are
        // ignored.
        adapter.onItemClick = { id ->
            val deal = deals[deals.indexOfFirst { it.id == id }]
            if (!deal.isChecked) {
                val viewHolder = viewBinding.recyclerView.findViewHolderForItemId(id.toLong()) as? DealItemViewHolder
                // Without a visible item holder or a callback, fall back to the card's click action
                viewHolder?.let {
                    // The flag is set on the entity itself, so a later bind of this deal reads
                    // isChecked and shows it selected without animation.
                    deal.isChecked = true
                    it.updateAction(isChecked = true, animated = true)
                    callback?.invoke(id)
                } ?: onClick?.invoke()
            }
        }
        onItemClick = callback
    }

    /**
     * true shows footerLayout and hides cardView; false swaps them, which is what setDeals does
     * for an empty list.
     */
    fun setContentVisible(visible: Boolean) {
        viewBinding.footerLayout.visibleOrGone(visible)
        viewBinding.cardView.visibleOrGone(!visible)
    }

    override fun showState(state: ViewAction) {
        super.showState(state)
        // Dismissed gives a bottom margin of 0 on the item root and a top padding of cardPadding
        // on contentLayout; any other state gives a bottom margin of cardPadding and a top padding
        // of 0.
        val shouldAddBottomPadding = state == ViewAction.Dismissed
        (viewBinding.itemBinding.root.layoutParams as ViewGroup.MarginLayoutParams).apply {
            val bottomMargin = if (shouldAddBottomPadding) 0 else viewBinding.root.resources.getDimensionPixelOffset(HomeDimens.cardPadding)
            setMargins(leftMargin, topMargin, rightMargin, bottomMargin)
        }.also {
            // Assigning the params back makes the view apply the changed margin.
            viewBinding.itemBinding.root.layoutParams = it
        }

        with(viewBinding.contentLayout) {
            val paddingTop = if (shouldAddBottomPadding) viewBinding.root.resources.getDimensionPixelOffset(HomeDimens.cardPadding) else 0
            setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        }
    }

    fun bind(data: DealsEntity) {
        setTitle(data.title)
        setSubtitle(data.subtitle)
        setLinkText(data.linkText)
        setDeals(data.items)
    }
}
