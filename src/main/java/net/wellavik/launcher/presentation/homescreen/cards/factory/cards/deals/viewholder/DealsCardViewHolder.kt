/*
 * Hosts the deals card: a RecyclerView of deals backed by DealsCardAdapter, view-all and footer
 * texts, a check-mark card and a state animator. Setters, called from bindDeals, push text and
 * listeners into the views, and setCheckMarkMode swaps the list views for the check-mark card.
 * markItemAndRemoveAfterDelay checks a deal, removes it on the main thread 500 ms later and calls
 * the retry action once the list is empty.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.deals.viewholder

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.addSpaceBetweenItems
import com.bravatec.android.lib.android.extensions.visibleOrGone
import net.wellavik.domain.homescreen.deals.DealItemEntity
import net.wellavik.launcher.presentation.AppResources
import net.wellavik.launcher.presentation.base.mvvm.ViewAction
import net.wellavik.launcher.presentation.databinding.StateAnimatorBinding
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.deals.DealsCardAdapter

class DealsCardViewHolder(
    private val viewBinding: StateAnimatorBinding,
    val trackingEvent: String
) : RecyclerView.ViewHolder(viewBinding.root) {

    //region properties
    private var clickAction: (() -> Unit)? = null
    private var checkMarkMode = false
    /**
     * Lazy, but first used in init, so it exists before any setter runs.
     */
    internal val adapter by lazy { DealsCardAdapter() }
    private var state: ViewAction = ViewAction.Hidden
    //endregion

    init {
        // clickAction is read at click time, so setClickAction can replace it without registering
        // a new listener.
        viewBinding.subtitleText.setOnClickListener { clickAction?.invoke() }
        setupRecyclerView(viewBinding.dealsList, adapter)
    }

    internal fun setupRecyclerView(view: RecyclerView, adapter: DealsCardAdapter) {
        view.adapter = adapter
        val spaceBetweenItems =
            itemView.context.resources.getDimensionPixelSize(AppResources.spaceBetweenItems)
        view.addSpaceBetweenItems(spaceBetweenItems)
    }

    //region Api
    internal fun setDeals(items: List<DealItemEntity>) = adapter.setItems(items)

    internal fun setCheckMarkMode(mode: Boolean) {
        checkMarkMode = mode
        viewBinding.apply {
            // footerText holds the subtitle and subtitleText the view-all text; in check-mark mode
            // both, and the list, are hidden and only checkMarkCard shows.
            footerText.visibleOrGone(!checkMarkMode)
            subtitleText.visibleOrGone(!checkMarkMode)
            dealsList.visibleOrGone(!checkMarkMode)
            checkMarkCard.visibleOrGone(checkMarkMode)
        }
    }

    internal fun setCheckMarkAction(action: (() -> Unit)?) {
        viewBinding.errorCard.action = action
    }

    internal fun setItemSelectedListener(listener: ((Int) -> Unit)?) {
        adapter.actionListener = listener
    }

    internal fun setSubtitle(subtitle: String?) {
        viewBinding.footerText.text = subtitle
    }

    internal fun setViewAllText(text: String?) {
        viewBinding.subtitleText.text = text
    }

    internal fun setClickAction(action: (() -> Unit)?) {
        clickAction = action
    }

    internal fun setState(value: ViewAction) { viewBinding.stateAnimator.state = value.also { state = it } }

    internal fun notifyDataChanged() = adapter.notifyDataSetChanged()

    internal fun markItemAndRemoveAfterDelay(dealId: Int, retryGetAction: () -> Unit) {
        val index = adapter.indexOfDealId(dealId)
        val viewHolder = viewBinding.dealsList.findViewHolderForLayoutPosition(index)
        // If the row is not laid out as a DealViewHolder (off-screen, or an unknown id giving
        // index -1), nothing happens, not even a retry.
        if (viewHolder is DealViewHolder) {
            adapter.findByDealId(dealId)?.let {
                it.isChecked = true
                adapter.notifyDataSetChanged()

                Handler(Looper.getMainLooper()).postDelayed({
                    // The index is looked up again because the list may change during the 500 ms;
                    // the deal is removed only if still present.
                    val currentIndex = adapter.indexOfDealId(dealId)
                    if (currentIndex >= 0) {
                        adapter.removeByDealId(dealId)
                        adapter.notifyItemRemoved(currentIndex)
                    }

                    with(adapter) {
                        // retryGetAction runs once the last deal is gone, and also at once when
                        // the holder exists but no deal has the id.
                        if (itemCount == 0) retryGetAction()
                    }
                }, 500)
            } ?: retryGetAction()
        }
    }
    //endregion
}
