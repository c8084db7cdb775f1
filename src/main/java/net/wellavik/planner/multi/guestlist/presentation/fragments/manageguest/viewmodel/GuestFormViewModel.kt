/*
 * Backs a guest form in which a main guest and its related guests are edited one at a time.
 * applyFormInfoStart loads the form info and turns the guest and its related guests into
 * editables. It then publishes the shown editable, the selector items and the event list through
 * formModel's subjects. Subscriptions made in init route selector clicks, typed names and event
 * toggles back into the view model, and moving between guests, adding a guest or saveCurrentGuest
 * validates and saves the shown editable. The editables list, response and the id fields are state
 * these paths share. Use-case work subscribes on the IO scheduler, results are handled on the main
 * scheduler, and every subscription goes into the manager's disposables, which onCleared clears.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.viewmodel

import androidx.lifecycle.ViewModel
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.ViewState
import com.bravatec.android.lib.base.extensions.isEmail
import com.bravatec.android.lib.base.interfaces.Converter
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import kotlin.Pair
import net.wellavik.core.core_domain_tracking.domain.entities.events.GoogleAnalyticsEvent
import net.wellavik.core.domain.guest.usecases.deleteguest.DeleteGuestError
import net.wellavik.core.domain.guest.usecases.deleteguest.DeleteGuestUseCase
import net.wellavik.core.domain.guest.usecases.getnewguestforminfo.NewGuestFormInfoError
import net.wellavik.core.domain.guest.usecases.getnewguestforminfo.NewGuestFormInfoUseCase
import net.wellavik.core.domain.guest.usecases.saveguest.GuestSaver
import net.wellavik.core.domain.guest.usecases.saveguest.SaveGuestError
import net.wellavik.core.domain.guest.usecases.saveguest.SaveGuestInput
import net.wellavik.core.domain.guest.usecases.searchguest.SearchGuestUseCase
import net.wellavik.core.domain.guest.usecases.unlinkrelatedguest.UnlinkRelatedGuestError
import net.wellavik.core.domain.guest.usecases.unlinkrelatedguest.UnlinkRelatedGuestUseCase
import net.wellavik.core.core_domain_locations.usecases.getcountrylist.GetCountryListUseCase
import net.wellavik.core.core_domain_locations.usecases.getcountrylist.GetCountryListError
import net.wellavik.planner.multi.guestlist.presentation.commons.model.Country
import net.wellavik.planner.multi.guestlist.presentation.commons.model.Guest
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.adapters.guests.GuestSelectorItem
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.GuestManageModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.ManageGuestErrors
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.guestinfo.FormInfo
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.guestinfo.FormInfoGuest
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.guestinfo.FormInfoGuestEditable
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.guestinfo.FormInfoGuestEvent
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.guestinfo.FormInfoGuestSuggestion

/**
 * Drives a form holding a main guest and its related guests in editables, showing one guest at a
 * time through formModel.data.currentEditableGuest.
 */
