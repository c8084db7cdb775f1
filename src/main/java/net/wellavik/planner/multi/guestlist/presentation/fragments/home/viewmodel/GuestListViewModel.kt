/*
 * Keeps the guest list screen's state in LiveData and fills it from use cases that run on the IO
 * scheduler and deliver on the main scheduler. A load emits Waiting, caches the GuestListResponse
 * and its event list, then emits a Content built for the selected tab. Later tab switches and
 * guest reorders rebuild Content from that cache without a new call. Moving guests, closing a form
 * and saving a typed guest each end by reloading with a group or guest id, so the list can scroll
 * back to it. Every subscription joins the shared disposables, which are cleared in onCleared.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.ViewState
import com.bravatec.android.lib.preferences.providers.PreferencesProvider
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import io.reactivex.rxkotlin.addTo
import net.wellavik.core.domain.guest.usecases.getallguests.GetAllGuestsUseCase
import net.wellavik.core.domain.guest.usecases.getemailconfirmation.EmailConfirmationUseCase
import net.wellavik.core.domain.guest.usecases.moveguesttogroup.MoveGuestToGroupUseCase
import net.wellavik.core.domain.guest.usecases.saveguest.GuestSaver
import net.wellavik.core.domain.guest.usecases.saveguest.SaveGuestInput
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.parent.GuestGroupHeaderItem
import net.wellavik.planner.multi.guestlist.presentation.commons.model.Guest
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestEvent
import net.wellavik.planner.multi.guestlist.presentation.commons.model.MessageOptions
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail.model.EventDetailViewType
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail.model.GuestStatus
import net.wellavik.planner.multi.guestlist.presentation.fragments.home.model.GuestListError
import net.wellavik.planner.multi.guestlist.presentation.fragments.home.model.GuestListResponse
import net.wellavik.planner.multi.guestlist.presentation.fragments.home.model.GuestListState

/**
 * The guest list of the wedding: loads every guest, groups them by the selected tab (groups,
 * attendance, tables, menus or lists), adds a guest typed into a group's input row, moves guests
 * between groups and checks the email confirmation before RSVP messages. userId is the user
 * key the email confirmation flag is stored under.
 */
