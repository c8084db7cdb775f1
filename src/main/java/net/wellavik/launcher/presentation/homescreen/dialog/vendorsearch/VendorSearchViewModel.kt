/*
 * Backs a vendor search dialog whose selection lives in the shared home screen view model's
 * vendorHolder rather than here. Text changes run a vendor search for the holder's category, and
 * the results replace vendorItems. Picking a result stores it in the holder and then, depending on
 * which screen opened the dialog, saves it to the profile, shows the add button or just signals
 * the change. hscVM must be assigned and fetchProfile must have filled the category id before
 * searching or submitting. Every subscription goes into the base class's disposables.
 */
package net.wellavik.launcher.presentation.homescreen.dialog.vendorsearch

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import net.wellavik.domain.homescreen.profile.model.ProfileEntity
import net.wellavik.domain.homescreen.profile.usecases.GetProfileUseCase
import net.wellavik.domain.homescreen.profile.usecases.UpdateProfileUseCase
import net.wellavik.domain.homescreen.vendorsearch.model.VendorSearchEntity
import net.wellavik.domain.homescreen.vendorsearch.model.VendorSearchItemEntity
import net.wellavik.domain.homescreen.vendorsearch.usecases.VendorSearchAddUseCase
import net.wellavik.domain.homescreen.vendorsearch.usecases.VendorSearchUseCase
import net.wellavik.launcher.presentation.base.binding.TextWatcherBindings
import net.wellavik.launcher.presentation.base.lifecycle.DefaultLiveData
import net.wellavik.launcher.presentation.base.lifecycle.NonNullLiveData
import net.wellavik.launcher.presentation.base.lifecycle.ObservableChangeList
import net.wellavik.launcher.presentation.base.mvvm.BaseAndroidViewModel
import net.wellavik.launcher.presentation.homescreen.HomeScreenAndroidViewModel
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import timber.log.Timber

