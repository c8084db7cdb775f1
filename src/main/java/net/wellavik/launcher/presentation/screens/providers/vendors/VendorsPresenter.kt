/*
 * Presenter for a tab that lists vendors. It builds query maps from constructor values,
 * VendorSearchState, the location helper and feature flags, and sends them to vendor use cases on
 * the IO scheduler. Results come back on the main scheduler and are bound into loaded vendors,
 * suggested entries, spotlight items, banner, title and location name, and then the tab view is
 * updated. Paging depends on shared state: loadVendors resets pageIndex to 1 and stores
 * currentFilters, and loadPage later reuses that map with the next page number. The loading flag
 * turns away a second request until bindMetadata or onLoadError clears it. Clicks are tracked by
 * running JavaScript through analyticsUtils and by setting cookies on the endpoint domain.
 */
package net.wellavik.launcher.presentation.screens.providers.vendors

import android.app.Activity
import android.util.Patterns
import com.bravatec.android.lib.android.extensions.queryParametersSet
import com.bravatec.android.lib.android.network.NetworkManager
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.interfaces.Converter
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import com.bravatec.android.lib.tracking.utils.DonutWorryTrackingFormatter
import io.reactivex.rxkotlin.addTo
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import net.wellavik.core.core_domain_chat.managers.ChatUiCallbacks
import net.wellavik.core.core_domain_tracking.domain.entities.events.ClickNativeDataTracking
import net.wellavik.core.core_domain_tracking.domain.entities.events.GoogleAnalyticsEvent
import net.wellavik.core.core_domain_tracking.domain.entities.events.ImpressionNativeDataTracking
import net.wellavik.core.core_domain_tracking.domain.entities.events.NativeDataTracking
import net.wellavik.core.core_domain_user.managers.CookiesManager
import net.wellavik.core.core_domain_user.providers.UserSession
import net.wellavik.core.core_domain_vendor.usecases.addvendortofavorites.AddVendorToFavoritesUseCase
import net.wellavik.core.core_domain_vendor.usecases.getdirectorycities.DirectoryCitiesRequest
import net.wellavik.core.core_domain_vendor.usecases.getdirectorycities.GetDirectoryCitiesUseCase
import net.wellavik.core.core_domain_vendor.usecases.getdirectoryvendors.VendorsInput
import net.wellavik.core.core_domain_vendor.usecases.getdirectoryvendors.VendorsUseCase
import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.PlannerDeepNavigationController
import net.wellavik.data.network.models.vendors.Click
import net.wellavik.data.network.models.vendors.ProvidersTrackingParams
import net.wellavik.domain.vendors.filters.FilterCitiesEntity
import net.wellavik.launcher.environment.providers.EnvironmentUrls
import net.wellavik.launcher.presentation.core.BasePresenter
import net.wellavik.launcher.presentation.screens.main.chat.ChatView
import net.wellavik.launcher.presentation.screens.providers.CitiesView
import net.wellavik.launcher.presentation.screens.providers.VendorsTabView
import net.wellavik.launcher.presentation.screens.providers.VendorsView
import net.wellavik.launcher.presentation.screens.providers.commons.model.Provider
import net.wellavik.launcher.presentation.screens.providers.vendors.models.DirectoryVendorMetadata
import net.wellavik.launcher.presentation.screens.webview.LocationPermissionHelper
import net.wellavik.launcher.presentation.screens.webview.WebFragmentMapper
import net.wellavik.launcher.utils.WebUtils
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl
import net.wellavik.planner.features.reviews.managers.HappyMomentTracker
import net.wellavik.planner.ui.views.connectionerror.RetryListener
import org.koin.core.component.inject

/**
 * groupId, sectorId and title are vars because bindMetadata may overwrite them from server
 * metadata. broadSearch and deepLink are fixed, and they decide which branch reloadVendors takes.
 */
