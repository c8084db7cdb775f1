/*
 * Reloads the keep-searching card: with a selected vendor it requests that vendor's thumbId and
 * categoryId, otherwise it calls the view model's no-argument get().
 */
package net.wellavik.planner.multi.home.presentation.adapters

import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.keepsearchingvendors.viewmodel.KeepSearchingVendorsCardViewModel
import net.wellavik.planner.multi.home.presentation.adapters.cards.keepsearching.viewholder.KeepSearchingCard

internal class RefreshKeepSearchingAction(
    private val keepSearchingCard: KeepSearchingCard,
    private val viewModel: KeepSearchingVendorsCardViewModel,
) : () -> Unit {
    override fun invoke() {
        // Falls back to the default load when no vendor is selected.
        keepSearchingCard.selectedVendor?.let { vendor ->
            viewModel.get(vendor.thumbId, vendor.categoryId)
        } ?: viewModel.get()
    }
}
