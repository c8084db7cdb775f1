/*
 * Handles picking a category in the keep-searching card: stores the category on the view model,
 * reports its click tracking, then asks the view model to load that category by thumbId and
 * categoryId.
 */
package net.wellavik.planner.multi.home.presentation.adapters

import net.wellavik.domain.homescreen.keepsearchingvendors.SearchedVendorCategoryEntity
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.keepsearchingvendors.viewmodel.KeepSearchingVendorsCardViewModel

internal class KeepSearchingCategoryAction(
    private val viewModel: KeepSearchingVendorsCardViewModel,
    private val adapter: HomeCardsAdapter,
) : (SearchedVendorCategoryEntity) -> Unit {
    override fun invoke(category: SearchedVendorCategoryEntity) {
        // Stored before the load call, so searchData already holds this category when get runs.
        viewModel.searchData = category
        category.trackingParams?.click?.toGaTrackEvent()?.let {
            adapter.analyticsUtils.trackInWebView(it)
        }
        viewModel.get(category.thumbId, category.categoryId)
    }
}
