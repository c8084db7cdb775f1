/*
 * Drives one home-screen card that shows category tabs above a vendor list, using the views in
 * HomeScreenLayoutBinding. The owner wires callbacks into the public properties and supplies data
 * through setItems, refreshItems and setCategories. The holder creates one
 * KeepSearchingVendorsCardAdapter and attaches it in init. Selecting a tab records
 * selectedCategory and reports it through onCategorySelected. The action and secondary buttons act
 * on whichever category is selected when they are tapped.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.keepsearchingvendors.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.bravatec.android.lib.android.extensions.addSpaceBetweenItems
import com.bravatec.android.lib.android.extensions.visibleOrGone
import com.bravatec.android.lib.android.extensions.wrapTabIndicator
import net.wellavik.domain.common.model.TrackingParamsEntity
import net.wellavik.domain.homescreen.keepsearchingvendors.SearchedVendorCategoryEntity
import net.wellavik.domain.homescreen.keepsearchingvendors.SearchedVendorItemEntity
import net.wellavik.launcher.presentation.R
import net.wellavik.launcher.presentation.base.mvvm.ViewAction
import net.wellavik.launcher.presentation.databinding.HomeScreenLayoutBinding
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.keepsearchingvendors.KeepSearchingVendorsCardAdapter

class KeepSearchingVendorsViewHolder(
    private val viewBinding: HomeScreenLayoutBinding,
    val trackingEvent: String,
    private val onCardClick: ((SearchedVendorCategoryEntity) -> Unit)?
) : RecyclerView.ViewHolder(viewBinding.root) {

    /**
     * Run by a tap on subtitleText.
     */
    var onActionClick: (() -> Unit)? = null
    /**
     * Receives the categoryURL of selectedCategory when actionButton is tapped; it is skipped
     * while no category is selected or that URL is null.
     */
    var nextAction: ((String) -> Unit)? = null
    /**
     * Set by the tab listener; while it is null, taps on actionButton and secondaryButton do
     * nothing.
     */
    var selectedCategory: SearchedVendorCategoryEntity? = null
    /**
     * Receives categoryId, thumbId and trackingParams of the selected tab, in that order.
     */
    var onCategorySelected: ((String, String, TrackingParamsEntity?) -> Unit)? = null

    /**
     * Each assignment is passed on to viewAnimator.state.
     */
    var state: ViewAction = ViewAction.Hidden
        set(value) {
            field = value
            viewBinding.viewAnimator.state = value
        }

    /**
     * The setter runs only on assignment, so the initial true does not touch subtitleText until a
     * value is assigned.
     */
    var showViewAll = true
        set(value) {
            field = value
            viewBinding.subtitleText.visibleOrGone(field)
        }

    /**
     * One adapter per holder, reused across binds. Its first use is in init, where it is attached
     * to recyclerView.
     */
    private val adapter: KeepSearchingVendorsCardAdapter by lazy {
        KeepSearchingVendorsCardAdapter()
    }

    /**
     * Listeners and the adapter are attached once per holder, and rebinding only swaps the
     * callbacks they call.
     */
    init {
        viewBinding.subtitleText.setOnClickListener(::handleActionClick)
        viewBinding.actionButton.setOnClickListener(::handleNextClick)
        viewBinding.secondaryButton.setOnClickListener(::handleCardClick)
        viewBinding.recyclerView.setupRecyclerView(adapter)
    }

    private fun handleActionClick(view: View) {
        onActionClick?.invoke()
    }

    private fun handleNextClick(view: View) {
        selectedCategory?.categoryURL?.let { url -> nextAction?.invoke(url) }
    }

    private fun handleCardClick(view: View) {
        selectedCategory?.let { category -> onCardClick?.invoke(category) }
    }

    /**
     * Reloads every row, which picks up items placed by setItems.
     */
    fun refreshItems() {
        adapter.notifyDataSetChanged()
    }

    private fun RecyclerView.setupRecyclerView(adapter: KeepSearchingVendorsCardAdapter) {
        this.adapter = adapter
        // Item spacing comes from the item_spacing dimension, converted to whole pixels.
        addSpaceBetweenItems(itemView.context.resources.getDimensionPixelSize(R.dimen.item_spacing))
    }

    fun setCategories(categories: List<SearchedVendorCategoryEntity>) {
        viewBinding.tabLayout.apply {
            removeAllTabs()

            // Tabs are added unselected so that no selection event fires while the list is
            // rebuilt, and a single selection happens at the end.
            categories.forEach { category -> addTab(newTab().setText(category.title), false) }

            wrapTabIndicator()
            // This drops the listener from the previous call, whose captured categories list would
            // otherwise be indexed with the new tab positions.
            clearOnTabSelectedListeners()

            addOnTabSelectedListener(
                object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        // tab.position equals the index in categories because tabs were added in
                        // list order.
                        val category = categories[tab.position]
                        selectedCategory = category

                        onCategorySelected?.invoke(category.categoryId, category.thumbId, category.trackingParams)
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {}
                    override fun onTabReselected(tab: TabLayout.Tab) {}
                }
            )

            // Preselect the tab of the category chosen before, if it is still listed, else the first tab
            val previousId = selectedCategory?.categoryId
            val index = categories.indexOfFirst { it.categoryId == previousId }.coerceAtLeast(0)
            // selectedCategory is reset here, so it always comes from the current categories list.
            selectedCategory = null
            // Selecting fires onTabSelected, which sets selectedCategory and calls
            // onCategorySelected. For example, if the previous id sits at index 2, tab 2 is
            // selected; if it is gone, -1 is coerced to 0. With an empty list, getTabAt(0) is null
            // and selectedCategory stays null.
            getTabAt(index)?.select()
        }
    }

    fun setErrorAction(errorAction: (() -> Unit)?) {
        viewBinding.errorLayout.action = errorAction
    }

    fun setItems(items: List<SearchedVendorItemEntity>) {
        adapter.replaceItems(items)
    }

    fun setItemClickListener(listener: ((SearchedVendorItemEntity) -> Unit)?) {
        adapter.itemClickListener = listener
    }

    fun setTitle(title: String?) {
        viewBinding.titleText.text = title
    }

    /**
     * Animates the scroll instead of jumping.
     */
    fun scrollToPosition(position: Int) {
        viewBinding.recyclerView.smoothScrollToPosition(position)
    }
}
