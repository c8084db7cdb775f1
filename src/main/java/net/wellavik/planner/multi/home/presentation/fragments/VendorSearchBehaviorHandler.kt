/*
 * Opens the vendor search dialog for the given origin, using the host activity and the view's
 * lifecycle owner. Nothing happens when there is no activity.
 */
package net.wellavik.planner.multi.home.presentation.fragments

import net.wellavik.launcher.presentation.homescreen.dialog.vendorsearch.VendorSearchDialog

internal class VendorSearchBehaviorHandler(private val fragment: HomeFragment) : (VendorSearchDialog.DialogOrigin) -> Unit {
    override fun invoke(behavior: VendorSearchDialog.DialogOrigin) {
        fragment.activity?.let {
            fragment.showVendorSearchDialog(it, fragment.viewLifecycleOwner, behavior)
        }
    }

}