open class GuestFormViewModel(
    private var relatedGuestId: Int?,
    private var selectedGuestId: Int?,
    private var groupId: Int?,
    private val eventId: Int?,
    private val shouldLoadCountries: Boolean,
    private val getGuestInfoFormUseCase: NewGuestFormInfoUseCase,
    private val searchGuestUseCase: SearchGuestUseCase,
    private val unlinkGuestUseCase: UnlinkRelatedGuestUseCase,
    private val deleteGuestUseCase: DeleteGuestUseCase,
    private val saveGuestUseCase: GuestSaver,
    private val getCountryListUseCase: GetCountryListUseCase,
    private val analyticsUtils: AnalyticsUtils
) : ViewModel(), ManageGuestView, Converter {
    /**
     * Created on first access, so the init block's subscriptions and every later call share one
     * GuestManageModel.
     */
    private val state = lazy { GuestManageModel() }
    /**
     * Ordered guests of the form: upsertEditable puts a newly inserted main guest at index 0 and
     * appends related guests, and selector positions index into this list.
     */
    private val editablesLazy = lazy { mutableListOf<FormInfoGuestEditable>() }
    override val formModel: GuestManageModel get() = state.value
    private val editables: MutableList<FormInfoGuestEditable> get() = editablesLazy.value
    /**
     * Form info from the last successful load, null until then; a null value here is what lets the
     * first successful load send its tracking javascript.
     */
    override var response: FormInfo? = null
    /**
     * Filled by loadCountries with the result of each successful load.
     */
    override val countries: MutableList<Country> = ArrayList()
    /**
     * Country id of the loaded guest, compared with each country id in loadCountries to publish
     * the country name; empty until applyGuest sets it.
     */
    private var countryId: String = ""
    /**
     * Value of getSelectedId: the first successful save sets it when it is null, and
     * clearSelection sets it back to null.
     */
    private var guestId: Int? = null
    /**
     * Position of the guest last chosen in the selector; selectPosition compares each new position
     * with it to decide whether to validate.
     */
    private var selectedPosition: Int = 0
    /**
     * Written only through setLoading and read back by isFormValid; successful delete, save and
     * unlink calls set it to true.
     */
    private var saved: Boolean = false
    override fun getSelectedId(): Int? = guestId

    /**
     * Forgets the guest id that getSelectedId reports.
     */
    override fun clearSelection() = setGuestId(null)

    /**
     * Each handler below runs for every event of its stream until onCleared clears the manager's
     * disposables.
     */
    init {
        formModel.apply {
            // Adding a guest goes through reloadEditables, which adds a form only when the shown
            // guest validates and every editable has a name.
            manager.subscribe(guestSelector.clickAddGuest) {
                reloadEditables()
            }
            manager.subscribe(guestSelector.clickGuest) { position ->
                selectPosition(position)
            }
            // Typed names are sampled at most once per second; only a non-empty name while a
            // related guest is shown starts a search.
            manager.subscribe(
                information.name.throttleLast(1, TimeUnit.SECONDS)
            ) { name ->
                name.takeIf(String::isNotEmpty)?.let { query ->
                    data.currentEditableGuest.value.takeIf {
                        it?.isRelatedGuest == true
                    }?.let {
                        searchGuest(query)
                    }
                } ?: run {
                    // Reached for an empty name and also for a non-empty name while the main guest
                    // is shown, because the inner let chain then yields null instead of Unit.
                    information.hideSuggestions.onNext(true)
                }
            }
            // Each pair carries an event and a Boolean; toggleEvent reads only the event's own
            // isChecked flag.
            manager.subscribe(inviteTo.eventSelection) { pair ->
                toggleEvent(pair)
            }
        }
    }

    /**
     * Applies an event checkbox change to the shown editable's eventList; nothing happens when no
     * guest is shown or its eventList is null.
     */
    private fun toggleEvent(pair: Pair<FormInfoGuestEvent, Boolean>) {
        formModel.data.currentEditableGuest.value?.let { editable ->
            editable.eventList?.let {
                // A checked event replaces any entry with the same id, so the list keeps one entry
                // per checked event id.
                if (pair.first.isChecked) {
                    it.removeAll { info ->
                        info.id == pair.first.id
                    }
                    it.add(toFormEventInfo(pair.first))
                } else {
                    // An unchecked event keeps its entry but marks it unchecked, and toSaveInput
                    // then leaves it out; an id not in the list is ignored.
                    it.find { info ->
                        info.id == pair.first.id
                    }?.isChecked = false
                }
            }
        }
    }

    /**
     * Switches the shown guest after saving the one being left.
     */
    private fun selectPosition(position: Int) {
        try {
            // The form is disabled while switching, and finally turns it back on even when
            // validation throws.
            formModel.state.enabled = false
            // Only moving to a higher position validates; when validate throws, the save and the
            // switch are both skipped and the error goes to state.error.
            if (position > selectedPosition) {
                validate()
            }
            // Saves the guest being left without the loading indicator or the completed signal;
            // save itself refuses an empty name.
            formModel.data.currentEditableGuest.value?.let { editable ->
                save(editable)
            }
            // Stored before the bounds check, so an out-of-range position updates selectedPosition
            // without changing the shown guest.
            selectedPosition = position
            (0 until editables.size).takeIf {
                position in it
            }?.let {
                editables[position].let { editable ->
                    formModel.data.currentEditableGuest.onNext(editable)
                    formModel.guestSelector.selectItem.onNext(position)
                }
            }
            // Clears an earlier error once a switch passed without a validation failure.
            formModel.state.error.onNext(ManageGuestErrors.Cleared)
        } catch (error: ManageGuestErrors) {
            formModel.state.error.onNext(error)
        } finally {
            formModel.state.enabled = true
        }
    }

    /**
     * Validates first, then saves with showLoading true, which turns the loading indicator on and
     * emits completed on success.
     */
    override fun saveCurrentGuest() {
        try {
            validate()
            formModel.data.currentEditableGuest.value?.let { editable ->
                save(editable, true)
            }
        } catch (error: ManageGuestErrors) {
            formModel.state.error.onNext(error)
        }
    }

    fun setCountryId(id: String) {
        this.countryId = id
    }

    fun setGuestId(id: Int?) {
        this.guestId = id
    }

    /**
     * The label prefers the first name and falls back to the last name; the third argument is
     * always false here.
     */
    fun toAdapterItem(editable: FormInfoGuestEditable, selected: Boolean): GuestSelectorItem {
        return GuestSelectorItem(
            editable.name ?: editable.lastName,
            selected,
            false
        )
    }

    /**
     * A guest with an id is deleted on the server first; one without an id has never been saved
     * and is just dropped from the list.
     */
    override fun deleteCurrentGuest() {
        formModel.data.currentEditableGuest.value?.id?.let(::deleteGuest)
            ?: removeCurrentGuest()
    }

    /**
     * Share URL of the shown guest, or null when no guest is shown.
     */
    override fun getValueText(): String? = formModel.data.currentEditableGuest.value?.shareUrl

    /**
     * Exact name match in the loaded group list; null before the form info loads or when no group
     * has that name.
     */
    override fun findIdByName(groupName: String): Int? = response?.groupList?.find {
        it.name == groupName
    }?.id

    /**
     * For the main guest the group also becomes this groupId, which addNewGuestForm uses as the
     * default for new guests.
     */
    override fun setFormValue(id: Int, groupName: String) {
        formModel.data.currentEditableGuest.value?.also { editable ->
            editable.groupId = id
            editable.groupName = groupName
            if (!editable.isRelatedGuest) {
                this.groupId = id
            }
        }
        // Published even when no guest is shown.
        formModel.information.groupName.onNext(groupName)
    }

    /**
     * Disposing every subscription added to the manager stops pending use-case callbacks from
     * reaching the model once the view model is gone.
     */
    override fun onCleared() {
        formModel.manager.clearDisposables()
        super.onCleared()
    }

    /**
     * Reruns the whole form load.
     */
    override fun onRetry() {
        applyFormInfoStart()
    }

    /**
     * Loads the form for relatedGuestId and fills the form state from the result.
     */
    fun applyFormInfoStart() {
        formModel.state.loading.onNext(true)
        // Errors thrown by the use case become a Failure value, so the subscriber handles both
        // outcomes in one when.
        getGuestInfoFormUseCase.execute(
            relatedGuestId,
            FormInfo::class
        ).onErrorResumeNext { exception: Throwable ->
            Single.just(
                Failure(NewGuestFormInfoError.NewGuestFormCauseError(exception))
            )
        }.subscribeOn(
            formModel.manager.getIoScheduler()
        ).doOnSuccess { result ->
            if (result is Success && !hasResponse()) {
                // Runs on the IO thread before the result reaches the main thread, and only while
                // no response is stored, so a retry after a successful load does not track again.
                analyticsUtils.trackInWebView(
                    result.value.trackingInfo
                        .javascript
                )
            }
        }.observeOn(
            formModel.manager.getMainScheduler()
        ).subscribe { result: Result<FormInfo, ErrorResponse> ->
            when (result) {
                is Failure -> formModel.state.error.onNext(mapError(result.error))
                is Success -> {
                    // Stored before the guest is applied, because toEditable and addNewGuestForm
                    // read group names and events from response.
                    response = result.value
                    // A response without guestInfo opens an empty main guest form instead.
                    response?.guestInfo?.let(::applyGuest) ?: addNewGuestForm(false)
                    response?.let(::applyFormInfo)
                }
            }
        }.addTo(formModel.manager.disposables)
    }

    private fun hasResponse() = response != null

    /**
     * Builds the event list shown in the form and publishes it as data.eventList.
     */
    private fun applyFormInfo(info: FormInfo) {
        val eventList: MutableList<FormInfoGuestEvent> = mutableListOf()
        // With a known main guest id, each event of the form takes the menu, list, table and
        // status the guest saved for that event id.
        if (relatedGuestId != null) {
            if (info.eventList.isNullOrEmpty().not()) {
                info.eventList.forEach { event ->
                    val eventStatus = info.guestInfo?.eventList?.find { event.id == it.id }
                    // Status rule: NONE, ATTENDING and DECLINED pass through, any other saved
                    // status becomes PENDING, and an event the guest has no entry for becomes
                    // NONE.
                    eventList += FormInfoGuestEvent(
                        id = event.id,
                        selectedList = eventStatus?.selectedList,
                        selectedMenu = eventStatus?.selectedMenu,
                        selectedTable = eventStatus?.selectedTable,
                        status = eventStatus?.status?.takeIf { status ->
                            status == Guest.Status.NONE
                                    || status == Guest.Status.ATTENDING
                                    || status == Guest.Status.DECLINED
                        } ?: eventStatus?.let { Guest.Status.PENDING } ?: Guest.Status.NONE,
                        title = event.title,
                        hasMenus = event.hasMenus,
                        hasLists = event.hasLists,
                        hasTables = event.hasTables,
                    )
                }
            } else {
                // When the form lists no events, a single entry built from the guest itself is
                // used.
                eventList += guestToEvent(response?.guestInfo)
            }
        } else {
            // Without a main guest id, the form's events are used unchanged.
            eventList.addAll(info.eventList)
        }
        // Without guest info, an entry with id 0, an empty title and PENDING status is appended.
        if (info.guestInfo == null) {
            eventList += FormInfoGuestEvent(
                id = 0,
                selectedList = null,
                selectedMenu = null,
                selectedTable = null,
                status = Guest.Status.PENDING,
                title = "",
                hasMenus = true,
                hasTables = true,
                hasLists = false
            )
        }
        formModel.data.eventList.onNext(eventList)
    }

    /**
     * Builds one event entry from the guest's own id, menu, table and status, using 0 and empty
     * strings where the guest has no value.
     */
    private fun guestToEvent(guest: FormInfoGuest?): FormInfoGuestEvent {
        return FormInfoGuestEvent(
            id = guest?.id ?: 0,
            selectedMenu = FormInfoGuestEvent.SelectedMenu(
                id = guest?.selectedMenu?.id ?: 0,
                title = guest?.selectedMenu?.title ?: ""
            ),
            selectedTable = FormInfoGuestEvent.SelectedTable(
                id = guest?.selectedTable?.id ?: 0,
                name = guest?.selectedTable?.name ?: "",
                type = guest?.selectedTable?.type ?: "",
                size = guest?.selectedTable?.size ?: 0
            ),
            // Remote status codes: 0 pending, 1 attending, 2 declined
            status = when (guest?.status) {
                0 -> Guest.Status.PENDING
                1 -> Guest.Status.ATTENDING
                // Codes outside 0 to 2, and a null status, reach the else branch below and also
                // become PENDING.
                2 -> Guest.Status.DECLINED
                else -> Guest.Status.PENDING
            },
            title = "",
            hasMenus = true,
            hasLists = false,
            hasTables = true,
        )
    }

    /**
     * Turns the loaded guest and its related guests into editables, picks the one to show,
     * refreshes the selector and starts the country load.
     */
    private fun applyGuest(guest: FormInfoGuest) {
        // A guest that fails to convert is skipped, so mainEditable can be null.
        val mainEditable = toEditable(guest)?.also { editable ->
            upsertEditable(editable, editables)
        }
        // Related guests are flagged before upsertEditable so they are appended after the main
        // guest.
        guest.relatedGuestList.mapNotNull { related ->
            toEditable(related)?.apply { isRelatedGuest = true }
        }.forEach { relatedEditable ->
            upsertEditable(relatedEditable, editables)
        }

        // The guest whose id equals selectedGuestId is shown when it is in the list; otherwise the
        // main guest is shown.
        editables.firstOrNull { editable ->
            editable.id == selectedGuestId
        }?.let { editable ->
            formModel.data.currentEditableGuest.onNext(editable)
        } ?: mainEditable?.let { editable ->
            formModel.data.currentEditableGuest.onNext(editable)
        }

        // An item is marked selected when its hashCode equals the shown editable's; with no shown
        // editable the comparison is against 0.
        formModel.guestSelector.replaceItemList.onNext(editables.map { editable ->
            toAdapterItem(
                editable,
                editable.hashCode() == (formModel.data.currentEditableGuest.value?.hashCode() ?: 0)
            )
        })
        // Kept so loadCountries can publish this guest's country name.
        setCountryId(guest.idCountry)
        // Loading stays on only while countries are still to be loaded, and loadCountries turns it
        // off.
        formModel.state.loading.onNext(shouldLoadCountries)
        if (shouldLoadCountries) {
            loadCountries()
        }
    }

    /**
     * Copies the guest through Converter and then fills in group, menu and table fields; any
     * exception during conversion yields null.
     */
    private fun toEditable(guest: FormInfoGuest): FormInfoGuestEditable? {
        return try {
            guest.convert(
                FormInfoGuestEditable::class
            ).apply {
                // A guest without its own group falls back to this groupId, and the group name is
                // then looked up in response's group list.
                groupId = guest.groupId ?: this@GuestFormViewModel.groupId
                groupName = groupId?.let { this@GuestFormViewModel.groupName(it) }
                // Menu and table ids are kept as strings; a missing menu or table leaves both its
                // id and name null.
                menuId = guest.selectedMenu?.id?.toString()
                menuName = guest.selectedMenu?.title
                tableId = guest.selectedTable?.id?.toString()
                tableName = guest.selectedTable?.name
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Drops the shown guest from the list and shows the one before it, or asks to close the form
     * when no guest is left.
     */
    private fun removeCurrentGuest() {
        // The index is found by hashCode before removal. Example: removing index 2 of three shows
        // index 1, and removing index 0 shows the new index 0.
        formModel.data.currentEditableGuest.value.let { currentEditable ->
            var position = editables.indexOfFirst { editable ->
                editable.hashCode() == currentEditable?.hashCode()
            }
            // indexOfFirst returns -1 when nothing matches, which also ends at position 0.
            if (position > 0) {
                position--
            } else {
                position = 0
            }
            // Removal matches by id rather than hashCode: every editable with the same id goes,
            // and when the shown id is null that means every editable without an id.
            editables.removeAll { editable ->
                editable.id == currentEditable?.id
            }
            if (editables.size > 0) {
                editables[position].let { nextEditable ->
                    formModel.data.currentEditableGuest.onNext(nextEditable)
                    formModel.guestSelector.replaceItemList.onNext(editables.map { editable ->
                        toAdapterItem(
                            editable,
                            editable.hashCode() == nextEditable.hashCode()
                        )
                    })
                }
            } else {
                // An empty list asks the view to close the form.
                formModel.state.requestClose.onNext(true)
            }
        }
    }

    /**
     * Sends a click event with a fixed category and action to the web view tracker; an empty
     * javascript string is not sent.
     */
    override fun trackClick(label: String) {
        GoogleAnalyticsEvent(
            "PlanningToolsAuthed",
            "a-click",
            label,
            1,
            0
        ).javascript
            .takeIf { it.isNotEmpty() }
            ?.let { jsQuery ->
                analyticsUtils.trackInWebView(
                    jsQuery
                )
            }
    }

    /**
     * Deletes the guest on the server, then closes the form if it was the guest the form was
     * opened on, or otherwise removes it from the list.
     */
    private fun deleteGuest(id: Int) {
        formModel.state.loading.onNext(true)
        deleteGuestUseCase.execute(id).onErrorResumeNext { exception: Throwable ->
            Single.just(
                Failure(DeleteGuestError.UnderlyingFailure(exception))
            )
        }
            .subscribeOn(formModel.manager.getIoScheduler())
            .observeOn(formModel.manager.getMainScheduler())
            .subscribe { response: Result<Boolean, ErrorResponse> ->
                formModel.state.loading.onNext(false)
                when (response) {
                    is Failure -> formModel.state.error.onNext(mapError(response.error))
                    is Success -> {
                        // Marks the form as changed for isFormValid; loading itself was turned off
                        // just above.
                        setLoading(true)
                        if (selectedGuestId?.equals(id) == true) {
                            formModel.state.requestClose.onNext(true)
                        } else {
                            removeCurrentGuest()
                        }
                    }
                }
            }
            .addTo(formModel.manager.disposables)
    }

    /**
     * A present but empty name throws Name, and a present non-empty email that fails isEmail
     * throws Email; a null name or email passes.
     */
    @Throws(ManageGuestErrors::class)
    private fun validate() {
        formModel.data.currentEditableGuest.value?.name
            ?.takeIf { it.isEmpty() }
            ?.let { throw ManageGuestErrors.Name() }
        formModel.data.currentEditableGuest.value?.email
            ?.takeIf { it.isNotEmpty() && !it.isEmail() }
            ?.let { throw ManageGuestErrors.Email() }
    }

    /**
     * Saves one editable; one with a null or empty name is not sent and a Name error is published
     * instead.
     */
    private fun save(editable: FormInfoGuestEditable, showLoading: Boolean = false) {
        editable.name.orEmpty().length.takeIf { length ->
            length > 0
        }?.let {
            if (showLoading) {
                formModel.state.loading.onNext(true)
            }
            (editable.id?.takeIf {
                it >= 0
            }?.let { id ->
                saveGuestUseCase.saveForEvent(id, toSaveInput(editable), FormInfoGuest::class)
            } ?: saveGuestUseCase.save(toSaveInput(editable), FormInfoGuest::class))
                .onErrorResumeNext { cause: Throwable ->
                    Single.just(
                        Failure(SaveGuestError.NotSavedError(cause))
                    )
                }
                .subscribeOn(formModel.manager.getIoScheduler())
                .observeOn(formModel.manager.getMainScheduler())
                .subscribe({ response: Result<FormInfoGuest, ErrorResponse> ->
                    when (response) {
                        is Failure -> formModel.state.error.onNext(mapError(response.error))
                        is Success -> {
                            // Marks the form as changed for isFormValid.
                            setLoading(true)
                            // An editable that had no id before this save is reported as a new
                            // guest.
                            editable.id ?: run {
                                formModel.state.trackNewGuest.onNext(true)
                            }
                            // The server id is written onto the editable, so its later saves take
                            // the saveForEvent branch.
                            editable.id = response.value.id
                            // Only the first saved id becomes the selected id.
                            getSelectedId() ?: run {
                                setGuestId(editable.id)
                            }
                            // When no main guest id was known, the first saved main guest supplies
                            // it, and related guests saved later are linked to it through
                            // toSaveInput.
                            relatedGuestId ?: run {
                                if (editable.isRelatedGuest.not()) {
                                    relatedGuestId = editable.id
                                    selectedGuestId = editable.id
                                }
                            }
                            // Replaces the entry whose hashCode matches; nothing is added when
                            // none matches.
                            editables.indexOfFirst { editableOnList ->
                                editableOnList.hashCode() == editable.hashCode()
                            }.takeIf { it >= 0 }?.let { position ->
                                editables[position] = editable
                            }

                            // Only saves started from saveCurrentGuest (showLoading = true) report completion.
                            if (showLoading) {
                                formModel.state.completed.onNext(true)
                            }
                        }
                    }
                }, { })
                .addTo(formModel.manager.disposables)
        } ?: run {
            // Reached when the name is null or empty.
            formModel.state.error.onNext(ManageGuestErrors.Name())
        }
    }

    /**
     * Only checked events are sent, a null or negative status becomes 0, list, table and menu ids
     * of 0 or less become null, and a group id of -1 or null becomes 0.
     */
    private fun toSaveInput(editable: FormInfoGuestEditable): SaveGuestInput {
        return SaveGuestInput(
            editable.name ?: "",
            editable.ageRange,
            editable.gender,
            editable.isHotelNeed,
            editable.eventList.filter { info -> info.isChecked }.map { info ->
                SaveGuestInput.Event(
                    info.id,
                    info.status?.takeIf { it >= 0 } ?: 0,
                    info.selectedList?.id?.takeIf { it > 0 },
                    info.selectedTable?.id?.takeIf { it > 0 },
                    info.selectedMenu?.id?.takeIf { it > 0 }
                )
            },
            editable.id,
            when (editable.isRelatedGuest) {
                // Related guests carry the main guest id, and the main guest sends null.
                true -> relatedGuestId
                false -> null
            },
            editable.email,
            editable.phone,
            editable.mobile,
            editable.address,
            editable.zipCode,
            editable.city,
            editable.state,
            editable.notes ?: "",
            editable.lastName,
            editable.groupId?.takeIf { it != -1 } ?: 0,
            editable.idCity,
            editable.idCountry,
            status = editable.status,
            menuId = editable.menuId,
            tableId = editable.tableId
        )
    }

    /**
     * Copies the event's id, status value, menu, list and table choices and checked flag into the
     * editable's event form.
     */
    private fun toFormEventInfo(event: FormInfoGuestEvent): FormInfoGuestEditable.FormEventInfo {
        return FormInfoGuestEditable.FormEventInfo(
            event.id,
            event.status?.value,
            FormInfoGuestEditable.Selected(
                event.selectedMenu?.id,
                event.selectedMenu?.title
            ),
            FormInfoGuestEditable.Selected(
                event.selectedList?.id,
                event.selectedList?.title
            ),
            FormInfoGuestEditable.Selected(
                event.selectedTable?.id,
                event.selectedTable?.name
            ),
            event.isChecked
        )
    }

    /**
     * Loads the country list, publishes it, and publishes the name of the country whose id equals
     * countryId.
     */
    fun loadCountries() {
        getCountryListUseCase.getCountryList(Country::class)
            .onErrorResumeNext { exception: Throwable ->
                Single.just(
                    Failure(GetCountryListError.CauseError(exception))
                )
            }
            .subscribeOn(formModel.manager.getIoScheduler())
            .observeOn(formModel.manager.getMainScheduler())
            .subscribe { response: Result<List<Country>, ErrorResponse> ->
                when (response) {
                    is Failure -> {
                        formModel.state.error.onNext(mapError(response.error))
                        // Loading is turned off on both outcomes.
                        formModel.state.loading.onNext(false)
                    }
                    is Success -> {
                        countries.addAll(response.value)
                        countries.forEach { country ->
                            if (countryId == country.id) {
                                formModel.contact.countryName.onNext(country.desc)
                            }
                        }
                        formModel.contact.countries.onNext(response.value)
                        formModel.state.loading.onNext(false)
                    }
                }
            }
            .addTo(formModel.manager.disposables)
    }

    /**
     * Null before the form info loads or when no group has this id.
     */
    private fun groupName(id: Int): String? {
        return response?.groupList?.find {
            it.id == id
        }?.name
    }

    /**
     * True when the form was opened on a guest id, and also after the first successful save of the
     * main guest sets selectedGuestId.
     */
    override val isEditable: Boolean
        get() = selectedGuestId != null

    /**
     * True once any delete, save or unlink has succeeded, through setLoading.
     */
    override fun isFormValid(): Boolean = saved

    /**
     * Wraps the known use-case errors in the matching ManageGuestErrors; any other error passes
     * through unchanged.
     */
    private fun mapError(response: ErrorResponse): ErrorResponse {
        return when (response) {
            is NewGuestFormInfoError.NewGuestFormCauseError -> ManageGuestErrors.InfoNotFound(
                response
            )
            is UnlinkRelatedGuestError.NotUnlinked -> ManageGuestErrors.NotUnlinked(response)
            is DeleteGuestError.UnderlyingFailure -> ManageGuestErrors.NotDeleted(response)
            is SaveGuestError.NotSavedError -> ManageGuestErrors.NotSaved(response)
            else -> response
        }
    }

    /**
     * Sets only the flag that isFormValid returns; no loading subject is touched.
     */
    override fun setLoading(loading: Boolean) {
        this.saved = loading
    }

    /**
     * Only a related guest with an id is unlinked, and only when a main guest id is known;
     * otherwise unlinkCurrentGuest does nothing.
     */
    override fun unlinkCurrentGuest() {
        formModel.data.currentEditableGuest.value?.let { editable ->
            if (editable.isRelatedGuest && (editable.id != null)) {
                editable.id?.let { id ->
                    relatedGuestId?.let { rgd ->
                        unlinkGuest(id, rgd)
                    }
                }
            }
        }
    }

    /**
     * Unlinks on the server, then removes the guest from the list the same way as a local removal.
     */
    private fun unlinkGuest(idGuest: Int, idRelated: Int) {
        formModel.state.loading.onNext(true)
        unlinkGuestUseCase.unlinkRelatedGuest(idGuest, idRelated).onErrorResumeNext { exception: Throwable ->
            Single.just(
                Failure(UnlinkRelatedGuestError.NotUnlinked(exception))
            )
        }
            .subscribeOn(formModel.manager.getIoScheduler())
            .observeOn(formModel.manager.getMainScheduler())
            .subscribe { response: Result<Boolean, ErrorResponse> ->
                formModel.state.loading.onNext(false)
                when (response) {
                    is Failure -> formModel.state.error.onNext(mapError(response.error))
                    is Success -> {
                        setLoading(true)
                        removeCurrentGuest()
                    }
                }
            }
            .addTo(formModel.manager.disposables)
    }

    /**
     * Searches existing guests for the typed term; failures emit nothing, so the last suggestions
     * stay as they were.
     */
    fun searchGuest(term: String) {
        searchGuestUseCase.search(
            term,
            FormInfoGuestSuggestion::class
        ).onErrorResumeNext { exception: Throwable ->
            Single.just(
                Failure(ErrorResponse.Unexpected(exception))
            )
        }
            .subscribeOn(formModel.manager.getIoScheduler())
            .observeOn(formModel.manager.getMainScheduler())
            .subscribe { response: Result<List<FormInfoGuestSuggestion>, ErrorResponse> ->
                when (response) {
                    is Failure -> Unit
                    is Success -> {
                        formModel.information.suggestions.onNext(
                            filterNewSuggestions(
                                response.value
                            )
                        )
                    }
                }
            }
            .addTo(formModel.manager.disposables)
    }

    /**
     * Keeps only suggestions whose id no editable already has, so guests already in the form are
     * not offered again.
     */
    private fun filterNewSuggestions(suggestions: List<FormInfoGuestSuggestion>): List<FormInfoGuestSuggestion> {
        val newSuggestions = mutableListOf<FormInfoGuestSuggestion>()
        for (suggestion in suggestions) {
            if (editables.any { editable -> editable.id == suggestion.id }.not()) {
                newSuggestions += suggestion
            }
        }
        return newSuggestions
    }

    /**
     * Stores and saves the shown guest, then adds a related guest form; a validation failure is
     * published and nothing is added.
     */
    private fun reloadEditables() {
        try {
            validate()
            // If any editable has no name, nothing is added and no error is shown.
            if (hasAllNames()) {
                formModel.data.currentEditableGuest.value?.let { editable ->
                    upsertEditable(editable, editables)
                    save(editable)
                }
                // Every form added here is a related guest.
                addNewGuestForm(true)
            }
        } catch (error: ManageGuestErrors) {
            formModel.state.error.onNext(error)
        }
    }

    private fun hasAllNames() = editables.all { editable ->
        editable.name.isNullOrEmpty().not()
    }

    /**
     * Creates an empty editable, appends it, adds a selected item to the selector and shows it.
     */
    private fun addNewGuestForm(isRelatedGuest: Boolean) {
        // The group defaults to this groupId, or else to the group of the first main guest in the
        // list.
        val groupId = this.groupId
            ?: editables.firstOrNull { editable -> editable.isRelatedGuest.not() }?.groupId
        val newEditable = FormInfoGuestEditable(
            groupId = groupId,
            isRelatedGuest = isRelatedGuest
        )
        newEditable.groupName = groupId?.let(::groupName)
        // Events are preselected only for forms not opened on an existing guest.
        if (isEditable.not()) {
            // The first event is skipped when it is the requested one, which is added next
            val firstEvent = response?.eventList?.firstOrNull()?.takeIf { event ->
                eventId != event.id
            }
            // Example with events 5 and 7: eventId 7 gives [5, 7], eventId 5 gives [5], and a null
            // or unknown eventId gives 5 twice, which distinctBy reduces to [5].
            val requestedEvent = eventId?.let { id ->
                response?.eventList?.firstOrNull { item ->
                    item.id == id
                }
            } ?: response?.eventList?.firstOrNull()
            newEditable.eventList = listOfNotNull(
                firstEvent,
                requestedEvent
            ).distinctBy { it.id }.map { event ->
                toFormEventInfo(event)
            }.toMutableList()
        }
        // Appended at the end, in the same order as the selector's addItem.
        editables += newEditable
        formModel.guestSelector.addItem.onNext(
            GuestSelectorItem(
                selected = true
            )
        )
        formModel.data.currentEditableGuest.onNext(newEditable)
        // Countries are loaded again for each new form.
        if (shouldLoadCountries) loadCountries()
    }

    /**
     * Matching is by hashCode: a match is replaced in place, otherwise related guests go to the
     * end and a main guest to the front.
     */
    private fun upsertEditable(editable: FormInfoGuestEditable, list: MutableList<FormInfoGuestEditable>) {
        val position = list.indexOfFirst { editableOnList ->
            editableOnList.hashCode() == editable.hashCode()
        }.takeIf { it >= 0 }
        if (position != null) {
            list[position] = editable
        } else {
            if (editable.isRelatedGuest) {
                list += editable
            } else {
                list.add(0, editable)
            }
        }
    }
}