internal class VendorsPresenter(
    private val view: VendorsTabView,
    private var groupId: String,
    private var sectorId: String,
    private var title: String,
    private val deepLink: String,
    private val broadSearch: String,
    private val countryId: String,
    analyticsUtilsInject: AnalyticsUtils,
    private val geolocationManager: LocationPermissionHelper,
    private val plannerDeepNavigationController: PlannerDeepNavigationController,
    private var chatController: ChatView?,
    private val nativeChatManager: ChatUiCallbacks,
    private val endpointsConfig: EnvironmentUrls,
    private val userProvider: UserSession,
    private val flagSystemManager: FeatureFlags,
    private val webUtils: WebUtils,
    private val cookiesManager: CookiesManager,
    private val happyMomentsManager: HappyMomentTracker,
) : BasePresenter(analyticsUtilsInject), VendorsView, RetryListener, VendorSearchParams, RxDisposable by RxDisposableImpl(), Converter {

    /**
     * These four dependencies are resolved lazily through Koin on first access, so nothing is
     * looked up while the constructor runs.
     */
    private val directoryVendorsUseCase: VendorsUseCase by inject()
    private val directoryCitiesUseCase: GetDirectoryCitiesUseCase by inject()
    private val addVendorToFavoritesUseCase: AddVendorToFavoritesUseCase by inject()
    private val networkManager: NetworkManager by inject()

    /**
     * Set by showCities or setCitiesView. Stays null until one of them runs, and every call made
     * through it is skipped while it is null.
     */
    private var citySearchBoxListener: CitiesView? = null
    /**
     * Vendors loaded so far for the current search. Each bound page is appended. setCity empties
     * it and sets it to null.
     */
    private var vendors: MutableList<Provider.Vendor>? = null
    /**
     * Suggested entries that follow the loaded vendors in list positions. addSuggestVendors builds
     * them once per search.
     */
    private var displayVendors: MutableList<Provider.Vendor>? = null
    private var spotlightItems: MutableList<DirectoryVendorMetadata.SpotlightItem>? = null
    /**
     * Total result count reported by the server. When vendors.size equals this value, the search
     * is treated as fully loaded.
     */
    private var totalItems: Int = 0
    private var locationName: String? = null
    /**
     * Number of the last page loaded. It restarts at 1 for each new search and goes up only when a
     * page returns items.
     */
    private var pageIndex: Int = 1
    /**
     * Exposed as isRefreshing. loadNextPage fetches only while this is false, and only
     * updateEmptyState sets it to false, when more results remain.
     */
    private var canLoadMore: Boolean = true
    /**
     * Blocks overlapping loads. Set by loadVendors and loadPage, cleared by bindMetadata on
     * success or by onLoadError on failure.
     */
    private var loading: Boolean = false
    /**
     * Tells loadPage whether to request the following pages through fetchVendors (URL) or
     * loadDirectory (any other type).
     */
    private var loadType: LoadType = LoadType.DEFAULT
    /**
     * Reported through isSpotlightVisible and set through setPullToRefresh.
     */
    private var refreshing: Boolean = true
    private var filtersVisible: Boolean = false
    /**
     * The last query sent. getParams adds sector and group ids to it, and loadPage stores it back
     * with the new page number.
     */
    private var currentFilters: Map<String, Any>? = null

    private var banner: DirectoryVendorMetadata.Banner? = null

    enum class LoadType {
        DEFAULT, CITY, USER_LOCATION, URL
    }

    companion object {}

    /**
     * Runs before any load, so VendorSearchState already holds the constructor's ids and the
     * experiment cookie is set before the first request.
     */
    init {
        setSectorIdDefault()
    }

    private fun setSectorIdDefault() {
        VendorSearchState.setGroupId(getGroupId())
        VendorSearchState.setSectorId(getSectorId())
        // The title is stored in the prefGeoIpId slot. setPageTitle keeps the two values equal
        // when the server sends a new page title.
        VendorSearchState.setPrefGeoIpId(getTitle())
        setupAbTest()
    }

    private fun setupAbTest() {
        try {
            val baseUrl = endpointsConfig.domain
            // The JSON is URL-encoded so it can be used as a cookie value. URLEncoder throws
            // UnsupportedEncodingException only for an unknown charset name, and "utf-8" is a
            // known one.
            val abt = URLEncoder.encode("{\"ABTestVendorNativeCatalog\":1}", "utf-8")
            cookiesManager.setCookie(baseUrl, "_pb_ss_exp", abt)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
    }

    // region Commons
    override fun onRetry() {
        // A retry restarts from the saved city, or from the default query when no city filter
        // applies.
        loadSavedCityOrDefault()
    }

    override fun getBanner(): DirectoryVendorMetadata.Banner? = banner

    fun setBanner(banner: DirectoryVendorMetadata.Banner?) {
        this.banner = banner
    }

    /**
     * Suggested vendors count only once every result of the search is loaded, i.e. when the loaded
     * size equals totalItems. With totalItems 40 and 40 loaded
     * plus 5 suggested entries this gives 45. With 20 of 40 loaded it gives 20. With no loaded
     * vendors it is the size of displayVendors alone.
     */
    override fun getCount(): Int {
        var totalSize = displayVendors?.size ?: 0
        // Suggested vendors are only appended once every vendor of the search has been loaded
        vendors?.takeIf { it.isNotEmpty() }?.run {
            // Example: totalItems 40, 40 loaded and 5 suggested gives 45. With 20 loaded, only the
            // 20 are counted.
            totalSize = if (size == getTotalItems()) {
                size + totalSize
            } else {
                size
            }
        }

        return totalSize
    }

    override fun openVendor(position: Int) {
        // Positions are shifted down by one before the lookup, so position 1 reads index 0.
        // Position 0 becomes -1, getVendor returns null and nothing happens.
        val vendor = getVendor(position - 1)
        vendor?.let {
            it.trackingParams?.let { trackingParams ->
                trackingParams.click?.originId = ""
                val click = Click(
                    trackingParams.click?.companyId,
                    trackingParams.click?.storeFrontId,
                    trackingParams.click?.originId,
                    trackingParams.click?.category,
                    trackingParams.click?.action,
                    trackingParams.click?.label,
                    trackingParams.click?.value,
                    trackingParams.click?.nonInteractor,
                    trackingParams.click?.customDimensions
                )
                trackVendorClick(ProvidersTrackingParams(click), it.trackingClicks)
            }
            openVendorUrl(it)
        }
    }

    private fun openVendorUrl(vendor: Provider.Vendor) {
        // Only a non-empty URL that matches the platform's WEB_URL pattern opens a tab. Anything
        // else is ignored without a message.
        vendor.url?.takeIf {
            it.isNotEmpty() && Patterns.WEB_URL.matcher(it).matches()
        }?.also {
            tabsView.openTab(it)
        }
    }
    // endregion

    fun setTitle(title: String) {
        this.title = title
    }

    override fun getTitle(): String = this.title

    fun setPageTitle(pageTitle: String) {
        setTitle(pageTitle)
        VendorSearchState.setPrefGeoIpId(pageTitle)
    }

    /**
     * Renames the JVM getter of this non-null property. Otherwise its getter and the nullable
     * getTabsView() override below would compile to the same JVM signature.
     */
    @get:JvmName("getTabsViewNonNull")
    private val tabsView: VendorsTabView
        get() = view

    override fun getTabsView(): VendorsTabView? = view

    override fun setFilterVisible(visible: Boolean) {
        filtersVisible = visible
    }

    override fun isNavigationEnabled(): Boolean = filtersVisible

    override fun setPullToRefresh(visible: Boolean) {
        refreshing = visible
    }

    override fun isSpotlightVisible(): Boolean = refreshing

    override fun onChangeTab() {
        showNativeChat()
        setLoadingVisible(false)
    }

    override fun onRefresh() {
        tabsView.onRefresh()
    }

    /**
     * Returns canLoadMore. loadNextPage reads true as "do not request another page".
     */
    override fun isRefreshing(): Boolean = canLoadMore

    fun setCanLoadMore(canLoadMore: Boolean) {
        this.canLoadMore = canLoadMore
    }

    /**
     * Ignores its argument and only re-initialises the native chat.
     */
    override fun setLoading(loading: Boolean) {
        showNativeChat()
    }

    override fun getParams(): Map<String, Any> {
        // Works on a copy of the stored filters. With geo search on, sector and group ids are
        // added and the result becomes currentFilters, so later calls and pages keep those ids.
        val filters = currentFilters?.toMutableMap() ?: LinkedHashMap()
        if (flagSystemManager.isGeoSearchEnabled()) {
            filters["id_sector"] = getSectorId()
            filters["id_grupo"] = getGroupId()
        }
        currentFilters = filters
        return filters.toMap()
    }

    override fun openBannerLink(url: String) {
        // If the banner URL has any faqs[] query values, they update the tab's tracking params and
        // no new search starts. Otherwise the URL is loaded as a directory query.
        val faqs = url.queryParametersSet("faqs[]").takeIf { it.isNotEmpty() }
        if (faqs != null) {
            tabsView.updateTrackingParams(mapOf("faqs" to faqs), false)
        } else {
            loadUrl(url, false)
        }
    }

    override fun reloadVendors() {
        val geoZoneCityEnable = flagSystemManager.isGeoZoneCityEnabled()

        // Branch order matters. A broad search wins over everything. Next comes a saved city
        // filter, then a geozone check that depends on the flag. Both flag cases require an empty
        // deepLink, so the else branch runs only for a non-empty deep link.
        when {
            broadSearch.isNotEmpty() -> {
                loadVendors(LoadType.DEFAULT, hashMapOf<String, Any>("search" to broadSearch))
            }
            deepLink.isEmpty() && isFilterEnabled() -> {
                loadVendorsForCity(null)
            }

            deepLink.isEmpty() && geoZoneCityEnable -> {
                // With no stored geozone id, a geozone-enabled build asks for results near the
                // device location instead of the default query.
                if (geozoneId.isEmpty()) loadUserLocation() else loadVendorsForCity(null)
            }
            deepLink.isEmpty() && !geoZoneCityEnable -> {
                if (geozoneId.isEmpty()) loadDefault() else loadVendorsForCity(null)
            }
            else -> {
                loadUrl(deepLink, false)
            }
        }
    }

    /**
     * A null regionType takes its location from the helper's last selected city through
     * buildCityParams. Any other value uses the VendorSearchState city with that value as the
     * mode.
     */
    private fun loadVendorsForCity(regionType: Int?) {
        setLocationName(buildLocationName())
        val params = getParams().toMutableMap()
        if (regionType == null) {
            params.putAll(buildCityParams())
        } else {
            params.putAll(
                buildParams(VendorSearchState.getCity(), null, null, regionType)
            )
            if (flagSystemManager.isGeoSearchEnabled()) {
                VendorSearchState.getCity()?.let {
                    // With geo search on, province and town keys are dropped when the city lacks
                    // those ids, and both are dropped when there is no city, so stale ids from
                    // getParams are not sent.
                    if (it.regionId == null) {
                        params.remove("id_provincia")
                    }
                    if (it.townId == null) {
                        params.remove("id_poblacion")
                    }
                } ?: kotlin.run {
                    params.remove("id_provincia")
                    params.remove("id_poblacion")
                }
            }
        }

        loadVendors(LoadType.CITY, params)
    }

    override fun loadNextPage() {
        if (!isRefreshing()) {
            // Asks for the page after the last loaded one. loadPage refuses it while another load
            // is in flight.
            loadPage(this.pageIndex + 1)
        }
    }

    fun addVendors(vendors: List<Provider.Vendor>?) {
        // The list is created even for a null or empty page. After any bind, vendors is non-null
        // but may be empty.
        if (this.vendors == null) {
            this.vendors = ArrayList<Provider.Vendor>()
        }

        if (!vendors.isNullOrEmpty()) {
            this.vendors?.addAll(vendors)
        }
    }

    override fun getTotalItems(): Int {
        return totalItems
    }

    fun setTotalItems(totalItems: Int) {
        this.totalItems = totalItems
    }

    /**
     * Indices run across vendors and then displayVendors. Example: with 20 vendors and 6 suggested
     * entries, index 22 maps to displayVendors[2] and index 26 gives null. With no vendors, the
     * index reads displayVendors directly.
     */
    override fun getVendor(index: Int): Provider.Vendor? {
        if (index < 0) return null

        var result: Provider.Vendor? = null
        if (vendors.isNullOrEmpty()) {
            if (!displayVendors.isNullOrEmpty() && index <= (displayVendors?.size ?: 0) - 1) {
                result = displayVendors?.get(index)
            }
        } else {
            // Positions past the loaded vendors belong to the suggested vendors
            val vendorsSize = vendors?.size ?: 0
            val displaySize = displayVendors?.size ?: 0
            if (index > vendorsSize - 1) {
                val newIndex = index - vendorsSize
                if (newIndex <= displaySize - 1) {
                    result = displayVendors?.get(newIndex)
                }
            } else {
                result = vendors?.get(index)
            }
        }

        return result
    }

    override fun removeCityFilter() {
        // The city is cleared in VendorSearchState and in the helper, and setCity(null) empties
        // the lists before the reload.
        setFilterVisible(true)
        hideCityBase()
        geolocationManager.clearLastLocation()
        setCity(null)
        if (flagSystemManager.isGeoSearchEnabled()) {
            // With geo search on, every location key is stripped from the current filters and the
            // remaining sector, group and other filters are reloaded as a CITY load. With region
            // search on, a fresh mode 4 query is used instead. With neither flag on, nothing is
            // reloaded.
            with(getParams().toMutableMap()) {
                remove("id_region")
                remove("id_provincia")
                remove("id_poblacion")
                remove("prefGeoIpId")
                remove("lat")
                remove("long")
                remove("mode")
                loadVendors(LoadType.CITY, this)
            }
        } else if (flagSystemManager.isRegionSearchEnabled()) {
            loadVendors(LoadType.DEFAULT, buildParams(null, null, null, 4))
        }
    }

    override fun loadSavedCityOrDefault() {
        // isFilterEnabled first restores the helper's saved city into VendorSearchState, so mode 2
        // uses that restored city.
        if (isFilterEnabled()) {
            loadVendorsForCity(2)
        } else {
            loadDefault()
        }
    }

    override fun getSpotlightCount(): Int = spotlightItems?.size ?: 0

    /**
     * Returns null for negative or out-of-range indices instead of throwing.
     */
    override fun getSpotlightItem(index: Int): DirectoryVendorMetadata.SpotlightItem? {
        if (index < 0) return null

        val listSize = spotlightItems?.size ?: 0
        return if (index > listSize - 1) {
            null
        } else {
            spotlightItems?.get(index)
        }
    }

    override fun goToRootScreen() {
        plannerDeepNavigationController.goToRootFragment()
    }

    override fun showGpsDialog() {
        tabsView.showGpsDialog()
    }

    /**
     * Never shows the loading state. When visible is true, loading is hidden only if the cities
     * view is empty. When visible is false, it is always hidden.
     */
    override fun setLoadingVisible(visible: Boolean) {
        citySearchBoxListener?.apply {
            if (visible) {
                if (isEmpty()) {
                    hideLoading()
                }
            } else {
                hideLoading()
            }
        }
    }

    /**
     * Reloads the list for the city kept in VendorSearchState, from page 1.
     */
    override fun reloadSearchStateCity() {
        setCity(VendorSearchState.getCity())
        loadSavedCityOrDefault()
    }

    override fun dismissDialog() {
        citySearchBoxListener?.refresh()
    }

    override fun setCitiesView(citySearchBoxListener: CitiesView) {
        this.citySearchBoxListener = citySearchBoxListener
    }

    override fun openDirectory(params: MutableMap<String, Any>, suggested: Boolean) {
        // Starts from the state city's query. Caller entries are merged in afterwards, so they
        // override matching keys. A FilterCitiesEntity under "location" is removed from the
        // caller's map and turned into location params, and the stored prefGeoIpId is dropped.
        val buildParams = buildSearchStateCityParams().toMutableMap()
        val location = params.remove("location")
        (location as? FilterCitiesEntity)?.run {
            val locationQuery = buildLocationParams(regionId, townId, geozoneId)
            params.putAll(locationQuery)
            buildParams.remove("prefGeoIpId")
        }
        buildParams.putAll(params)
        // A suggested search drops town, region and province ids and forces mode 4. It also drops
        // the sector when the current group id is the string "1".
        if (suggested) {
            val filterGroupId = getParams()["id_grupo"]
            if (filterGroupId is String && filterGroupId == "1") {
                buildParams.remove("id_sector")
            }
            buildParams.remove("id_poblacion")
            buildParams.remove("id_region")
            buildParams.remove("id_provincia")
            buildParams["mode"] = 4
        }
        loadVendors(LoadType.DEFAULT, buildParams)
    }

    override fun setSectorId(sectorId: String) {
        this.sectorId = sectorId
    }

    override fun setGroupId(groupId: String) {
        this.groupId = groupId
    }

    /**
     * Precondition: countryId must be a decimal integer string, because toInt() throws
     * NumberFormatException otherwise. A failure clears the city list through onMetadataError.
     */
    override fun showCities(cityQuery: String?, citySearchBoxListener: CitiesView, showNearToMe: Boolean) {
        this.citySearchBoxListener = citySearchBoxListener
        val request = DirectoryCitiesRequest(
            countryId.toInt(),
            cityQuery,
            userProvider.user.userId
        )
        directoryCitiesUseCase.getCities(request, Provider.CityGroup::class).apply {
            subscribeOn(getIoScheduler())
                .observeOn(getMainScheduler())
                .subscribe { result ->
                    when (result) {
                        is Success -> {
                            showCityGroup(result.value, cityQuery, showNearToMe)
                        }
                        is Failure -> {
                            onMetadataError(result.error)
                        }
                    }
                }
                .addTo(disposables)
        }
    }

    override fun saveVendor(position: Int, onSuccess: (() -> Unit)?, onError: (() -> Unit)?) {
        // The position is read from vendors directly, without the shift that openVendor applies.
        // An index outside vendors throws from get. A missing company id or tracking value is sent
        // as an empty string.
        vendors?.get(position)?.let { vendor ->
            addVendorToFavoritesUseCase.addVendor(
                vendor.companyId ?: "",
                nativeDataTracking?.reduced ?: "",
                getSectorId(),
                "vendor"
            )
                .subscribeOn(getIoScheduler())
                .observeOn(getMainScheduler())
                .subscribe { result ->
                    when (result) {
                        is Success -> {
                            // The favourite mark is set only after the use case succeeds. The
                            // review prompt is shown only when the happy-moments flag is on.
                            vendor.isFavorite = true
                            onSuccess?.invoke()
                            happyMomentsManager.takeIf { flagSystemManager.isHappyMomentsEnabled() }
                                ?.showHappyMoment {
                                    analyticsUtils.trackInWebView(
                                        "ga_trackEventAll('Reviews', 'a-show', 'd-mobile_app+s-app_review+i-like_vendor+native', 0, 1);"
                                    )
                                }
                        }
                        is Failure -> {
                            onError?.invoke()
                        }
                    }
                }
                .addTo(disposables)
        }
    }

    private fun showCityGroup(group: Provider.CityGroup, cityQuery: String?, showNearToMe: Boolean) {
        // Every returned city is made clickable before the group reaches the cities view.
        group.items.forEach {
            it.clickable = true
        }
        citySearchBoxListener?.showCities(group.items, cityQuery, showNearToMe)
    }

    override fun selectCity(city: Provider.City?) {
        setCity(city)
        val savedCity = VendorSearchState.getCity()
        // The mode is 3 when the saved city is marked as home and 2 otherwise. The city is saved
        // before the load, so loadVendorsForCity sees it.
        loadVendorsForCity(if (savedCity?.home == true) 3 else 2)
    }

    override fun setCity(city: Provider.City?) {
        tabsView.showTabs()
        saveCity(city)
        // Resets paging and empties all three lists, so the next bind starts a new result set.
        // addSuggestVendors needs displayVendors to be null in order to rebuild it.
        pageIndex = 1
        vendors?.let {
            it.clear()
            vendors = null
        }
        displayVendors?.let {
            it.clear()
            displayVendors = null
        }
        spotlightItems?.let {
            it.clear()
            spotlightItems = null
        }
        setLocationName(buildLocationName())
        citySearchBoxListener?.refresh()
    }

    override fun loadUrl(url: String, useGeozone: Boolean) {
        setCity(null)
        // setCity(null) has just reset pageIndex to 1, so the URL query always asks for the first
        // page. The stored geozone id is passed only when useGeozone is true.
        val params = buildUrlQuery(
            url,
            pageIndex,
            if (useGeozone) geozoneId else null,
            flagSystemManager.isGeoSearchEnabled()
        )
        loadVendors(LoadType.URL, params)
    }

    override fun loadUserLocation() {
        setCity(null)
        // Uses the helper's latitude and longitude text with mode 1 and no city.
        val params = buildParams(null, geolocationManager.getLatitudeText(), geolocationManager.getLongitudeText(), 1)
        loadVendors(LoadType.USER_LOCATION, params)
    }

    override fun isFilterEnabled(): Boolean {
        // This check also writes the helper's last selected city into VendorSearchState on every
        // call. With geo search on it needs a town id, with region search any city is enough, and
        // with neither flag it returns false.
        restoreCity()
        if (flagSystemManager.isGeoSearchEnabled()) {
            return VendorSearchState.getCity()?.townId != null
        }
        if (flagSystemManager.isRegionSearchEnabled()) {
            return VendorSearchState.getCity() != null
        }
        return false
    }

    private fun restoreCity() {
        VendorSearchState.setCity(geolocationManager.getLastSelectedCity())
    }

    private fun saveCity(city: Provider.City?) {
        VendorSearchState.setCity(city)
        geolocationManager.saveSelectedCity(city)
    }

    private fun hideCityBase() {
        VendorSearchState.setCity(null)
        geolocationManager.clearSelectedCity()
    }

    private val geozoneId: String
        get() = geolocationManager.getGeoPreferencesId()

    private fun loadPage(page: Int) {
        if (loading) {
            return
        }
        loading = true

        // The page number is written into currentFilters before the request. On failure, the
        // stored map keeps that number even though pageIndex has not moved.
        val pagedFilters = withNumPage(currentFilters, page)
        currentFilters = pagedFilters
        val params = pagedFilters.withoutRemovableKeys()

        // Following pages use loadType from the last loadVendors call. Every type other than URL
        // goes through loadDirectory.
        when (loadType) {
            LoadType.URL -> fetchVendors(
                VendorsInput(params.getNumPage(), params.getPrefGeoIpId(), params.getUrl()),
                onSuccess = {
                    applyPageIncrement(it)
                    applyMetadata(it)
                    applyTracking(it)
                },
                onError = {
                    handleLoadError(it, false)
                }
            )
            else -> loadDirectory(
                params = params,
                onSuccess = {
                    applyPageIncrement(it)
                    applyMetadata(it)
                    applyTracking(it)
                },
                onError = {
                    handleLoadError(it, false)
                }
            )
        }
    }

    private fun incrementPage(metadata: DirectoryVendorMetadata) {
        // An empty or missing item list leaves pageIndex unchanged, so repeating the call asks for
        // the same page again.
        if (!metadata.items.isNullOrEmpty()) {
            pageIndex++
        }
    }

    private fun loadVendors(loadType: LoadType, params: Map<String, Any>) {
        if (loading) {
            return
        }

        // A new search starts with canLoadMore true, which blocks loadNextPage until
        // updateEmptyState reports that more results remain.
        setCanLoadMore(true)
        loading = true
        this.loadType = loadType

        // The full-screen indicator is shown only when nothing is listed yet. This method leaves
        // vendors as they are, and callers that change location empty them through setCity first.
        if (vendors.isNullOrEmpty()) {
            tabsView.showLoadingIndicator()
        }

        pageIndex = 1
        currentFilters = params
        val allParams = params.withoutRemovableKeys()

        when {
            this.loadType == LoadType.URL -> {
                fetchVendors(
                    VendorsInput(allParams.getNumPage(), allParams.getPrefGeoIpId(), allParams.getUrl()),
                    onSuccess = {
                        onMetadataSuccess(it)
                    },
                    onError = {
                        onMetadataFailure(it)
                    }
                )
            }
            // When withoutRemovableKeys removed any entry, the removed filter lists are read from
            // the original map and passed to the filtered call. A missing key, or a value that is
            // not Iterable, becomes null.
            params != allParams -> {
                loadFilteredVendors(
                    faqs = params["faqs"] as? Iterable<Any>,
                    availability = params["availability"] as? Iterable<Any>,
                    popularPriceRange = params["popularPriceRange"] as? Iterable<Any>,
                    capacityRange = params["capacityRange"] as? Iterable<Any>,
                    diversity = params["diversity"] as? Iterable<Any>,
                    params = allParams,
                    onSuccess = {
                        onMetadataSuccess(it)
                    },
                    onError = {
                        onMetadataFailure(it)
                    }
                )
            }
            else -> {
                loadDirectory(
                    params = allParams,
                    onSuccess = {
                        onMetadataSuccess(it)
                    },
                    onError = {
                        onMetadataFailure(it)
                    }
                )
            }
        }
    }

    private fun onMetadataSuccess(metadata: DirectoryVendorMetadata) {
        // Metadata is bound before tracking, so bindTracking's stored nativeDataTracking reflects
        // this response.
        applyMetadata(metadata)
        applyTracking(metadata)
        showNativeChat()
        tabsView.hideLoadingView()
        tabsView.showResults()
    }

    private fun onMetadataFailure(error: ErrorResponse) {
        // Shows the empty state first. The view is then told whether the failure was a connection
        // error, and it gets a message whose first formatter argument is the negation of that
        // check.
        handleLoadError(error, true)
        tabsView.run {
            hideLoadingView()
            val isConnection = networkManager.isConnectionException(error)
            setFilterEnabled(
                isConnection,
                DonutWorryTrackingFormatter().formatNativeErrorMessage(
                    !isConnection,
                    "VendorsPresenter",
                    error.message
                )
            )
        }
    }

    private fun loadDefault() {
        loadVendors(LoadType.DEFAULT, buildSearchStateCityParams())
    }

    private fun loadDirectory(
        params: Map<String, Any>,
        onSuccess: (DirectoryVendorMetadata) -> Unit,
        onError: (ErrorResponse) -> Unit
    ) {
        // fetchVendorsByQuery, fetchVendorsByInput and fetchVendors below are all subscribed on
        // the IO scheduler and delivered on the main one. Their disposables join the shared set,
        // and each result is passed to exactly one of the two callbacks.
        directoryVendorsUseCase.fetchVendorsByQuery(params, DirectoryVendorMetadata::class).apply {
            subscribeOn(getIoScheduler())
                .observeOn(getMainScheduler())
                .subscribe { result ->
                    when (result) {
                        is Success -> onSuccess(result.value)
                        is Failure -> onError(result.error)
                    }
                }
                .addTo(disposables)
        }
    }

    private fun fetchVendors(
        input: VendorsInput,
        onSuccess: (DirectoryVendorMetadata) -> Unit,
        onError: (ErrorResponse) -> Unit
    ) {
        directoryVendorsUseCase.fetchVendorsByInput(input, DirectoryVendorMetadata::class).apply {
            subscribeOn(getIoScheduler())
                .observeOn(getMainScheduler())
                .subscribe { result ->
                    when (result) {
                        is Success -> onSuccess(result.value)
                        is Failure -> onError(result.error)
                    }
                }
                .addTo(disposables)
        }
    }

    private fun loadFilteredVendors(
        faqs: Iterable<Any>?,
        availability: Iterable<Any>?,
        popularPriceRange: Iterable<Any>?,
        capacityRange: Iterable<Any>?,
        diversity: Iterable<Any>?,
        params: Map<String, Any>,
        onSuccess: (DirectoryVendorMetadata) -> Unit,
        onError: (ErrorResponse) -> Unit
    ) {
        directoryVendorsUseCase.fetchVendors(
            faqs,
            availability,
            popularPriceRange,
            capacityRange,
            diversity,
            params,
            DirectoryVendorMetadata::class
        ).apply {
            subscribeOn(getIoScheduler())
                .observeOn(getMainScheduler())
                .subscribe { result ->
                    when (result) {
                        is Success -> onSuccess(result.value)
                        is Failure -> onError(result.error)
                    }
                }
                .addTo(disposables)
        }
    }

    private fun applyPageIncrement(metadata: DirectoryVendorMetadata) {
        incrementPage(metadata)
    }

    private fun applyMetadata(metadata: DirectoryVendorMetadata) {
        bindMetadata(metadata)
    }

    private fun applyTracking(metadata: DirectoryVendorMetadata) {
        bindTracking(metadata)
    }

    private fun handleLoadError(error: ErrorResponse, showEmpty: Boolean) {
        onLoadError(error, showEmpty)
    }

    /**
     * The VendorSearchState city with mode 2 and no coordinates.
     */
    private fun buildSearchStateCityParams() = buildParams(VendorSearchState.getCity(), null, null, 2)

    private fun buildCityParams(): Map<String, Any> {
        // Resets pageIndex before it is passed into the query. The region id comes from the
        // helper's last selected city, the town id is left out, and the mode is 2 only when that
        // city has a town id.
        pageIndex = 1
        val city = geolocationManager.getLastSelectedCity()
        return buildVendorQuery(
            getSectorId(),
            getGroupId(),
            city?.regionId,
            null,
            null,
            null,
            null,
            null,
            pageIndex,
            if (city?.townId != null) 2 else null,
            geozoneId
        )
    }

    /**
     * The fifth argument is the city's own geozone id. The last one is the stored geozone id from
     * the helper.
     */
    private fun buildParams(city: Provider.City?, latitude: String?, longitude: String?, mode: Int): Map<String, Any> =
    buildVendorQuery(
        getSectorId(),
        getGroupId(),
        city?.regionId,
        city?.townId,
        city?.geozoneId,
        null,
        latitude,
        longitude,
        pageIndex,
        mode,
        geozoneId
    )

    private fun onLoadError(error: Throwable, showEmpty: Boolean) {
        error.printStackTrace()
        // Clears the loading guard so a retry can start. updateEmptyState(null) also calls
        // showEmptyState, so both values of showEmpty end with the empty state shown.
        loading = false
        if (showEmpty) {
            showEmptyState()
        } else {
            updateEmptyState(null)
        }
    }

    private fun onMetadataError(error: Throwable) {
        error.printStackTrace()
        // A null list is passed so the cities view can show its failed or empty state.
        citySearchBoxListener?.showCities(null, null, false)
    }

    private fun bindMetadata(metadata: DirectoryVendorMetadata) {
        VendorSearchState.setBroadSearch(metadata.isBroadSearch)
        setPageTitle(metadata.pageTitle ?: "")
        // The guard is cleared before the rest of the binding, so calls made during binding are
        // not blocked.
        this.loading = false
        setTotalItems(metadata.totalItems ?: 0)
        // With geo search on, the server's ids replace the local ones, with an empty string when
        // they are absent. getParams then sends these new ids on later requests.
        if (flagSystemManager.isGeoSearchEnabled()) {
            setSectorId(metadata.sectorId ?: "")
            setGroupId(metadata.groupId ?: "")
        }

        setBanner(metadata.banner)
        val items = metadata.items
        addVendors(items)
        addSuggestVendors(metadata)
        bindSpotlight(metadata)
        // Runs after addSuggestVendors. It sets canLoadMore again, so it overrides the value that
        // addSuggestVendors left.
        updateEmptyState(items)
        tabsView.showTabTitle(getTitle())

        metadata.location?.let {
            saveCity(it)
        }
        // The geo preferences id is saved on every bind. geozoneId and reloadVendors read the new
        // value afterwards.
        geolocationManager.saveGeoPreferencesId(metadata.geoPreferencesId)
        val fragments = WebFragmentMapper().toWebFragments(plannerDeepNavigationController.getWebScreens())
        webUtils.updateConnectionType(fragments)

        // Geozone name wins over town name, which wins over region name. Example: an empty geozone
        // name and a town name "X" set "X". If all three are empty, the name stays "".
        setLocationName("")
        when {
            !metadata.geozoneName.isNullOrEmpty() -> {
                setLocationName(metadata.geozoneName)
            }
            !metadata.townName.isNullOrEmpty() -> {
                setLocationName(metadata.townName)
            }
            !metadata.regionName.isNullOrEmpty() -> {
                setLocationName(metadata.regionName)
            }
        }
    }

    private fun showEmptyState() {
        // canLoadMore true blocks further paging, and zero total items makes getCount ignore
        // vendors.
        setCanLoadMore(true)
        setTotalItems(0)

        tabsView.run {
            showEmptyState()
            refreshLoadingItem()
            hideTabs()
        }
    }

    private fun updateEmptyState(items: List<Provider.Vendor>?) {
        if (items == null) {
            showEmptyState()

            return
        }

        tabsView.refreshLoadingItem()
        tabsView.hideTabs()

        // Example with totalItems 40: after 20 vendors, canLoadMore becomes false and paging
        // continues. At 40, the sizes match and the view's empty state is shown to end the list.
        if (items.isEmpty()) {
            setCanLoadMore(true)
            tabsView.showEmptyState()
        } else if (vendors?.size == getTotalItems()) {
            setCanLoadMore(true)
            tabsView.showEmptyState()
        } else {
            setCanLoadMore(false)
        }
    }

    private fun addSuggestVendors(metadata: DirectoryVendorMetadata) {
        val suggestItems = metadata.suggest?.items
        val title = metadata.suggest?.title
        val ico = metadata.suggest?.icon

        // The flag is set before the early return, so paging stops on every page that carries
        // suggestions until updateEmptyState sets it again.
        if (!suggestItems.isNullOrEmpty()) {
            setCanLoadMore(true)
            // Built only once per search, because later pages leave an existing list untouched.
            if (displayVendors != null) return
            displayVendors = ArrayList<Provider.Vendor>()
            displayVendors?.addAll(suggestItems)

            val vendor = Provider.Vendor().apply {
                pinLocationText = title
                pinLocationIcon = ico
            }
            // Layout: a header entry at index 0 carrying title and icon, then the suggested items,
            // then a valid button, a near title if it is non-empty, and one entry per near item.
            // Example: 3 items, a button, a near title and 2 near items give 8 entries.
            displayVendors?.add(0, vendor)
            metadata.suggest?.button?.let {
                if (it.isValid()) {
                    val vendorButton = Provider.Vendor()
                    vendorButton.suggestButton = it
                    displayVendors?.add(vendorButton)
                }
            }
            metadata.suggest?.near?.let {
                val suggestTitle = it.title
                if (suggestTitle.isNullOrEmpty()) return@let
                val vendorNearSuggest = Provider.Vendor()
                vendorNearSuggest.suggestNearTitle = suggestTitle
                displayVendors?.add(vendorNearSuggest)
            }
            metadata.suggest?.near?.also {
                val items = it.items
                items?.forEach { item ->
                    val vendorNearSuggest = Provider.Vendor()
                    val suggestItem = Provider.Vendor.Item(item.title, item.counter, item.url)
                    vendorNearSuggest.suggestNearItem = suggestItem
                    displayVendors?.add(vendorNearSuggest)
                }
            }
        }
    }

    private fun bindSpotlight(metadata: DirectoryVendorMetadata) {
        // Replaced only by a non-empty list. A missing or empty spotlight keeps the previous
        // items, which setCity clears on a new location.
        metadata.spotlight?.items?.takeIf {
            it.isNotEmpty()
        }?.run {
            spotlightItems = this.toMutableList()
        }
    }

    private fun bindTracking(metadata: DirectoryVendorMetadata) {
        metadata.trackingInfo?.run {
            // The tracking JSON is parsed through Converter. When parsing yields null, the stored
            // tracking and impressions stay unchanged.
            val tracking = jsonTo(NativeDataTracking::class)
            tracking?.let {
                // Stored for later click labels and for the tracking value that saveVendor sends.
                nativeDataTracking = it
                trackImpression(
                    ImpressionNativeDataTracking(
                        it.title,
                        it.url,
                        it.path,
                        it.reduced,
                        it.customDimensions,
                        it.contentGroups,
                        metadata.trackImpressions
                    )
                )
            }
        }
    }

    private fun buildLocationName(): String? {
        var name: String? = null
        // Returns null when the filter is off, when there is no city, or when the city is marked
        // near-to-me or remove-filters. Otherwise the town name wins over the region name.
        if (isFilterEnabled()) {
            VendorSearchState.getCity()?.let {
                if (it.nearToMe == true || it.removeFilters == true) {
                    return null
                }

                name = it.regionName
                if (!it.townName.isNullOrEmpty()) {
                    name = it.townName
                }
            }
        }

        return name
    }

    private fun trackImpression(tracking: NativeDataTracking) {
        analyticsUtils.trackInWebView(tracking.javascript)
    }

    override fun getLocationName(): String? = locationName

    fun setLocationName(locationName: String?) {
        this.locationName = locationName
    }

    override fun trackEvent(url: String?, params: ProvidersTrackingParams?) {
        // The click is tracked before the link opens. Either part is skipped when its argument is
        // null.
        if (params != null) {
            trackClick(params)
        }
        if (url != null) {
            openLink(url)
        }
    }

    private fun trackClick(params: ProvidersTrackingParams) {
        trackOrigin(params)
        // Sets the storefront cookie, then runs the analytics event only when its JavaScript is
        // non-empty.
        params.click?.let { click ->
            saveStorefrontCookie(click.storeFrontId)
            GoogleAnalyticsEvent(
                click.category,
                click.action,
                click.label,
                click.value,
                click.nonInteractor
            ).javascript.takeIf { it.isNotEmpty() }?.let {
                analyticsUtils.trackInWebView(it)
            }
        }
    }

    private fun trackVendorClick(params: ProvidersTrackingParams, trackingClicks: String?) {
        // Vendor clicks send no analytics event. They add a native click with the label only when
        // trackingClicks is non-empty.
        trackOrigin(params)
        params.click?.let {
            saveStorefrontCookie(it.storeFrontId)
        }
        if (!trackingClicks.isNullOrEmpty()) {
            trackClickWithLabel(trackingClicks)
        }
    }

    private fun trackOrigin(params: ProvidersTrackingParams) {
        // An empty or missing origin becomes null, and string interpolation turns it into the text
        // "setZOrigen(null);".
        val originId = params.click?.originId?.takeIf { it.isNotEmpty() }
        analyticsUtils.trackInWebView("setZOrigen($originId);")
    }

    private fun saveStorefrontCookie(storeFrontId: String?) {
        // Only a non-empty storefront id is written, as cookie "ie" on the endpoint domain.
        if (!storeFrontId.isNullOrEmpty()) {
            try {
                cookiesManager.setCookie(endpointsConfig.domain, "ie", storeFrontId)
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
        }
    }

    private fun trackClickWithLabel(
        label: String?) {
        // Nothing is sent until bindTracking has stored tracking data for the current results.
        nativeDataTracking?.let {
            val nativeTracking = ClickNativeDataTracking(
                it.title,
                it.url,
                it.path,
                it.reduced,
                it.customDimensions,
                it.contentGroups,
                label
            )
            trackNativeClick(nativeTracking)
        }
    }

    private fun trackNativeClick(tracking: ClickNativeDataTracking) {
        analyticsUtils.trackInWebView(tracking.javascript)
    }

    fun openLink(value: String) {
        tabsView.openLink(value)
    }

    override fun openSpotlightUrl(url: String) {
        tabsView.openTab(url)
    }

    override fun showMessage(url: String) {
        tabsView.showMessage(url)
    }

    override fun getActivity(): Activity? = tabsView.hostActivity

    private fun showNativeChat() {
        // Runs only when a chat controller is set. It is called on tab change, on setLoading and
        // after each successful first-page load.
        chatController?.let {
            initChatManager(it, nativeChatManager)
        }
    }

    override fun getLocationHelper(): LocationPermissionHelper = geolocationManager

    override fun getGroupId(): String = groupId

    override fun getSectorId(): String = sectorId
    override fun getDeepLink(): String = deepLink
}
