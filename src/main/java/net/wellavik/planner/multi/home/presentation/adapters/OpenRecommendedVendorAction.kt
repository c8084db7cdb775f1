/*
 * Opens a recommended vendor by posting its action URL through the adapter; a null vendor or URL
 * is ignored.
 */
package net.wellavik.planner.multi.home.presentation.adapters

import net.wellavik.domain.homescreen.recommendedvendors.RecommendedVendorEntity

internal class OpenRecommendedVendorAction(
    private val vendor: RecommendedVendorEntity?,
    private val adapter: HomeCardsAdapter,
) : () -> Unit {
    override fun invoke() {
        vendor?.actionUrl?.let { adapter.postPrimaryEvent(it) }
    }
}
