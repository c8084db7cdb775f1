/*
 * Defines what the vendor search view can reach on its view model. The view registers its
 * callbacks and the search-enabled option through the setters, calls the action methods on user
 * input, writes query text into searchTextSubject, and observes the remaining properties for
 * state. vendorSearchCategory has to be set before any search or add.
 */
package net.wellavik.planner.features.vendor_search.viewmodel

import androidx.lifecycle.LiveData
import io.reactivex.subjects.BehaviorSubject
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.features.vendor_search.models.SearchVendorItem
import net.wellavik.planner.features.vendor_search.models.VendorSearchCategory

interface VendorSearchViewModelApi {

    fun setSelectedVendor(item: SearchVendorItem)
    fun setUrlListener(listener: (String) -> Unit)
    fun setTextAndLinkListener(listener: (String, String) -> Unit)
    fun setAddedUrlListener(listener: (String) -> Unit)
    fun setSearchEnabled(enabled: Boolean)

    fun submitSearch()
    fun toggleHired()
    fun addVendor()
    fun openVendorUrl()
    fun showDialog()
    fun triggerRefresh()

    var vendorSearchCategory: VendorSearchCategory
    val hired: LiveData<Boolean>
    val searchResults: LiveData<List<SearchVendorItem>>
    val selectedVendorName: LiveData<String>
    val searchTextSubject: BehaviorSubject<String>

    val isLoading: LiveData<Boolean>
    val isVendorSelected: LiveData<Boolean>
    val refreshEvent: LiveData<ConsumableEvent<Boolean>>
    val showEvent: LiveData<ConsumableEvent<Boolean>>

    /**
     * These hold View visibility constants, either View.GONE or View.VISIBLE, so they can be
     * applied to a view as they are.
     */
    val addButtonVisibility: LiveData<Int>
    val clearButtonVisibility: LiveData<Int>
}
