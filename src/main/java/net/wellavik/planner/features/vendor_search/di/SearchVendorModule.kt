/*
 * Registers with Koin a search view model and an adapter. The view model is built from a Boolean
 * parameter and two injected values and is exposed as VendorSearchViewModelApi. A new adapter is
 * built for each request from the two texts passed in.
 */
package net.wellavik.planner.features.vendor_search.di

import net.wellavik.planner.features.vendor_search.adapter.SearchVendorAdapter
import net.wellavik.planner.features.vendor_search.viewmodel.VendorSearchViewModel
import net.wellavik.planner.features.vendor_search.viewmodel.VendorSearchViewModelApi
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

val searchVendorModule = module {
    viewModel { (flag: Boolean) ->
        VendorSearchViewModel(flag, get(), get())
    } bind VendorSearchViewModelApi::class
    factory { (notFoundText: String, notFoundButtonText: String) -> SearchVendorAdapter(notFoundText, notFoundButtonText) } bind SearchVendorAdapter::class
}
