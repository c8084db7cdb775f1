/*
 * Primary click for the keep-searching card: opens the selected vendor's category URL, or the
 * fallback vendor's action URL when no vendor is selected or it has no category URL.
 */
package net.wellavik.planner.multi.home.presentation.adapters

import net.wellavik.domain.homescreen.keepsearchingvendors.SearchedVendorEntity
import net.wellavik.planner.multi.home.presentation.adapters.cards.keepsearching.viewholder.KeepSearchingCard

internal class KeepSearchingFallbackAction(
    private val keepSearchingCard: KeepSearchingCard,
    private val fallbackVendor: SearchedVendorEntity?,
    private val adapter: HomeCardsAdapter,
) : () -> Unit {
    override fun invoke() {
        val url = keepSearchingCard.selectedVendor?.categoryURL
            ?: fallbackVendor?.actionUrl

        // Nothing is posted if both are null.
        url?.let { adapter.postPrimaryEvent(it) }
    }
}
