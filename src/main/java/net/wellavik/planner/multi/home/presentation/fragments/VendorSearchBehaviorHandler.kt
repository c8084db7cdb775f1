package net.wellavik.planner.multi.home.presentation.fragments

import net.wellavik.launcher.presentation.homescreen.dialog.vendorsearch.HomeVendorSearchDialog

private class VendorSearchBehaviorHandler(private val fragment: HomeFragment) : (HomeVendorSearchDialog.DialogOrigin) -> Unit {
    override fun invoke(behavior: HomeVendorSearchDialog.DialogOrigin) {
        // With no attached activity the event is dropped; otherwise the fragment handles it with
        // that activity.
        fragment.activity?.let {
            fragment.onDialogEvent(it, fragment, behavior)
        }
    }

}
