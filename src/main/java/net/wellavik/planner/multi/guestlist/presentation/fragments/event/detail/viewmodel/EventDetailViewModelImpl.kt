/*
 * Loads one event's detail and form settings through use cases and exposes the outcome as LiveData
 * for a tabbed guest screen. Each request is an Rx Single that runs on the IO scheduler, turns any
 * thrown error into a Failure, maps Failure or Success to ViewState.Error or ViewState.Content,
 * and writes the result to viewState on the main scheduler. A successful detail load is cached in
 * response, and buildViewStateFor regroups its guests for whichever tab is selected. Moving guests
 * calls a move use case and then reloads the detail. While viewState holds a LoadingState,
 * getDetail, moveToGroup and moveToMenu return early, and every subscription is disposed in
 * onCleared.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.ViewState
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import io.reactivex.rxkotlin.addTo
import net.wellavik.core.domain.guest.usecases.geteventsettingforminfo.FormInfoError
import net.wellavik.core.domain.guest.usecases.geteventsettingforminfo.FormInfoUseCase
import net.wellavik.core.domain.guest.usecases.getevent.EventDetailUseCase
import net.wellavik.core.domain.guest.usecases.moveguesttogroup.MoveGuestError
import net.wellavik.core.domain.guest.usecases.moveguesttogroup.MoveGuestToGroupUseCase
import net.wellavik.core.domain.guest.usecases.moveguesttolist.MoveGuestToListError
import net.wellavik.core.domain.guest.usecases.moveguesttolist.MoveGuestToListUseCase
import net.wellavik.core.domain.guest.usecases.moveguesttomenu.MoveGuestToMenuError
import net.wellavik.core.domain.guest.usecases.moveguesttomenu.MoveGuestToMenuUseCase
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.child.GuestItem
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.parent.GuestGroupHeaderItem
import net.wellavik.planner.multi.guestlist.presentation.commons.model.EventFormInfo
import net.wellavik.planner.multi.guestlist.presentation.commons.model.Guest
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail.model.EventDetailErrors
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail.model.EventDetailHeader
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail.model.EventDetailResponse
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail.model.EventDetailViewState
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail.model.EventDetailViewType
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail.model.GuestStatus
import io.reactivex.Single

class EventDetailViewModelImpl(
    private val eventId: Int,
    private val getEventUC: EventDetailUseCase,
    private val getEventSettingsUC: FormInfoUseCase,
    private val moveGuestToGroupUC: MoveGuestToGroupUseCase,
    private val moveGuestToListUC: MoveGuestToListUseCase,
    private val moveGuestToMenuUC: MoveGuestToMenuUseCase,
    private val analyticsUtils: AnalyticsUtils,
    private val editable: Boolean
) : ViewModel(), EventDetailViewModel, RxDisposable by RxDisposableImpl() {

    /**
     * Starts on GROUPS; only showViewType changes it, and every rebuild reads it to decide how
     * guests are grouped.
     */
    override val viewType: MutableLiveData<EventDetailViewType> by lazy {
        MutableLiveData(EventDetailViewType.GROUPS)
    }

    /**
     * Stays empty until getSettings succeeds and filterTabsBySettings posts the tabs that are
     * allowed.
     */
    override val tabs: MutableLiveData<List<EventDetailViewType>> by lazy {
        MutableLiveData<List<EventDetailViewType>>(listOf())
    }

    /**
     * Single channel for loading, content, page-number and error states; isLoading inspects its
     * current value to block overlapping requests.
     */
    override val viewState: MutableLiveData<ViewState> by lazy {
        MutableLiveData<ViewState>()
    }

    /**
     * Null until the first successful getDetail; while null, buildViewStateFor yields an error
     * state and the first-load tracking in getDetail is still pending.
     */
    override var response: EventDetailResponse? = null

    /**
     * Constant true, and isEditable reports it, while isGroupEditable reports the constructor flag
     * instead.
     */
    private val moveEnabled = true

    /**
     * Wraps a page index in PageNumberState and posts it, so it can be invoked from any thread.
     */
    private val pageChangeListener: (Int) -> Unit = {
        viewState.postValue(ViewState.Content(EventDetailViewState.PageNumberState(it)))
    }

    fun hasResponse() = response != null

    companion object {
        /**
         * Every Guest.Status except NONE, wrapped as GuestStatus; these act as the groups for the
         * ATTENDANCE tab and are built once for all instances.
         */
        private val guestStatuses = Guest.Status.values()
            .filter { it != Guest.Status.NONE }
            .map { GuestStatus(it) }
    }

    fun isLoading(): Boolean {
        // True only when viewState holds Content wrapping a LoadingState; a null value, an Error
        // or any other content counts as not loading.
        return (viewState.value as? ViewState.Content<*>)?.value is EventDetailViewState.LoadingState
    }

    override fun onCleared() {
        // Disposing here stops pending use-case callbacks from writing to viewState after the
        // ViewModel is cleared.
        disposables.dispose()
        super.onCleared()
    }

    override fun isGroupEditable(): Boolean {
        return editable
    }

    /**
     * Replaces the guests of the loaded detail and rebuilds the current tab from it.
     */
    override fun updateGuests(guests: List<Guest>, position: Int) {
        // When nothing is loaded yet the safe call skips both the copy and the rebuild, so
        // viewState is left unchanged.
        response = response?.copy(guestList = guests)?.also {
            viewState.value = buildViewStateFor(viewType.value ?: EventDetailViewType.GROUPS)
        }
    }

    override fun isEditable(): Boolean {
        return moveEnabled
    }

    override fun onRetry() {
        getDetail()
    }

    override fun getSettings() {
        // Has no loading guard; any thrown error becomes FormInfoError.NotFoundError, which
        // mapError turns into SettingsFormError.
        getEventSettingsUC.fetchFormInfo(eventId, EventFormInfo::class)
            .onErrorResumeNext { exception: Throwable ->
                Single.just(Failure(FormInfoError.NotFoundError(exception)))
            }
            .subscribeOn(getIoScheduler())
            .map {
                when (it) {
                    is Failure -> ViewState.Error(mapError(it.error))
                    is Success -> {
                        // Runs inside map on the IO scheduler, which is why filterTabsBySettings
                        // uses postValue rather than setting the value.
                        filterTabsBySettings(it.value.settings)
                        ViewState.Content(EventDetailViewState.SettingsContent(it.value))
                    }
                }
            }
            .observeOn(getMainScheduler())
            .subscribe {
                viewState.value = it
            }
            .addTo(disposables)
    }

    override fun getDetail(forceRefresh: Boolean, guestId: Int?, groupId: Int?) {
        // A second call while a load is still shown is ignored instead of starting a parallel
        // request.
        if (isLoading()) return
        // The forceRefresh flag is carried into LoadingState as its retry value.
        postLoading(forceRefresh)
        getEventUC.getEventDetail(eventId, EventDetailResponse::class)
            .onErrorResumeNext { throwable: Throwable ->
                Single.just(Failure(ErrorResponse.Unexpected(throwable)))
            }
            .subscribeOn(getIoScheduler())
            .doOnSuccess {
                // Tracking is only sent on the first successful load
                if (it is Success && !hasResponse()) {
                    // doOnSuccess runs before map stores the result, so on the first success
                    // hasResponse is still false and tracking fires exactly then.
                    analyticsUtils.trackInWebView(it.value.trackingInfo.javascript)
                }
            }
            .map {
                when (it) {
                    is Failure -> ViewState.Error(mapError(it.error))
                    is Success -> {
                        // Stored before building because buildViewStateFor reads the field rather
                        // than taking the response as an argument.
                        response = it.value
                        val selectedViewType = viewType.value ?: EventDetailViewType.GROUPS
                        // Marks the content as a reload, and guestId or groupId choose the
                        // position the list should point at.
                        buildViewStateFor(selectedViewType, true, guestId, groupId)
                    }
                }
            }
            .observeOn(getMainScheduler())
            .subscribe {
                viewState.value = it
            }
            .addTo(disposables)
    }

    fun mapError(errorResponse: ErrorResponse): ErrorResponse {
        // Settings not-found errors become SettingsFormError, the three move failures become
        // UnexpectedEventError wrapping the original, and any other error is returned unchanged.
        return when (errorResponse) {
            is FormInfoError.NotFoundError -> EventDetailErrors.SettingsFormError(errorResponse)
            is MoveGuestError.NotMoved,
            is MoveGuestToListError.MoveGuestToListNotMoved,
            is MoveGuestToMenuError.MoveGuestToMenuNotMoved -> EventDetailErrors.UnexpectedEventError(
                errorResponse
            )
            else -> errorResponse
        }
    }

    /**
     * Uses postValue, so the loading state is applied asynchronously on the main thread.
     */
    fun postLoading(retry: Boolean=true) {
        viewState.postValue(ViewState.Content(EventDetailViewState.LoadingState(retry)))
    }

    private fun filterTabsBySettings(
        settings: EventFormInfo.Settings
    ) {
        // Keeps enum order and drops only MENU when menus are disabled and SEATING_CHART when
        // tables are disabled; with menus off and tables on, every type except MENU remains.
        tabs.postValue(
            EventDetailViewType.values().filter {
                when {
                    it == EventDetailViewType.MENU && !settings.isMenuEnabled -> false
                    it == EventDetailViewType.SEATING_CHART && !settings.isTableEnabled -> false
                    else -> true
                }
            }
        )
    }

    override fun showViewType(tab: EventDetailViewType) {
        // Selecting the tab already shown does nothing; otherwise the tab is set at once and the
        // rebuilt state is posted.
        if (viewType.value != tab) {
            viewType.value = tab
            viewState.postValue(buildViewStateFor(tab))
        }
    }

    override fun moveToGroup(
        guestsToMove: List<Guest>,
        groupId: Int
    ) {
        // Same guard as getDetail, so a move cannot start while a load is displayed.
        if (isLoading()) return
        postLoading()
        moveGuestToGroupUC.moveGuests(guestsToMove.map { it.id }, groupId)
            .onErrorResumeNext { throwable: Throwable ->
                Single.just(Failure(MoveGuestError.NotMoved(throwable)))
            }
            .subscribeOn(getIoScheduler())
            .map {
                when (it) {
                    is Failure -> ViewState.Error(mapError(it.error))
                    is Success -> ViewState.Content(it)
                }
            }
            .observeOn(getMainScheduler())
            .subscribe {
                // The result replaces the LoadingState before getDetail runs; without that order
                // getDetail's isLoading guard would return and no reload would happen.
                viewState.value = it
                // Reloads positioned on the target group, so the list can point at where the
                // guests went.
                if (it is ViewState.Content<*>) getDetail(groupId = groupId)
            }
            .addTo(disposables)
    }

    override fun moveToList(
        guestsToMove: List<Guest>,
        listId: Int
    ) {
        // Unlike the other moves, this one neither checks nor posts a loading state.
        moveGuestToListUC.moveToList(guestsToMove.map { it.id }, listId, eventId)
            .onErrorResumeNext { throwable: Throwable ->
                Single.just(Failure(MoveGuestToListError.MoveGuestToListNotMoved(throwable)))
            }
            .subscribeOn(getIoScheduler())
            .doOnSuccess {
                // A successful move starts the reload with listId as the group to position on.
                if (it is Success) getDetail(groupId = listId)
            }
            .map {
                when (it) {
                    is Failure -> ViewState.Error(mapError(it.error))
                    is Success -> ViewState.Content(it)
                }
            }
            .observeOn(getMainScheduler())
            .subscribe { viewState.value = it }
            .addTo(disposables)
    }

    override fun moveToMenu(
        guestsToMove: List<Guest>,
        menuId: Int
    ) {
        // Same guard and loading state as moveToGroup.
        if (isLoading()) return
        postLoading()
        moveGuestToMenuUC.moveToMenu(guestsToMove.map { it.id }, menuId, eventId)
            .onErrorResumeNext { throwable: Throwable ->
                Single.just(Failure(MoveGuestToMenuError.MoveGuestToMenuNotMoved(throwable)))
            }
            .subscribeOn(getIoScheduler())
            .map {
                when (it) {
                    is Failure -> ViewState.Error(mapError(it.error))
                    is Success -> ViewState.Content(it)
                }
            }
            .observeOn(getMainScheduler())
            .subscribe { result ->
                viewState.value = result
                // As in moveToGroup, the result is written first so the reload is not blocked by
                // the LoadingState.
                if (result is ViewState.Content<*>) getDetail(groupId = menuId)
            }
            .addTo(disposables)
    }

    /**
     * Copies the icon, title and the total, attending and declined counts straight from the
     * response.
     */
    fun buildHeader(
        response: EventDetailResponse
    ) = EventDetailHeader(
        response.iconUrl,
        response.title,
        response.totalGuests,
        response.totalAttending,
        response.totalDeclined
    )

    /**
     * Regroups the cached response's guests for one tab; isReloadingNeeded and its negation are
     * passed as two separate content flags, and index tells the screen which position to point at.
     */
    fun buildViewStateFor(
        selectedViewType: EventDetailViewType,
        isReloadingNeeded: Boolean = false,
        guestId: Int? = null,
        groupId: Int? = null
    ): ViewState {
        val currentResponse = response
        return if (currentResponse != null) {
            currentResponse.run {
                // Each tab pairs a different container list with the Guest property that assigns a
                // guest to it, such as tableId for SEATING_CHART.
                val groups: List<GuestGroupHeaderItem> = when (selectedViewType) {
                    EventDetailViewType.GROUPS -> combineGroupsAndGuests(
                        groupList,
                        guestList,
                        Guest::groupId,
                        onGroupIdSelected = null
                    ).filter { groupItem ->
                        // Only groups that contain at least one guest are shown
                        groupItem.subItems?.filterIsInstance<GuestItem>()
                            ?.any { guestItem -> guestItem.guest != null } == true
                    }
                    // Unlike GROUPS, this and the remaining tabs keep containers that have no
                    // guests.
                    EventDetailViewType.SEATING_CHART -> combineGroupsAndGuests(
                        tableList,
                        guestList,
                        Guest::tableId,
                        onGroupIdSelected = null
                    )
                    EventDetailViewType.LISTS -> combineGroupsAndGuests(
                        listList,
                        guestList,
                        Guest::listId,
                        onGroupIdSelected = null
                    )
                    EventDetailViewType.ATTENDANCE -> combineGroupsAndGuests(
                        guestStatuses,
                        guestList,
                        Guest::statusId,
                        onGroupIdSelected = null
                    )
                    EventDetailViewType.MENU -> combineGroupsAndGuests(
                        menuList,
                        guestList,
                        Guest::menuId,
                        onGroupIdSelected = null
                    )
                }.toList()

                // A guest id takes precedence over a group id; with neither, the index is -1.
                val index = when {
                    guestId != null -> groups.getLastPositionOfGuest(guestId)
                    groupId != null -> groups.getPositionOfGroup(groupId)
                    else -> -1
                }
                // The pending-guests banner is kept only when its count is above zero, so 3 keeps
                // it while 0 or a missing banner gives null.
                ViewState.Content(
                    EventDetailViewState.EventDetailContent(
                        buildHeader(this),
                        groups,
                        banner,
                        pendingGuestsBanner.takeIf {
                            (it?.pendingNumber ?: 0) > 0
                        },
                        isReloadingNeeded,
                        !isReloadingNeeded,
                        index
                    )
                )
            }
        } else {
            // Reached when, for example, showViewType runs before the first successful load.
            ViewState.Error(NullPointerException())
        }
    }
}