class GuestListViewModel(
    private val userId: String?,
    private val showAdd: Boolean,
    private val enablePlusOne: Boolean,
    private val getAllGuestsUseCase: GetAllGuestsUseCase,
    private val preferencesProvider: PreferencesProvider,
    private val moveGuestToGroupUseCase: MoveGuestToGroupUseCase,
    private val emailConfirmationUseCase: EmailConfirmationUseCase,
    private val guestSaver: GuestSaver,
    private val analyticsUtils: AnalyticsUtils,
    private val isEmailInviteEntryEnabled: Boolean
) : ViewModel(), HomeViewModel, RxDisposable by RxDisposableImpl() {

    /**
     * One stream carries loading, content, one-off states such as AddGuest or SaveGuest, and
     * errors; each new value replaces the previous one.
     */
    private val viewState = MutableLiveData<ViewState>()
    private val guestEvents = MutableLiveData<List<GuestEvent>>()
    /**
     * Starts on GROUPS, and buildContent also falls back to GROUPS if this value is null.
     */
    private val selectedEventType = MutableLiveData(EventDetailViewType.GROUPS)
    /**
     * Offers every EventDetailViewType as a tab, in enum order.
     */
    private val eventTypes = MutableLiveData(EventDetailViewType.values().toList())
    /**
     * Holds the last successful load and stays null until then; while it is null, selectEventType
     * and updateGuests emit nothing new.
     */
    private var response: GuestListResponse? = null

    override fun getViewState(): LiveData<ViewState> = viewState

    override fun getResponse(): GuestListResponse? = response

    override fun getGuestEvents(): LiveData<List<GuestEvent>> = guestEvents

    override fun getSelectedEventType(): LiveData<EventDetailViewType> = selectedEventType

    override fun getEventTypes(): LiveData<List<EventDetailViewType>> = eventTypes

    override fun trackInWebView(eventScript: String) {
        analyticsUtils.trackInWebView(eventScript)
    }

    override fun isEditable(): Boolean = showAdd

    /**
     * Also decides whether the GROUPS tab allows a new group in buildContent.
     */
    override fun isGroupEditable(): Boolean = enablePlusOne

    override fun onRetry() {
        getAllGuests()
    }

    override fun selectEventType(eventType: EventDetailViewType) {
        // The tab is stored before the rebuild because buildContent reads selectedEventType; no
        // call is made, and position comes out as -1 since no ids are passed.
        selectedEventType.value = eventType
        response?.let { viewState.value = ViewState.Content(buildContent(it, null, null)) }
    }

    override fun getAllGuests(allGuests: Boolean, groupId: Int?, guestId: Int?) {
        // Waiting is emitted before the call so the screen can show loading; allGuests travels
        // only inside that state.
        viewState.value = ViewState.Content(GuestListState.Waiting(allGuests))
        // Runs on the IO scheduler and delivers on the main scheduler, because LiveData.value may
        // only be set on the main thread.
        getAllGuestsUseCase.fetchAllGuests(GuestListResponse::class)
            .subscribeOn(getIoScheduler())
            .observeOn(getMainScheduler())
            .subscribe({
                when (it) {
                    is Success -> {
                        // The response is cached before the build so that later tab switches and
                        // reorders can work from it.
                        response = it.value
                        guestEvents.value = it.value.eventList
                        // groupId and guestId only choose the scroll position of this one Content.
                        viewState.value = ViewState.Content(buildContent(it.value, groupId, guestId))
                    }
                    is Failure -> viewState.value = ViewState.Error(mapError(it.error))
                }
            }, { viewState.value = ViewState.Error(GuestListError.ThrowableError(it)) })
            .addTo(disposables)
    }

    override fun updateGuests(guests: List<Guest>, position: Int) {
        // Only the guest list is replaced, in a copy of the cache, and nothing is sent to the
        // server; with no cached response the result stays null and no state is emitted.
        response = response?.copy(guestList = guests)?.also {
            // The caller's position replaces the -1 that buildContent computes here, since it gets
            // no ids.
            viewState.value = ViewState.Content(buildContent(it, null, null).withPosition(position))
        }
    }

    override fun moveTo(guests: List<Guest>, groupId: Int) {
        // Only guest ids are sent; on success the whole list reloads with groupId so the view can
        // scroll to the target group.
        moveGuestToGroupUseCase.moveGuests(guests.map { it.id }, groupId)
            .subscribeOn(getIoScheduler())
            .observeOn(getMainScheduler())
            .subscribe({
                when (it) {
                    is Success -> getAllGuests(false, groupId = groupId)
                    is Failure -> viewState.value = ViewState.Error(GuestListError.CauseError(it.error))
                }
            }, { viewState.value = ViewState.Error(GuestListError.ThrowableError(it)) })
            .addTo(disposables)
    }

    override fun getEmailConfirmation(options: MessageOptions?) {
        // A Success emits EmailConfirmed with the returned flag; a Failure and a thrown error both
        // emit MessageError with the same options, so the screen still knows which message was
        // asked for.
        emailConfirmationUseCase.getEmailConfirmation(userId.orEmpty())
            .subscribeOn(getIoScheduler())
            .observeOn(getMainScheduler())
            .subscribe({
                viewState.value = when (it) {
                    is Success -> ViewState.Content(GuestListState.EmailConfirmed(options, it.value))
                    is Failure -> ViewState.Error(GuestListError.MessageError(options))
                }
            }, { viewState.value = ViewState.Error(GuestListError.MessageError(options)) })
            .addTo(disposables)
    }

    /**
     * Without the email invite entry the confirmation is not asked for.
     */
    override fun onRequestMessage(option: MessageOptions) {
        if (isEmailInviteEntryEnabled) {
            getEmailConfirmation(option)
        } else {
            // Treated as confirmed, so the screen carries on as it would after a positive check.
            viewState.value = ViewState.Content(GuestListState.EmailConfirmed(option, true))
        }
    }

    override fun closeForm(closedGroupId: Int?) {
        // Reloads the list and passes the closed group so the view returns to it.
        getAllGuests(false, groupId = closedGroupId)
    }

    /**
     * Saves a guest typed into the input row of a group; a blank name saves nothing.
     */
    private fun saveGuest(groupId: Int?, name: String) {
        if (name.isBlank()) return
        // The stored name is trimmed, while SaveGuest below reports the name as typed; every guest
        // added this way is an adult with no hotel need and no events.
        val input = SaveGuestInput(
            name = name.trim(),
            ageRange = ADULT,
            isHotelNeed = false,
            eventList = emptyList(),
            groupId = groupId
        )
        guestSaver.save(input, Guest::class)
            .subscribeOn(getIoScheduler())
            .observeOn(getMainScheduler())
            .subscribe({
                when (it) {
                    is Success -> {
                        viewState.value = ViewState.Content(GuestListState.SaveGuest(name))
                        // The reload passes the new guest's id, which takes precedence over
                        // groupId when the position is chosen, so the list scrolls to that guest.
                        getAllGuests(false, groupId = groupId, guestId = it.value.id)
                    }
                    is Failure -> viewState.value = ViewState.Error(GuestListError.CauseError(it.error))
                }
            }, { viewState.value = ViewState.Error(GuestListError.ThrowableError(it)) })
            .addTo(disposables)
    }

    private fun buildContent(response: GuestListResponse, groupId: Int?, guestId: Int?): GuestListState.Content {
        // Only the GROUPS tab gets callbacks: tapping a group's row emits AddGuest with its id,
        // and typing a name calls saveGuest. The other tabs group the same guests by status,
        // table, menu or list, and they are read-only.
        val groups: List<GuestGroupHeaderItem> = when (selectedEventType.value ?: EventDetailViewType.GROUPS) {
            EventDetailViewType.GROUPS -> combineGroupsAndGuests(
                response.groupList,
                response.guestList,
                Guest::groupId,
                allowNewGroup = isGroupEditable(),
                onGroupIdSelected = { viewState.value = ViewState.Content(GuestListState.AddGuest(it)) },
                onGroupNameChanged = { id, name -> saveGuest(id, name) }
            )
            // Attendance headers come from the fixed guestStatuses, not from the response.
            EventDetailViewType.ATTENDANCE -> combineGroupsAndGuests(
                guestStatuses, response.guestList, Guest::statusId, onGroupIdSelected = null
            )
            EventDetailViewType.SEATING_CHART -> combineGroupsAndGuests(
                response.tableList, response.guestList, Guest::tableId, onGroupIdSelected = null
            )
            EventDetailViewType.MENU -> combineGroupsAndGuests(
                response.menuList, response.guestList, Guest::menuId, onGroupIdSelected = null
            )
            EventDetailViewType.LISTS -> combineGroupsAndGuests(
                response.list, response.guestList, Guest::listId, onGroupIdSelected = null
            )
        }
        // Example: after guest 17 is saved into group 4, guestId 17 wins and the guest's last
        // position is used; with neither id the position is -1.
        val position = when {
            guestId != null -> groups.getLastPositionOfGuest(guestId)
            groupId != null -> groups.getPositionOfGroup(groupId)
            else -> -1
        }
        // guestCount is the size of the loaded guest list, while totalGuests is taken as the
        // response gives it; title is always null here.
        return GuestListState.Content(
            groupList = groups,
            banner = response.banner,
            showOnboarding = response.showOnboarding,
            totalGuests = response.totalGuests,
            title = null,
            attendingCount = response.totalAttending,
            declinedCount = response.totalDeclined,
            guestCount = response.guestList.size,
            position = position
        )
    }

    /**
     * Rebuilds the Content with every field unchanged except position.
     */
    private fun GuestListState.Content.withPosition(position: Int) = GuestListState.Content(
        groupList, banner, showOnboarding, totalGuests, title, attendingCount, declinedCount, guestCount, position
    )

    /**
     * No-internet errors reach the connection error view as they are.
     */
    private fun mapError(error: ErrorResponse): ErrorResponse =
        if (error is ErrorResponse.NoInternet) error else GuestListError.CauseError(error)

    override fun onCleared() {
        // Disposing first stops pending calls from writing to the LiveData of a cleared view
        // model.
        clearDisposables()
        super.onCleared()
    }

    companion object {
        /**
         * Age range of a guest added by name only.
         */
        private const val ADULT = 1

        /**
         * Every status except NONE becomes an attendance header, built once and shared by all
         * instances.
         */
        private val guestStatuses = Guest.Status.values()
            .filter { it != Guest.Status.NONE }
            .map { GuestStatus(it) }
    }
}
