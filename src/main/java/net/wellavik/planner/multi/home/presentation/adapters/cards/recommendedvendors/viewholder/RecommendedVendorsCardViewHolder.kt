/*
 * Shows the recommended vendors card: a filter bar of categories above a list of vendor items held
 * by RecommendedVendorsAdapter. bind sets the title, the selected category, the vendors and then
 * the categories. This order matters because the categories setter builds the checked states from
 * selectedCategory. Tapping a filter item maps it back to a category by its hashed id and reports
 * it through onVendorSelected. Vendor taps and button taps go through listeners handed to the
 * adapter and the button.
 */
package net.wellavik.planner.multi.home.presentation.adapters.cards.recommendedvendors.viewholder

import com.bravatec.android.lib.android.extensions.addSpaceBetweenItems
import com.bravatec.android.lib.android.extensions.gone
import com.bravatec.android.lib.android.extensions.visibleOrGone
import com.bravatec.android.lib.design_system.views.gpfilterbar.adapter.GPFilterBarItem
import net.wellavik.domain.homescreen.recommendedvendors.RecommendedVendorCategoryEntity
import net.wellavik.domain.homescreen.recommendedvendors.RecommendedVendorEntity
import net.wellavik.domain.homescreen.recommendedvendors.RecommendedVendorItemEntity
import net.wellavik.planner.multi.home.HomeDimens
import net.wellavik.planner.multi.home.HomeStrings
import net.wellavik.planner.multi.home.databinding.FilterBarListBinding
import net.wellavik.planner.multi.home.presentation.adapters.cards.CardViewHolder
import net.wellavik.planner.multi.home.presentation.adapters.cards.recommendedvendors.RecommendedVendorsAdapter

/**
 * View holder for RecommendedVendorsCard view
 */
class RecommendedVendorsCardViewHolder(
    private val binding: FilterBarListBinding
) : CardViewHolder(binding.root,
    binding.layout,
    binding.root.resources.getDimensionPixelOffset(HomeDimens.recommendedVendorsCardOffset)) {

    var onVendorSelected: ((RecommendedVendorCategoryEntity) -> Unit)? = null
    var categories: List<RecommendedVendorCategoryEntity> = listOf()
        set(value) {
            // When nothing is selected yet, the first category becomes selected; an empty list
            // leaves it null.
            if (selectedCategory == null) {
                selectedCategory = value.firstOrNull()
            }
            binding.filterBar.apply {
                // With a single category the bar is gone, since there is nothing to choose
                // between.
                visibleOrGone(value.size > 1)
                // Each item is checked by equality with selectedCategory, so set selectedCategory
                // before assigning categories.
                replace(value.map { category ->
                    GPFilterBarItem(
                        id = category.categoryId.hashCode(),
                        title = category.title,
                        checked = selectedCategory == category
                    )
                })
            }
            field = value
        }
    var vendors: List<RecommendedVendorItemEntity> = listOf()
        set(value) {
            // replaceItems does not notify, so this call is what makes the list redraw.
            vendorsAdapter.replaceItems(value)
            vendorsAdapter.notifyDataSetChanged()
            // When vendors changes, we move to the first element in the list
            binding.recycler.scrollToPosition(0)
            field = value
        }
    var selectedCategory: RecommendedVendorCategoryEntity? = null

    private val vendorsAdapter: RecommendedVendorsAdapter = RecommendedVendorsAdapter()

    /**
     * Runs after vendorsAdapter is initialised above, so the recycler receives a non-null adapter.
     */
    init {
        binding.run {
            this@RecommendedVendorsCardViewHolder.setTitle(
                root.context.getString(HomeStrings.recommendedVendorsCardTitle))
            // Matches the item by the same categoryId hash used when building the items, taking
            // the first match. selectedCategory is not changed here; only bind or a direct
            // assignment updates it.
            filterBar.onItemSelected = { item ->
                val category = categories.find { it.categoryId.hashCode() == item.id }
                category?.let { onVendorSelected?.invoke(it) }
            }
            recycler.apply {
                adapter = vendorsAdapter
                addSpaceBetweenItems(itemView.context.resources.getDimensionPixelSize(HomeDimens.recommendedVendorsItemSpacing))

            }
            button.text = root.context.getString(HomeStrings.recommendedVendorsButtonText)
            // The card's label is always hidden.
            label.gone()
        }
    }

    fun setOnVendorClickListener(listener: ((RecommendedVendorItemEntity) -> Unit)?) {
        vendorsAdapter.onItemClickListener = listener
    }

    fun setOnButtonClick(listener: (() -> Unit)?) {
        binding.button.onClick = listener
    }


    /**
     * The parameter shadows the selectedCategory property, hence the labelled assignments; it must
     * be assigned before categories so the checked states use it.
     */
    fun RecommendedVendorEntity.bind(selectedCategory: RecommendedVendorCategoryEntity?) {
        this@RecommendedVendorsCardViewHolder.setTitle(title)
        this@RecommendedVendorsCardViewHolder.selectedCategory = selectedCategory
        this@RecommendedVendorsCardViewHolder.vendors = items
        this@RecommendedVendorsCardViewHolder.categories = categories
    }
}
