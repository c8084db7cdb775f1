/*
 * Forwards vendor layer updates to the fragment only while the first tab is current. Updates that
 * arrive on other tabs are dropped, not queued.
 */
package net.wellavik.planner.multi.home.presentation.fragments

import net.wellavik.launcher.presentation.homescreen.model.vendorLayer.VendorLayer

internal class VendorLayerChangeHandler(private val fragment: HomeFragment) : (VendorLayer) -> Unit {
    override fun invoke(it: VendorLayer) {
        if (fragment.deepNavigation.getCurrentTabIndex() == 0) {
            fragment.showVendorsLayer(it)
        }
    }

}
