/*
 * Passes the card's currently selected vendor to the adapter's onKeepSearchingClick callback;
 * nothing happens if no vendor is selected or no callback is set.
 */
package net.wellavik.planner.multi.home.presentation.adapters

import net.wellavik.planner.multi.home.presentation.adapters.cards.keepsearching.viewholder.KeepSearchingCard

internal class KeepSearchingSelectedAction(
    private val keepSearchingCard: KeepSearchingCard,
    private val adapter: HomeCardsAdapter,
) : () -> Unit {
    override fun invoke() {
        keepSearchingCard.selectedVendor?.let { adapter.onKeepSearchingClick?.invoke(it) }
    }
}
