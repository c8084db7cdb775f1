/*
 * Home screen card that shows previously searched vendors. A filter bar of categories sits above a
 * horizontal list of vendor items. bind sets the selected category before building the filters, so
 * the right chip is highlighted. Picking a filter maps the chip back to a category through the
 * stored vendors list and reports it through onVendorSelected. selectedVendor itself changes only
 * on a later bind. Item taps and the two buttons are wired through the setters, and the list is
 * refreshed through KeepSearchingAdapter, which must be notified by this card.
 */
package net.wellavik.planner.multi.home.presentation.adapters.cards.keepsearching.viewholder

import com.bravatec.android.lib.android.extensions.addSpaceBetweenItems
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.android.extensions.visibleOrGone
import com.bravatec.android.lib.design_system.views.gpfilterbar.adapter.GPFilterBarItem
import net.wellavik.domain.homescreen.keepsearchingvendors.SearchedVendorCategoryEntity
import net.wellavik.domain.homescreen.keepsearchingvendors.SearchedVendorEntity
import net.wellavik.domain.homescreen.keepsearchingvendors.SearchedVendorItemEntity
import net.wellavik.planner.multi.home.HomeDimens
import net.wellavik.planner.multi.home.HomeStrings
import net.wellavik.planner.multi.home.databinding.FilterBarListBinding
import net.wellavik.planner.multi.home.presentation.adapters.cards.CardViewHolder
import net.wellavik.planner.multi.home.presentation.adapters.cards.keepsearching.KeepSearchingAdapter

class KeepSearchingCard(
    private val viewBinding: FilterBarListBinding
) : CardViewHolder(
    viewBinding.root,
    viewBinding.layout,
    viewBinding.root.resources.getDimensionPixelOffset(HomeDimens.keepSearchingCardSpacing)
) {

    private val adapter = KeepSearchingAdapter()
    /**
     * The categories last given to the filter bar, used to turn a selected chip id back into a
     * category.
     */
    var vendors = listOf<SearchedVendorCategoryEntity>()
        private set
    private var items = listOf<SearchedVendorItemEntity>()
    /**
     * Null until bind or showVendorFilters picks a category. It does not follow filter taps by
     * itself.
     */
    var selectedVendor: SearchedVendorCategoryEntity? = null
        private set

    private var onSecondaryClick: (() -> Unit)? = null
    var onVendorSelected: ((vendor: SearchedVendorCategoryEntity) -> Unit)? = null

    init {
        // Filter items are identified by the hash code of their category id
        viewBinding.filterBar.onItemSelected = {
            vendors.firstOrNull { item -> item.categoryId.hashCode() == it.id }?.let { vendor -> onVendorSelected?.invoke(vendor) }
        }
        viewBinding.recycler.adapter = adapter
        viewBinding.recycler.addSpaceBetweenItems(
            itemView.context.resources.getDimensionPixelSize(HomeDimens.itemSpacing)
        )
        viewBinding.button.text = viewBinding.root.context.getString(HomeStrings.keepSearchingPrimaryButton)
        viewBinding.label.text = viewBinding.root.context.getString(HomeStrings.keepSearchingSecondaryButton)
        setTitle(viewBinding.root.context.getString(HomeStrings.keepSearchingTitle))
    }

    fun bind(
        vendor: SearchedVendorEntity,
        selected: SearchedVendorCategoryEntity?
    ) {
        setTitle(vendor.title)
        // This must happen before showVendorFilters, which reads it to decide the highlighted
        // chip. A null selection falls back to the first category.
        selectedVendor = selected
        setItems(vendor.items)
        showVendorFilters(vendor.categories)
    }

    fun setItems(value: List<SearchedVendorItemEntity>) {
        adapter.setItems(value)
        // Needed because KeepSearchingAdapter.setItems does not notify.
        adapter.notifyDataSetChanged()
        viewBinding.recycler.scrollToPosition(0)
        items = value
    }

    fun setOnPrimaryClick(onClick: (() -> Unit)?) {
        viewBinding.button.onClick = onClick
    }

    fun setOnSecondaryClick(onClick: (() -> Unit)?) {
        viewBinding.label.setSafeOnClickListener {
            onClick?.invoke()
        }
        onSecondaryClick = onClick
    }

    fun setOnItemClick(listener: ((item: SearchedVendorItemEntity) -> Unit)?) {
        adapter.onItemClick = listener
    }

    fun showVendorFilters(value: List<SearchedVendorCategoryEntity>) {
        // The first category becomes the default only when nothing is selected, so an existing
        // selection survives a refresh.
        if (selectedVendor == null) {
            selectedVendor = value.firstOrNull()
        }
        // With zero or one category the bar is hidden, yet one category still becomes
        // selectedVendor.
        viewBinding.filterBar.visibleOrGone(value.size > 1)
        viewBinding.filterBar.replace(
            value.map {
                GPFilterBarItem(
                    it.categoryId.hashCode(),
                    it.title,
                    selectedVendor == it
                )
            }
        )
        vendors = value
    }
}
