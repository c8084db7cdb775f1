/*
 * Opens the vendor search dialog for a category. The dialog's title, subtitle and two navigation
 * labels come from ChecklistStrings, and the caller's optional callbacks and starting query are
 * passed straight through.
 */
package net.wellavik.planner.multi.checklist.extensions

import androidx.fragment.app.FragmentManager
import net.wellavik.planner.features.vendor_search.VendorSearchDialog
import net.wellavik.planner.features.vendor_search.models.SearchVendorItem
import net.wellavik.planner.features.vendor_search.models.VendorSearchCategory
import net.wellavik.planner.multi.checklist.ChecklistStrings

/**
 * Called on a VendorSearchCategory, which becomes the dialog's first argument. Every callback
 * defaults to null.
 */
fun VendorSearchCategory.showVendorSearch(
    fragmentManager: FragmentManager,
    defaultQuery: String? = null,
    onQueryChanged: ((String) -> Unit)? = null,
    onTextSubmitted: ((String) -> Unit)? = null,
    onFilterChanged: ((String, String) -> Unit)? = null,
    onItemSelected: ((SearchVendorItem) -> Unit)? = null,
) {
    // onTextSubmitted is handed to the dialog as its onDismissCallback. The dialog's simple class
    // name is used as the fragment tag.
    VendorSearchDialog.newInstance(
        this,
        ChecklistStrings.vendorSearchTitle,
        ChecklistStrings.vendorSearchSubtitle,
        ChecklistStrings.returnToBrowse,
        ChecklistStrings.backToHome,
        onQueryChanged = onQueryChanged,
        onDismissCallback = onTextSubmitted,
        onFilterChanged = onFilterChanged,
        onItemSelected = onItemSelected,
        searchQuery = defaultQuery,
    ).show(fragmentManager, VendorSearchDialog::class.simpleName)
}
