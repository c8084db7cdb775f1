/*
 * Handles choosing a category in the recommended vendors card: stores the category as the view
 * model's params, then loads data for its thumbId and categoryId, so params is already set when
 * the load starts.
 */
package net.wellavik.planner.multi.home.presentation.adapters

import net.wellavik.domain.homescreen.recommendedvendors.RecommendedVendorCategoryEntity
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.recommendedvendors.viewmodel.RecommendedVendorsCardViewModel

internal class RecommendedCategoryAction(
    private val viewModel: RecommendedVendorsCardViewModel,
) : (RecommendedVendorCategoryEntity) -> Unit {
    override fun invoke(category: RecommendedVendorCategoryEntity) {
        viewModel.params = category
        viewModel.get(category.thumbId, category.categoryId)
    }
}
