/*
 * Passes the received dialog origin straight to the fragment's showVendorSearch, so vendor search
 * opens with that origin.
 */
package net.wellavik.launcher.presentation.homescreen

import net.wellavik.launcher.presentation.homescreen.dialog.vendorsearch.VendorSearchDialog

internal class VendorSearchBehaviorHandler(
    private val fragment: HomeScreenFragment
) : (VendorSearchDialog.DialogOrigin) -> Unit {

    override fun invoke(vendorSearchBehavior: VendorSearchDialog.DialogOrigin) {
        fragment.showVendorSearch(vendorSearchBehavior)
    }
}
