/*
 * Binds each vendor in an observable list to the expanded-filter row layout, and every row uses
 * the same layout. Each row gets two binding variables: its own vendor and the shared
 * ExpandedFiltersViewModel.
 */
package net.wellavik.launcher.presentation.vendors.filters.expanded.adapter

import androidx.annotation.LayoutRes
import androidx.lifecycle.LifecycleOwner
import net.wellavik.data.network.models.vendors.ProvidersVendor
import net.wellavik.launcher.presentation.BindingVariables
import net.wellavik.launcher.presentation.LayoutIds
import net.wellavik.launcher.presentation.base.adapter.LifecycleBindingAdapter
import net.wellavik.launcher.presentation.base.lifecycle.ObservableChangeList
import net.wellavik.launcher.presentation.vendors.filters.expanded.ExpandedFiltersViewModel

class VendorSearchResultsAdapter(
    items: ObservableChangeList<ProvidersVendor>,
    private val owner: LifecycleOwner,
    private val viewModel: ExpandedFiltersViewModel
) : LifecycleBindingAdapter<LifecycleBindingAdapter.BindingViewHolder>(items) {

    @LayoutRes
    override fun getLayoutId(position: Int) = LayoutIds.filterExpanded

    /**
     * The vendor at the position must be non-null, since a null entry throws at the !! before
     * anything is bound.
     */
    override fun getBindings(position: Int): Map<Int, Any> {
        return mapOf(
            BindingVariables.item to items[position]!!,
            BindingVariables.viewModel to viewModel
        )
    }

}
