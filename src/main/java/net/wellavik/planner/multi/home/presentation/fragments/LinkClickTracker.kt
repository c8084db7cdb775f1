/*
 * Sends the click-tracking script of a vendor layer's link to web view analytics.
 */
package net.wellavik.planner.multi.home.presentation.fragments

import net.wellavik.launcher.presentation.homescreen.model.vendorLayer.VendorLayer

internal class LinkClickTracker(
    private val layer: VendorLayer,
    private val fragment: HomeFragment
) : () -> Unit {
    override fun invoke() {
        // If the link, its tracking params, the click entry or the script is null, nothing is
        // tracked.
        val param = layer.link?.trackingParams?.click?.javascript
        if (param != null) {
            fragment.analyticsUtils.trackInWebView(param)
        }
    }
}
