/*
 * Drives an expanded vendor-filter screen. loadFilters builds a query from filterParams,
 * categoryId and city, fetches the groups on an IO thread, maps them and puts them in
 * filterGroups, then seeds four value sets from the items already marked selected. Checkbox clicks
 * toggle an item and sync its set. Location clicks change which item is selected and post the
 * parameters from buildSearchParams through queryEvent. City and vendor searches each keep one
 * current request: their results replace a group's trailing items or fill vendors. Loading, empty
 * and error states are LiveData set on the main thread after observeOn.
 */
package net.wellavik.launcher.presentation.vendors.filters.expanded

import android.app.Application
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.lifecycle.MutableLiveData
import com.bravatec.android.lib.android.extensions.loadUrl
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import net.wellavik.core.core_domain_tracking.domain.entities.events.NativeDataTracking
import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.data.network.models.vendors.ProvidersCity
import net.wellavik.data.network.models.vendors.ProvidersVendor
import net.wellavik.domain.vendors.filters.FiltersCitiesEntity
import net.wellavik.domain.vendors.filters.FiltersCitiesRepository
import net.wellavik.domain.vendors.filters.FiltersExtendedRepository
import net.wellavik.domain.vendors.filters.VendorsRepository
import net.wellavik.launcher.presentation.StringResources
import net.wellavik.launcher.presentation.base.lifecycle.ObservableChangeList
import net.wellavik.launcher.presentation.base.mvvm.BaseAndroidViewModel
import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FilterExpandedChild
import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FilterExpandedGroup
import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FiltersExpanded
import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FiltersExpandedMapper
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.ui.views.connectionerror.RetryListener

/**
 * The repository parameters are named as use cases; onRetry, from RetryListener, re-runs
 * loadFilters after clearing the error state.
 */
