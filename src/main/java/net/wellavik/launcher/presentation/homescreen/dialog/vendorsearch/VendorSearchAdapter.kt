/*
 * Shows vendor search results through a lifecycle-aware binding adapter. Every row except the last
 * binds its vendor item and the shared handler, while the last row uses the footer layout and
 * binds only the handler.
 */
package net.wellavik.launcher.presentation.homescreen.dialog.vendorsearch

import net.wellavik.domain.homescreen.vendorsearch.model.VendorSearchItemEntity
import net.wellavik.launcher.presentation.BindingVariables
import net.wellavik.launcher.presentation.LayoutIds
import net.wellavik.launcher.presentation.base.adapter.LifecycleBindingAdapter
import net.wellavik.launcher.presentation.base.lifecycle.ObservableChangeList

class VendorSearchAdapter(
    items: ObservableChangeList<VendorSearchItemEntity>,
    private val handler: VendorSearchHandler
) : LifecycleBindingAdapter<LifecycleBindingAdapter.BindingViewHolder>(items) {

    // The last row is a footer that is only bound to the handler
    override fun getLayoutId(position: Int): Int =
        if (position == itemCount - 1) LayoutIds.item_vendor_search_footer else LayoutIds.item_vendor_search

    override fun getBindings(position: Int): Map<Int, Any> =
        if (position == itemCount - 1) {
            mapOf(BindingVariables.handler to handler)
        } else {
            // The cast expects each position before the last to hold a VendorSearchItemEntity. For
            // a count of three, positions 0 and 1 bind items[0] and items[1], and position 2 takes
            // the footer branch.
            mapOf(
                BindingVariables.item to items[position] as VendorSearchItemEntity,
                BindingVariables.handler to handler
            )
        }

    /**
     * Row bindings call back through this interface. The dialog passes its view model as the
     * handler.
     */
    interface VendorSearchHandler {

        fun onItemSelected(item: VendorSearchItemEntity)

        fun onSearchCleared()
    }
}
