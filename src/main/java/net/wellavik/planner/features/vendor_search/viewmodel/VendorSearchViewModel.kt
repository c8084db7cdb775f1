/*
 * Runs a vendor search screen. Text pushed into searchTextSubject is debounced and handled on the
 * main thread, where it updates the button visibilities and loading state and, when it is
 * non-empty, starts a search scoped to the category whose results fill searchResults. Choosing a
 * result with setSelectedVendor stores it and skips the next text change. addVendor then sends
 * that company with the hired flag. Listeners set by the view receive URLs and text/link pairs,
 * and most actions end by emitting refreshEvent. vendorSearchCategory is lateinit, so it must be
 * assigned before any search, add or URL call.
 */
package net.wellavik.planner.features.vendor_search.viewmodel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Success
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import net.wellavik.core.core_domain_vendor.usecases.addvendor.AddVendorUseCase
import net.wellavik.core.core_domain_vendor.usecases.searchvendorbyname.SearchVendorByNameUseCase
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.features.vendor_search.models.SearchVendorAdded
import net.wellavik.planner.features.vendor_search.models.SearchVendorItem
import net.wellavik.planner.features.vendor_search.models.SearchVendorResponse
import net.wellavik.planner.features.vendor_search.models.VendorSearchCategory

/**
 * editable only sets the starting value of hired.
 */