class ExpandedFiltersViewModel(val app: Application,
                               private val analyticsUtils: AnalyticsUtils,
                               val flagSystemManager: FeatureFlags,
                               val getFiltersExtendedUseCase: FiltersExtendedRepository,
                               val getFiltersCitiesUseCase: FiltersCitiesRepository,
                               val filtersExpandedMapper: FiltersExpandedMapper,
                               val getFiltersVendorsUseCase: VendorsRepository
) : BaseAndroidViewModel(app), RetryListener {

    /**
     * Both start false. loadFilters sets loadingState true before subscribing and false in either
     * callback, and errorState turns true through logError and back to false only in onRetry.
     */
    val errorState: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }
    val loadingState: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }

    /**
     * Holds the mapped groups in the order the mapper returns them; replaceGroupItems writes a
     * group back at its own index so observers see a change at that position.
     */
    val filterGroups = ObservableChangeList<FilterExpandedGroup>()
    /**
     * Filled only by applyVendors; cleared on a short vendor query, a failed search or an empty
     * result.
     */
    val vendors = ObservableChangeList<ProvidersVendor>()

    // Holds the screen's views: the fragment clears it when its view goes, so a re-created screen
    // gets none of the old ones.
    val checkBoxChanges = MutableLiveData<Triple<Boolean, CheckBox, TextView>?>()

    /**
     * queryEvent carries buildSearchParams output, textFilterEvent the value of a non-location
     * item, and vendorUrlEvent a vendor url; a null value or url is sent as an empty string.
     */
    val queryEvent = MutableLiveData<ConsumableEvent<HashMap<String, Any>>>()
    val textFilterEvent = MutableLiveData<ConsumableEvent<String>>()
    val vendorUrlEvent = MutableLiveData<ConsumableEvent<String>>()

    /**
     * Set from outside before loadFilters; when null, buildFilterQuery uses an empty map, empty
     * sector and group ids, and category "0".
     */
    var categoryId: String? = null
    var filterParams: HashMap<String, String>? = null

    var city: ProvidersCity? = null

    /**
     * Handles of the latest city and vendor requests, kept so the next search can remove the older
     * one from disposables before starting.
     */
    private var citySearch: Disposable? = null
    private var vendorSearch: Disposable? = null

    // Used to clean auto complete and errors
    val resetState: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = null }
    /**
     * Reset to false together by resetFilters, resetVendorSearch and a short vendor query;
     * vendorsEmpty turns true only after a failed or empty vendor search.
     */
    val vendorSearchLoading = MutableLiveData<Boolean>().apply { value = false }
    val vendorsEmpty: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }
    /**
     * cityResultsLoading is true while a city request runs; citiesEmpty is true when that request
     * fails or returns no entries.
     */
    val cityResultsLoading = MutableLiveData<Boolean>().apply { value = false }
    val citiesEmpty: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }
    /**
     * onClearClicked posts null here, so the emission itself is the signal, not the value.
     */
    val clearVendorSearch = MutableLiveData<String?>()

    /**
     * Selected values per filter type, kept in insertion order for buildSearchParams. Values are
     * unique: selecting a value already present adds nothing, and deselecting removes it whichever
     * item held it.
     */
    val faqFilters: LinkedHashSet<String> = linkedSetOf()
    val priceFilters: LinkedHashSet<String> = linkedSetOf()
    val capacityFilters: LinkedHashSet<String> = linkedSetOf()
    val diversityFilters: LinkedHashSet<String> = linkedSetOf()

    override fun onRetry() {
        errorState.value = false
        loadFilters()
    }

    fun loadFilters() {
        // The try catches failures while building the query or subscribing; errors inside the
        // stream reach onError instead.
        try {
            loadingState.value = true
            getFiltersExtendedUseCase.execute(buildFilterQuery())
                    .subscribeOn(Schedulers.io())
                    .map {
                        // Runs on the IO thread inside map, once per successful response, before
                        // the mapping.
                        trackInWebView(it.trackingInfo)
                        filtersExpandedMapper.mapWithTitle(it, app.getString(StringResources.VENDOR_FILTER_TITLE))
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableSingleObserver<FiltersExpanded>() {
                        override fun onError(e: Throwable) {
                            loadingState.value = false
                            logError(e)
                        }

                        override fun onSuccess(filters: FiltersExpanded) {
                            loadingState.value = false
                            populateFilterSets(filters)
                        }
                    }).let { disposables.add(it) }
        } catch (e: Throwable) {
            logError(e)
        }
    }

    /**
     * Shared by request failures and a null filter list; it raises errorState and prints the
     * message, leaving loadingState to the caller.
     */
    fun logError(e: Throwable?) {
        errorState.value = true
        System.out.println("FILTERS :: ${e?.localizedMessage}")
    }

    /**
     * Replaces filterGroups with the mapped list. It then adds to each set the non-null values of
     * children whose type matches and whose selected is true (null counts as not selected). The
     * sets are only added to here, so values from earlier loads or clicks stay.
     */
    fun populateFilterSets(filtersExpanded: FiltersExpanded?) {
        filtersExpanded?.filters?.let { list ->
            filterGroups.clear()
            filterGroups.addAll(list)

            list.forEach { g ->
                g.items.filter { it.type == FilterExpandedChild.FilterType.FAQS }
                        .filter { it.selected == true }
                        .forEach { child ->
                            child.value?.let {
                                faqFilters.add(it)
                            }
                        }
                g.items.filter { it.type == FilterExpandedChild.FilterType.PRICE }
                        .filter { it.selected == true }
                        .forEach { child ->
                            child.value?.let {
                                priceFilters.add(it)
                            }
                        }
                g.items.filter { it.type == FilterExpandedChild.FilterType.CAPACITY }
                        .filter { it.selected == true }
                        .forEach { child ->
                            child.value?.let {
                                capacityFilters.add(it)
                            }
                        }
                g.items.filter { it.type == FilterExpandedChild.FilterType.DIVERSITY }
                        .filter { it.selected == true }
                        .forEach { child ->
                            child.value?.let {
                                diversityFilters.add(it)
                            }
                        }
            }
        } ?: kotlin.run {
            // A null FiltersExpanded or null filters list leaves filterGroups unchanged and raises
            // the error state.
            logError(Throwable("filters list is empty"))
        }
    }

    /**
     * filterParams goes in whole, and id_sector and id_grupo are also read from it. E.g.
     * filterParams {id_sector=3} and a null categoryId give sector "3", group "" and category "0".
     */
    fun buildFilterQuery() =
        getFiltersExtendedUseCase.buildQuery(filterParams ?: mapOf(), filterParams?.get("id_sector")
                ?: "", filterParams?.get("id_grupo") ?: "", categoryId
                ?: "0", city)

    /**
     * For a LOCATION group, each item is selected only if it equals the clicked one, and the new
     * parameters are posted at once. Any other style emits the item's value as a text filter and
     * leaves selection unchanged.
     */
    fun onFilterItemClicked(item: FilterExpandedChild) {
        if (item.group.style == FilterExpandedGroup.GroupStyle.LOCATION) {
            item.group.items?.let { list ->
                list.forEach {
                    it.selected = item == it
                }
            }
            postFilterQuery()
        } else {
            textFilterEvent.value = ConsumableEvent(item.value ?: "")
        }
    }

    /**
     * Searches only when the input has two or more characters: "Ma" sends a request, while "M" or
     * empty input trims the group back to its first item, dropping earlier city results.
     */
    fun searchCities(item: FilterExpandedChild, input: AppCompatAutoCompleteTextView) {
        if (input.text.isNotEmpty() && input.text.length > 1) {
            // The previous request leaves disposables before the new one starts, so only the
            // newest handle is kept.
            citySearch?.let { disposables.remove(it) }
            cityResultsLoading.value = true
            getFiltersCitiesUseCase.execute(input.text.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableSingleObserver<FiltersCitiesEntity>() {
                        override fun onError(e: Throwable) {
                            onCityFilterError(item.group, e)
                        }

                        override fun onSuccess(result: FiltersCitiesEntity) {
                            applyCityResults(item.group, result)
                        }
                    }).also { citySearch = it; disposables.add(it) }
        } else {
            replaceGroupItems(item.group)
        }
    }

    /**
     * Builds one child per returned city. Its title is "town, region", or just the region when the
     * town is null or empty; its value is the region id; and the whole entry goes into extraValue.
     * E.g. town "Sol" with region "Norte" gives "Sol, Norte". A null filters list yields no
     * children, so citiesEmpty becomes true.
     */
    fun applyCityResults(group: FilterExpandedGroup, result: FiltersCitiesEntity) {
        val list: MutableList<FilterExpandedChild> = ArrayList()
        result.filters?.let {
            it.forEach {
                val value =
                    if (TextUtils.isEmpty(it.townName)) {
                        it.regionName
                    } else {
                        it.townName + ", " + it.regionName
                    }
                list.add(
                    FilterExpandedChild(
                        group,
                        title = value,
                        value = it.regionId,
                        type = FilterExpandedChild.FilterType.CITIES_RESULT,
                        visualType = FilterExpandedChild.ChildVisual.URL,
                        extraValue = it
                    )
                )
            }
        }

        replaceGroupItems(group, list)
        cityResultsLoading.value = false
        citiesEmpty.value = list.isEmpty()
    }

    /**
     * A failure looks the same as no results: loading off, empty on, and the group trimmed to its
     * first item.
     */
    fun onCityFilterError(group: FilterExpandedGroup, e: Throwable?) {
        cityResultsLoading.value = false
        citiesEmpty.value = true
        replaceGroupItems(group)
        System.out.println("FILTERS :: ${e?.localizedMessage}")
    }

    /**
     * Toggles selection, treating null as unselected, then syncs the set for the item's type;
     * other types are only toggled. postValue delivers later on the main thread, and if several
     * posts land before delivery, observers see only the last.
     */
    fun onCheckBoxClicked(item: FilterExpandedChild, checkBox: CheckBox, title: TextView) {
        item.selected = !(item.selected?:false)

        when(item.type) {
            FilterExpandedChild.FilterType.FAQS -> updateFaqFilter(item)
            FilterExpandedChild.FilterType.PRICE -> updatePriceFilter(item)
            FilterExpandedChild.FilterType.CAPACITY -> updateCapacityFilter(item)
            FilterExpandedChild.FilterType.DIVERSITY -> updateDiversityFilter(item)
            else -> {}
        }

        checkBoxChanges.postValue(Triple(item.selected!!, checkBox, title))
    }

    /**
     * On select it adds only non-empty values; on deselect it removes the value whatever it is.
     */
    fun updateFaqFilter(it: FilterExpandedChild) {
        if (it.selected == true) {
            it.value?.let {
                if (it.isNotEmpty()) {
                    faqFilters.add(it)
                }
            }
        } else {
            it.value?.let {
                faqFilters.remove(it)
            }
        }
    }

    /**
     * Same rules as updateFaqFilter, applied to priceFilters.
     */
    fun updatePriceFilter(it: FilterExpandedChild) {
        if (it.selected == true) {
            it.value?.let {
                if (it.isNotEmpty()) {
                    priceFilters.add(it)
                }
            }
        } else {
            it.value?.let {
                priceFilters.remove(it)
            }
        }
    }

    /**
     * Same rules as updateFaqFilter, applied to capacityFilters.
     */
    fun updateCapacityFilter(it: FilterExpandedChild) {
        if (it.selected == true) {
            it.value?.let {
                if (it.isNotEmpty()) {
                    capacityFilters.add(it)
                }
            }
        } else {
            it.value?.let {
                capacityFilters.remove(it)
            }
        }
    }

    /**
     * Same rules as updateFaqFilter, applied to diversityFilters.
     */
    fun updateDiversityFilter(it: FilterExpandedChild) {
        if (it.selected == true) {
            it.value?.let {
                if (it.isNotEmpty()) {
                    diversityFilters.add(it)
                }
            }
        } else {
            it.value?.let {
                diversityFilters.remove(it)
            }
        }
    }

    /**
     * A key appears only when it has content. Each non-empty set is put in as the set object
     * itself, so later clicks also change what a returned map holds. E.g. only price "low"
     * selected gives {popularPriceRange=[low]}.
     */
    fun buildSearchParams(): HashMap<String, Any> {
        val result = HashMap<String, Any>()

        if (faqFilters.isNotEmpty()) {
            result["faqs"] = faqFilters
        }
        if (priceFilters.isNotEmpty()) {
            result["popularPriceRange"] = priceFilters
        }
        if (capacityFilters.isNotEmpty()) {
            result["capacityRange"] = capacityFilters
        }
        if (diversityFilters.isNotEmpty()) {
            result["diversity"] = diversityFilters
        }

        // Uses the first LOCATION group and its first selected item. location is sent only when
        // that item has both a value and an extraValue, and what is sent is the extraValue, which
        // for items built by applyCityResults is the city entry.
        val location = (filterGroups.firstOrNull { it.style == FilterExpandedGroup.GroupStyle.LOCATION }
            ?.items
            ?.firstOrNull { it.selected == true})
        location?.let {
            if (it.value != null) {
                if (it.extraValue != null) {
                    result["location"] = it.extraValue!!
                }
            }
        }

        // Every selected item of the first CALENDAR group adds its non-empty value. availability
        // is set whenever any item is selected, so it can be an empty list when all those values
        // are null or empty.
        val calendar = (filterGroups.firstOrNull { it.style == FilterExpandedGroup.GroupStyle.CALENDAR }
            ?.items
            ?.filter { it.selected == true })
        calendar?.takeIf { it.isNotEmpty() }?.let { list ->

            val mutable = mutableListOf<String>()

            list.forEach {
                it.value?.let {
                    if (it.isNotEmpty()) {
                        mutable.add(it)
                    }
                }
            }

            result["availability"] = mutable
        }

        return result
    }

    /**
     * Unlike searchCities, the old request is removed before the length check, so a one-character
     * input also drops the pending search before clearing vendors.
     */
    fun searchVendors(inputVendor: AppCompatAutoCompleteTextView) {
        vendorSearch?.let { disposables.remove(it) }
        if (inputVendor.text != null && inputVendor.text.toString().length > 1) {
            vendorSearchLoading.value = true
            val query = getFiltersVendorsUseCase.buildQuery(null, inputVendor.text.toString())
            getFiltersVendorsUseCase.searchVendors(query)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableSingleObserver<List<ProvidersVendor>>() {
                        override fun onError(e: Throwable) {
                            handleVendorsError(e)
                        }

                        override fun onSuccess(vendors: List<ProvidersVendor>) {
                            applyVendors(vendors)
                        }
                    }).also { vendorSearch = it; disposables.add(it) }
        } else {
            vendors.clear()
            vendorSearchLoading.value = false
            vendorsEmpty.value = false
        }
    }

    /**
     * An empty result goes through the error path, so vendorsEmpty becomes true and the list is
     * cleared.
     */
    fun applyVendors(list: List<ProvidersVendor>) {
        if (list.isNotEmpty()) {
            vendorSearchLoading.value = false
            vendorsEmpty.value = false
            vendors.clear()
            vendors.addAll(list)
        } else {
            handleVendorsError(Throwable("vendors list is empty"))
        }
    }

    /**
     * Shared by request failures and empty results: it clears vendors and shows the empty state
     * instead of an error.
     */
    fun handleVendorsError(e: Throwable?) {
        System.out.println("FILTERS :: ${e?.localizedMessage}")
        vendors.clear()
        vendorSearchLoading.value = false
        vendorsEmpty.value = true
    }

    fun onVendorClicked(vendor: ProvidersVendor) {
        vendorUrlEvent.value = ConsumableEvent(vendor.url ?: "")
    }

    /**
     * Passes the tracking javascript to analyticsUtils; null tracking info sends nothing.
     */
    fun trackInWebView(nativeDataTracking: NativeDataTracking?) {
        nativeDataTracking?.let { tracking ->
            analyticsUtils.trackInWebView(tracking.javascript)
        }
    }

    /**
     * Sets resetState false, where resetVendorSearch sets it true; both clear the vendor loading
     * and empty flags.
     */
    fun resetFilters() {
        resetState.value = false
        vendorSearchLoading.value = false
        vendorsEmpty.value = false
    }

    /**
     * buildSearchParams runs now on the calling thread; only the delivery of the event is deferred
     * to the main thread.
     */
    fun postFilterQuery() {
        queryEvent.postValue(ConsumableEvent(buildSearchParams()))
    }

    /**
     * Keeps the group's first item and appends list after it, so the default empty list trims the
     * group to that one item. The group is then set at its own index to announce the change. This
     * needs the group to have at least one item and to be in filterGroups.
     */
    fun replaceGroupItems(group: FilterExpandedGroup, list: List<FilterExpandedChild> = ArrayList()) {
        val checked = group.items?.get(0)
        group.items?.clear()
        checked?.let { group.items?.add(it) }
        group.items?.addAll(list)
        filterGroups.set(filterGroups.indexOf(group), group)
    }

    fun onClearClicked(view: View) {
        clearVendorSearch.postValue(null)
    }

    fun resetVendorSearch() {
        resetState.value = true
        vendorSearchLoading.value = false
        vendorsEmpty.value = false
    }

    companion object {
        @JvmStatic
        fun loadImage(view: ImageView, url: String?) {
            view.loadUrl(url)
        }
    }
}
