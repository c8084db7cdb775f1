/*
 * The contract for the vendors list screen. It exposes vendors, spotlight items and a banner by
 * position, along with group, sector and city state. It drives URL loading, location lookup,
 * paging, city selection and tracking. It connects to a CitiesView for the city list and to an
 * optional VendorsTabView for the surrounding tabs.
 */
package net.wellavik.launcher.presentation.screens.providers

import android.app.Activity
import net.wellavik.data.network.models.vendors.ProvidersTrackingParams
import net.wellavik.launcher.presentation.screens.providers.commons.model.Provider
import net.wellavik.launcher.presentation.screens.providers.vendors.models.DirectoryVendorMetadata
import net.wellavik.launcher.presentation.screens.webview.LocationPermissionHelper

interface VendorsView {
    fun getActivity(): Activity?
    fun getTitle(): String
    fun getLocationName(): String?

    fun isRefreshing(): Boolean
    fun setPullToRefresh(enabled: Boolean)
    fun setFilterVisible(enabled: Boolean)
    fun loadUrl(url: String, useGeozone: Boolean)
    fun getParams(): Map<String, Any>
    fun getSectorId(): String
    fun getDeepLink(): String
    fun setCity(city: Provider.City?)
    fun getLocationHelper(): LocationPermissionHelper
    fun openSpotlightUrl(url: String)

    fun loadUserLocation()
    fun showGpsDialog()
    fun setLoading(loading: Boolean)

    fun getCount(): Int
    fun showCities(query: String?, view: CitiesView, enabled: Boolean)
    fun onRefresh()
    fun goToRootScreen()
    fun reloadVendors()
    fun loadNextPage()
    fun setLoadingVisible(enabled: Boolean)
    fun removeCityFilter()
    fun getBanner(): DirectoryVendorMetadata.Banner?
    fun loadSavedCityOrDefault()
    fun isSpotlightVisible(): Boolean
    fun getSpotlightCount(): Int
    fun getSpotlightItem(position: Int): DirectoryVendorMetadata.SpotlightItem?
    fun saveVendor(position: Int, onSaved: (() -> Unit)? = null, onError: (() -> Unit)? = null)
    fun reloadSearchStateCity()
    /**
     * getVendor, getSpotlightItem and getBanner all return nullable values, so callers must handle
     * a position or screen with no item.
     */
    fun getVendor(position: Int): Provider.Vendor?
    fun openBannerLink(url: String)
    fun setGroupId(groupId: String)

    fun setCitiesView(citiesView: CitiesView)
    fun selectCity(city: Provider.City?)

    fun setSectorId(sectorId: String)
    /**
     * params is typed as a MutableMap, so an implementation is allowed to modify the caller's map.
     */
    fun openDirectory(params: MutableMap<String, Any>, appendParams: Boolean)
    fun isNavigationEnabled(): Boolean
    fun dismissDialog()
    fun isFilterEnabled(): Boolean
    fun trackEvent(eventName: String?, tracking: ProvidersTrackingParams?)
    fun getTabsView(): VendorsTabView?
    fun getTotalItems(): Int
    fun openVendor(position: Int)
    fun onChangeTab()
    fun getGroupId(): String
    fun showMessage(message: String)

}