class VendorSearchViewModel(
    private val editable: Boolean,
    private val searchVendorByNameUseCase: SearchVendorByNameUseCase,
    private val addVendorUseCase: AddVendorUseCase
) : ViewModel(), VendorSearchViewModelApi {

    /**
     * Written by setSelectedVendor and read by addVendor, which does nothing while this is null;
     * nothing here resets it.
     */
    private var selectedVendor: SearchVendorItem? = null
    private var urlListener: ((String) -> Unit)? = null
    private var addedUrlListener: ((String) -> Unit)? = null
    private var textAndLinkListener: ((String, String) -> Unit)? = null
    /**
     * Link URL from the latest successful search. A failed search does not clear it, so it can
     * still hold the URL of an earlier query.
     */
    private var lastResultUrl: String? = null

    private val disposables = CompositeDisposable()

    override lateinit var vendorSearchCategory: VendorSearchCategory
    override val searchResults by lazy { MutableLiveData<List<SearchVendorItem>>() }
    /**
     * The view pushes raw query text here, and the pipeline built in init consumes it.
     */
    override val searchTextSubject: BehaviorSubject<String> = BehaviorSubject.create()
    override val hired by lazy { MutableLiveData(editable) }

    override val refreshEvent by lazy { MutableLiveData<ConsumableEvent<Boolean>>() }
    private val searchText by lazy { MutableLiveData<String>() }
    override val selectedVendorName by lazy { MutableLiveData<String>() }
    private val loading by lazy { MutableLiveData(false) }
    private val vendorSelected by lazy { MutableLiveData(false) }
    override val addButtonVisibility by lazy { MutableLiveData(View.GONE) }
    override val clearButtonVisibility by lazy { MutableLiveData(View.GONE) }
    override val showEvent by lazy { MutableLiveData(ConsumableEvent(false)) }

    /**
     * When false, setSelectedVendor records the item but leaves the name, selection flag and add
     * button unchanged.
     */
    private var searchEnabled: Boolean = false
    /**
     * One-shot flag, set by setSelectedVendor and consumed by the next debounced text.
     */
    private var suppressSearch: Boolean = false
    private var hasError: Boolean = false

    override val isLoading: LiveData<Boolean> get() = loading
    override val isVendorSelected: LiveData<Boolean> get() = vendorSelected

    /**
     * debounce waits for 400 ms without input, so typing "abc" quickly is handled once as "abc".
     * observeOn moves handling to the main thread, which the LiveData value setters below need.
     */
    init {
        searchTextSubject
            .debounce(400, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { text -> this@VendorSearchViewModel.handleOnTextChanged(text) }
            .addTo(disposables)
    }

    override fun openVendorUrl() {
        urlListener?.invoke(vendorSearchCategory.url)
        notifyRefresh()
    }

    override fun setAddedUrlListener(listener: (String) -> Unit) {
        addedUrlListener = listener
    }

    override fun showDialog() {
        showEvent.value = ConsumableEvent(true)
    }

    override fun triggerRefresh() {
        notifyRefresh()
    }

    fun setHasError(hasError: Boolean) {
        this.hasError = hasError
    }

    override fun setTextAndLinkListener(listener: (String, String) -> Unit) {
        textAndLinkListener = listener
    }

    /**
     * suppressSearch is set even when search is disabled, so the next debounced text is dropped in
     * both cases.
     */
    override fun setSelectedVendor(item: SearchVendorItem) {
        this.selectedVendor = item
        this.suppressSearch = true
        if (searchEnabled) {
            selectedVendorName.value = selectedVendor?.name
            vendorSelected.value = true
            // vendorSelected is now true, so this call always hides the add button.
            updateAddButtonVisibility()
        }
    }

    /**
     * The text/link pair is forwarded only when a search has succeeded and text has been stored.
     * The refresh fires in every case.
     */
    override fun submitSearch() {
        lastResultUrl?.let { url ->
            searchText.value?.let { text ->
                textAndLinkListener?.invoke(text, url)
            }
        }
        notifyRefresh()
    }

    override fun toggleHired() {
        // hired starts non-null from editable, so the null check never blocks the flip.
        hired.value?.let { hired.value = it.not() }
    }

    override fun setUrlListener(listener: (String) -> Unit) {
        urlListener = listener
    }

    override fun setSearchEnabled(enabled: Boolean) {
        searchEnabled = enabled
    }

    override fun onCleared() {
        disposables.dispose()
    }

    private fun notifyRefresh() {
        refreshEvent.value = ConsumableEvent(true)
    }

    /**
     * The clear button is visible when the text is empty or an error is flagged. For example,
     * "abc" with no error hides it.
     */
    private fun updateClearButtonVisibility() {
        if (searchText.value.orEmpty().isNotEmpty() && !hasError) {
            clearButtonVisibility.value = View.GONE
        } else {
            clearButtonVisibility.value = View.VISIBLE
        }
    }

    /**
     * The add button shows only for non-empty text with no vendor selected.
     */
    private fun updateAddButtonVisibility() {
        if (searchText.value.orEmpty().isNotEmpty() && vendorSelected.value != true) {
            addButtonVisibility.value = View.VISIBLE
        } else {
            addButtonVisibility.value = View.GONE
        }
    }

    // The first text change after a vendor was selected is skipped once.
    private fun handleOnTextChanged(text: String?) {
        // Returning here leaves the text, results and selection state as setSelectedVendor left
        // them.
        if (suppressSearch) {
            suppressSearch = false
            return
        }
        searchText.value = text
        // Any new text clears the selection flag but keeps selectedVendor, so addVendor still uses
        // the earlier pick.
        vendorSelected.value = false
        updateAddButtonVisibility()
        updateClearButtonVisibility()
        // Empty text gives a null query, which skips the search, and the run block below resets
        // loading to false.
        val query = searchText.value
            ?.takeIf { it.isNotEmpty() }
            ?.also { loading.value = true }
        query?.let {
            // The category id is sent as a string. The call runs on the io scheduler and its
            // result is handled on the main thread.
            searchVendorByNameUseCase
                .searchVendors(
                    it,
                    vendorSearchCategory.categoryId.toString(),
                    SearchVendorResponse::class
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { response ->
                    when (response) {
                        is Success -> handleSearchResponse(response.value)
                        is Failure -> {
                            // Flagging the error makes the clear button visible, even when the
                            // search text is non-empty.
                            setHasError(true)
                            updateClearButtonVisibility()
                        }
                    }
                    // Loading is reset after both success and failure.
                    loading.value = false
                }
                .addTo(disposables)
        } ?: run { loading.value = false }
    }

    /**
     * Returns without any action when no vendor is selected or hired is null. Responses other than
     * Success are ignored.
     */
    override fun addVendor() {
        val item = selectedVendor ?: return
        val shouldHire = hired.value ?: return
        addVendorUseCase
            .addVendor(
                item.companyId,
                vendorSearchCategory.categoryId.toString(),
                shouldHire,
                SearchVendorAdded::class
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { response ->
                when (response) {
                    is Success -> handleVendorAdded(response.value)
                    else -> {}
                }
            }
            .addTo(disposables)
    }

    private fun handleVendorAdded(item: SearchVendorAdded) {
        // An empty URL skips the listener, but the refresh still fires.
        if (item.url.isNotEmpty()) addedUrlListener?.invoke(item.url)
        notifyRefresh()
    }

    private fun handleSearchResponse(item: SearchVendorResponse) {
        setHasError(false)
        updateClearButtonVisibility()
        lastResultUrl = item.link.url
        // One item built from three empty strings is always appended, so 3 results become a list
        // of 4 and an empty result set becomes a list of 1.
        val list = mutableListOf<SearchVendorItem>().apply {
            addAll(item.items)
            add(SearchVendorItem("", "", ""))
        }
        searchResults.value = list
    }
}