class VendorSearchViewModel(
    app: Application,
    private val getEditProfileUseCase: GetProfileUseCase,
    private val getVendorsSearchUseCase: VendorSearchUseCase,
    private val addVendorUseCase: VendorSearchAddUseCase,
    private val updateProfileUseCase: UpdateProfileUseCase
) : BaseAndroidViewModel(app), TextWatcherBindings.TextChangeListener, VendorSearchAdapter.VendorSearchHandler {

    private val application = app

    private val source = MutableLiveData<VendorSearchDialog.DialogOrigin>()

    val addVendorEvent = MutableLiveData<ConsumableEvent<Boolean>>()

    val vendorsLoading = DefaultLiveData(false)

    /**
     * Must be assigned before any handler or profile call runs, since nearly every method reads
     * vendorHolder through it.
     */
    lateinit var hscVM: HomeScreenAndroidViewModel

    val hasText = DefaultLiveData(false)

    val loading = DefaultLiveData(false)

    /**
     * Holds the link from the latest successful search and stays null before one. onSearchCleared
     * opens it when the dialog came from home.
     */
    private var addVendorLink: String? = null

    /**
     * Makes the next onTextChanged skip clearing the selection and searching. That call then
     * resets the flag, so only one text change is skipped per selection.
     */
    private var itemJustSelected: Boolean = false

    val searchText = MutableLiveData<String>()

    val selectedVendorName = MutableLiveData<String>()

    var addButtonVisible = MutableLiveData<Boolean>().apply { value = false }

    val searchLoading = DefaultLiveData(false)

    val vendorSelectedEvent = MutableLiveData<ConsumableEvent<Pair<String, Boolean>>>()

    val vendorItems = ObservableChangeList<VendorSearchItemEntity>()

    val expanded = NonNullLiveData(false)

    /**
     * Only turns off loading. searchLoading and vendorsLoading are reset by their own callers.
     */
    private val errorHandler: (Throwable) -> Unit = {
        loading.value = false
        Timber.tag("API_RESULT").d("%s", it.toString())
    }

    fun toggleExpanded() {
        expanded.value = !expanded.requireValue()
    }

    override fun onItemSelected(item: VendorSearchItemEntity) {
        // Set before storing the item so the text change that follows does not wipe the selection
        // just made.
        itemJustSelected = true
        hscVM.vendorHolder.selectedVendor.value = item
        when (source.value) {
            VendorSearchDialog.DialogOrigin.FROM_SUMMARY_PROFILE -> updateSelectedVendor()
            VendorSearchDialog.DialogOrigin.FROM_HOME -> {
                selectedVendorName.value = hscVM.vendorHolder.selectedVendor.value?.name
                addButtonVisible.value = true
            }
            VendorSearchDialog.DialogOrigin.FROM_EDIT_PROFILE -> notifySelectionChanged()
            // With no origin set, the item is stored in the holder but nothing else happens.
            null -> Unit
        }
    }

    override fun onTextChanged(text: String) {
        hasText.value = text.isNullOrEmpty().not()
        // Any edit the user makes drops the current selection and hides the add button before a
        // new search starts.
        if (itemJustSelected.not()) {
            hscVM.vendorHolder.selectedVendor.value = null
            addButtonVisible.value = false
            searchText.value = text
            if (searchText.value != null && searchText.value!!.isNotEmpty()) {
                searchLoading.value = true
                // Requires a non-null categoryId, which onGetProfileSuccess sets from the profile
                // venue.
                disposables.add(
                    getVendorsSearchUseCase.execute(searchText.value!!, hscVM.vendorHolder.categoryId.value!!)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally { searchLoading.value = false }
                        .subscribe(
                            { onGetVendorsSearchSuccess(it) },
                            {
                                vendorsLoading.value = false
                                errorHandler(it)
                            })
                )
                // Returning here skips the reset below, so the spinner stays on until doFinally
                // runs after success or error.
                return
            }
            // Empty text starts no search, and the selection was already cleared above.
            searchLoading.value = false
        } else {
            // Consumes the one-shot flag set in onItemSelected.
            itemJustSelected = false
        }
    }

    /**
     * From home, clearing opens the add-vendor link from the last search. This link is null if no
     * search has succeeded. From other origins, non-empty typed text becomes the selection.
     */
    override fun onSearchCleared() {
        if (source.value == VendorSearchDialog.DialogOrigin.FROM_HOME) {
            notifySelectionChanged()
            hscVM.postNavigationUrl(addVendorLink)
        } else if (!TextUtils.isEmpty(searchText.value)) {
            // Builds the entry from the current search text, with empty strings and false for the
            // other constructor arguments.
            hscVM.vendorHolder.selectedVendor.value = VendorSearchItemEntity(
                "",
                searchText.value!!,
                "",
                false
            )
            notifySelectionChanged()
        }
    }

    fun fetchProfile() {
        loading.value = true
        disposables.add(
            getEditProfileUseCase.execute()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { onGetProfileSuccess(it) },
                    errorHandler
                )
        )
    }

    fun getSource(): MutableLiveData<VendorSearchDialog.DialogOrigin> {
        return source
    }

    fun refreshProfileIfFromSummary() {
        // Only the summary origin reloads the profile.
        if (source.value == VendorSearchDialog.DialogOrigin.FROM_SUMMARY_PROFILE) fetchProfile()
    }

    /**
     * Sends only the selected vendor's id, name and listedVendor, with every other profile
     * argument null. With no selection, those three are null too.
     */
    fun updateSelectedVendor() {
        loading.value = true
        disposables.add(
            updateProfileUseCase.updateProfile(
                null, null, null, null, null,
                null, null, hscVM.vendorHolder.selectedVendor.value?.id,
                hscVM.vendorHolder.selectedVendor.value?.name,
                hscVM.vendorHolder.selectedVendor.value?.listedVendor
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { onUpdateProfileSuccess(it) },
                    errorHandler
                )
        )
    }

    private fun onGetProfileSuccess(profileEntity: ProfileEntity) {
        // A profile without a venue sets all four category fields to null. categoryId is stored as
        // a string because search and add take it that way.
        hscVM.vendorHolder.categoryId.value =
            profileEntity.venue?.categoryId?.toString()
        hscVM.vendorHolder.categoryDescription.value =
            profileEntity.venue?.categoryDescription
        hscVM.vendorHolder.categoryIcon.value =
            profileEntity.venue?.categoryIcon
        hscVM.vendorHolder.categoryUrl.value =
            profileEntity.venue?.categoryUrl
        loading.value = false
    }

    private fun onUpdateProfileSuccess(result: Boolean) {
        // A false result leaves the selection unsaved, fires no event and only stops the spinner.
        if (result) {
            hscVM.vendorHolder.selectionChangedEvent.value = ConsumableEvent(true)
            hscVM.refresh(true)
        }
        loading.value = false
    }

    /**
     * Runs after a successful add, so the home screen refreshes before listeners hear of the
     * change.
     */
    private fun closeVendorSearch() {
        hscVM.refresh()
        notifySelectionChanged()
    }

    private fun onGetVendorsSearchSuccess(searchEntity: VendorSearchEntity) {
        vendorsLoading.value = false
        addVendorLink = searchEntity.addVendorLink
        // Builds the list aside and then clears and refills vendorItems, so observers see one
        // clear followed by one bulk add.
        val temp = ObservableChangeList<VendorSearchItemEntity>()
        searchEntity.items?.let { temp.addAll(it) }
        // Empty item appended after the results
        temp.add(VendorSearchItemEntity("", "", ""))
        vendorItems.clear()
        vendorItems.addAll(temp)
    }

    fun notifySelectionChanged() {
        hscVM.vendorHolder.selectionChangedEvent.value = ConsumableEvent(true)
    }

    fun submitNewVendor(){
        // Requires the selected vendor's id and the holder's categoryId to be non-null.
        if(hscVM.vendorHolder.selectedVendor.value != null){
            // Read once, so the event and the request use the same flag. For example, true emits
            // (id, true) and sends "1", while false emits nothing and sends "0".
            val expanded = this.expanded.requireValue()
            if(expanded) {
                vendorSelectedEvent.value =
                    ConsumableEvent(Pair(hscVM.vendorHolder.selectedVendor.value!!.id!!, expanded))
            }

            disposables.add(
                addVendorUseCase.execute(
                    hscVM.vendorHolder.selectedVendor.value!!.id!!,
                    hscVM.vendorHolder.categoryId.value!!,
                    (if (expanded) "1" else "0"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // The success value is ignored, and any completed add closes the search.
                        closeVendorSearch()
                    }, errorHandler)
            )
        }
    }

    fun emitAddVendorEvent(){
        // Only signals the UI. onAddVendorConfirmed does the follow-up work.
        addVendorEvent.value = ConsumableEvent(true)
    }

    fun onAddVendorConfirmed() {
        // Fires the add navigation and selection events, then opens the category URL stored by
        // onGetProfileSuccess.
        hscVM.vendorHolder.vendorAddNavigation.value = ConsumableEvent(true)
        notifySelectionChanged()
        hscVM.postNavigationUrl(hscVM.vendorHolder.categoryUrl.value)
    }
}
