/*
 * Loads filter groups and name-based vendor results off the main thread, then pushes them into a
 * passive view. getFilters builds FiltersParams from the query map produced by currentQueryParams,
 * which combines the stored group and sector selection with the city and broad-search values in
 * VendorSearchState. On success it builds group models, prepends an expanded blank group and marks
 * the filter matching the selection. On failure it clears the list and shows an error. Every
 * subscription is added to the shared disposables; detachView nulls the view and clears them, and
 * setSelection should run before fetching for the selection to take effect.
 */
package net.wellavik.launcher.presentation.screens.providers.filters

import com.bravatec.android.lib.android.network.NetworkManager
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.interfaces.Converter
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import com.bravatec.android.lib.tracking.utils.DonutWorryTrackingFormatter
import io.reactivex.rxkotlin.addTo
import net.wellavik.core.core_domain_tracking.domain.entities.events.NativeDataTracking
import net.wellavik.core.core_domain_vendor.usecases.getdirectoryfilters.FiltersFetcher
import net.wellavik.core.core_domain_vendor.usecases.getdirectoryfilters.FiltersParams
import net.wellavik.core.core_domain_vendor.usecases.getdirectoryvendorbyname.VendorByNameUseCase
import net.wellavik.launcher.presentation.screens.providers.commons.model.FilterGroupItem
import net.wellavik.launcher.presentation.screens.providers.commons.model.Provider
import net.wellavik.launcher.presentation.screens.providers.filters.model.FilterGroup
import net.wellavik.launcher.presentation.screens.providers.vendors.VendorSearchParams
import net.wellavik.launcher.presentation.screens.providers.vendors.VendorSearchState
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl
import net.wellavik.planner.ui.views.connectionerror.RetryListener
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FiltersPresenter(
    private var view: FiltersView?,
    private val analyticsUtils: AnalyticsUtils
) : RetryListener, KoinComponent, VendorSearchParams, Converter, RxDisposable by RxDisposableImpl() {

    private val vendorByNameUseCase: VendorByNameUseCase by inject()
    private val filtersUseCase: FiltersFetcher by inject()
    val networkManager: NetworkManager by inject()
    /**
     * Written only by setSelection; read when building query params, as the sector for vendor
     * search, and when marking the current filter.
     */
    private var selectedGroupId: String? = null
    private var selectedSectorId: String? = null

    interface FiltersView {
        fun showFilterGroups(groups: List<FilterGroupItem>)
        fun hideLoading()
        fun showLoading()
        fun showContent()
        fun showError(errorVisibility: Boolean, message: String)
        fun showVendorDetails(tappedVendor: Provider.Vendor)
        fun showVendors(b: Boolean, vendors: List<Provider.Vendor>)
        fun showFilterSelection(tappedFilter: FilterGroup.Filter)
    }

    fun onFilterSelected(filter: FilterGroup.Filter) {
        view?.showFilterSelection(filter)
    }

    fun onVendorSelected(vendor: Provider.Vendor) {
        view?.showVendorDetails(vendor)
    }

    override fun onRetry() {
        // Passing true makes getFilters skip showLoading, so a retry does not reshow the loading
        // state.
        getFilters(true)
    }

    private fun handleFiltersError(t: Throwable) {
        t.printStackTrace()
        view?.let {
            it.showFilterGroups(emptyList())
            it.hideLoading()
            // The connection check is passed to showError as is, while the formatter receives its
            // negation; a null localizedMessage is formatted as an empty string.
            val isNetworkError = networkManager.isConnectionException(t)
            it.showError(
                isNetworkError,
                DonutWorryTrackingFormatter().formatNativeErrorMessage(!isNetworkError, "FiltersPresenter", t.localizedMessage ?: "")
            )
        }
    }

    private fun applyFilterGroups(filterGroups: List<FilterGroupItem>?) {
        view?.let {
            it.hideLoading()
            if (filterGroups != null) {
                // Mark the filter matching the current selection
                for (group in filterGroups) {
                    for (filter in group.items) {
                        // A filter is current only when both ids match. For a selection of group
                        // "g1" and sector "s2", only a filter with groupId "g1" and sectorId "s2"
                        // is marked. A selection with both ids null matches filters whose ids are
                        // both null.
                        filter.current = filter.groupId == selectedGroupId && filter.sectorId == selectedSectorId
                    }
                }
                it.showFilterGroups(filterGroups)
            } else {
                // A null list still ends in showContent, with an empty list instead of an error.
                it.showFilterGroups(emptyList())
            }
            it.showContent()
        }
    }

    private fun handleVendorsError(t: Throwable) {
        t.printStackTrace()
        // The boolean is true on failure and false on success, with an empty list in the failure
        // case.
        view?.showVendors(true, emptyList())
    }

    private fun handleVendorsLoaded(vendors: List<Provider.Vendor>) {
        view?.showVendors(false, vendors)
    }

    fun getVendorsByName(name: String?) {
        // A null name starts no request; the selected sector may be null and is passed through
        // unchanged.
        name?.let {
            vendorByNameUseCase.fetchVendorByName(selectedSectorId, it, Provider.VendorGroup::class).subscribeOn(getIoScheduler()).observeOn(getMainScheduler())
                .subscribe {
                    when (it) {
                        is Success -> handleVendorsLoaded(it.value.items)
                        is Failure -> handleVendorsError(it.error)
                    }
                }.addTo(disposables)
        }
    }

    fun getFilters(retry: Boolean) {
        if (!retry) {
            view?.showLoading()
        }
        val params = FiltersParams(
            currentQueryParams().getSectorId(),
            currentQueryParams().getGroupId(),
            currentQueryParams().getPopulationId(),
            currentQueryParams().getRegionId(),
            currentQueryParams().getProvinceId(),
            currentQueryParams().getGeoZoneId(),
            currentQueryParams().getBroadSearch() ?: false
        )
        filtersUseCase.fetch(params, Provider.Filters::class).subscribeOn(getIoScheduler()).observeOn(getMainScheduler()).subscribe {
            when (it) {
                is Success -> {
                    applyFilterGroups(buildGroupModels(it.value.item, it.value.trackingInfo).toList())
                }

                is Failure -> handleFiltersError(it.error)
            }
        }.addTo(disposables)
    }

    private fun buildGroupModels(filterGroups: List<FilterGroup>?, models: NativeDataTracking?): List<FilterGroupItem> {
        val groups = mutableListOf<FilterGroupItem>()
        filterGroups?.let {
            // The tracking script runs only when the filter list is non-null and tracking info is
            // present.
            if (models != null) {
                analyticsUtils.trackInWebView(models.javascript)
            }
            for (group in it) {
                // A missing name displays as "-" through the constructor, but the name field is
                // then set to the raw value, which may be null; a missing item list becomes empty.
                val groupItem = FilterGroupItem(group.name ?: "-", group.items ?: listOf())
                groupItem.name = group.name
                groupItem.groupId = group.groupId
                groupItem.sectorId = group.sectorId
                groupItem.count = group.count
                groups.add(groupItem)
            }
        }
        // The expanded blank group is always inserted at index 0, even for null input, so three
        // fetched groups give four items and the result is never empty.
        val defaultGroup = FilterGroupItem("", listOf())
        defaultGroup.expanded = true
        groups.add(0, defaultGroup)
        return groups
    }

    fun detachView() {
        this.view = null
        clearDisposables()
    }

    fun currentQueryParams(): Map<String, Any> {
        // City and broad search come from the shared VendorSearchState, so changes made there
        // affect the next fetch.
        return buildSearchParams(selectedSectorId, selectedGroupId, VendorSearchState.city, VendorSearchState.broadSearch)
    }

    fun setSelection(groupId: String?, sectorId: String?) {
        this.selectedGroupId = groupId
        this.selectedSectorId = sectorId
    }

    fun getSelectedGroupId(): String? = selectedGroupId

    fun onPause() {
        // Only hides loading; pending requests keep running until detachView clears them.
        view?.hideLoading()
    }
}
