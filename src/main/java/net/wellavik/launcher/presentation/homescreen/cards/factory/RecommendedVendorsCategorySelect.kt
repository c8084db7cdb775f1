/*
 * Reacts to a category chosen on the recommended vendors card by loading it in the view model and
 * scrolling the list back to position 0.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory

import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.recommendedvendors.viewholder.RecommendedVendorsViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.recommendedvendors.viewmodel.RecommendedVendorsCardViewModel

class RecommendedVendorsCategorySelect(
    private val viewModel: RecommendedVendorsCardViewModel,
    private val viewHolder: RecommendedVendorsViewHolder
) : (String, String) -> Unit {

    override fun invoke(categoryId: String, thumbId: String) {
        // The callback receives categoryId first, but get takes thumbId first.
        viewModel.get(thumbId, categoryId)
        viewHolder.scrollToPosition(0)
    }

}
