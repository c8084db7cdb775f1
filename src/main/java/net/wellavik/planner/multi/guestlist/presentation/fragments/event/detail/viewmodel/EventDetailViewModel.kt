/*
 * Declares what the event detail screen can ask of its view model: load settings and the event
 * detail, switch between tab view types and move guests into a group, list or menu. It also acts
 * as a retry listener and a guest list combiner. The screen observes tabs, viewType and viewState
 * as LiveData.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail.viewmodel

import androidx.lifecycle.LiveData

import com.bravatec.android.lib.base.classes.ViewState

import net.wellavik.planner.multi.guestlist.presentation.commons.model.Guest
import net.wellavik.planner.multi.guestlist.presentation.commons.viewmodels.guestlist.GuestListCombiner
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail.model.EventDetailResponse
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail.model.EventDetailViewType
import net.wellavik.planner.ui.views.connectionerror.RetryListener

interface EventDetailViewModel : RetryListener,
    GuestListCombiner {
    /**
     * Null until the first detail has loaded.
     */
    var response: EventDetailResponse?
    val tabs: LiveData<List<EventDetailViewType>>
    val viewType: LiveData<EventDetailViewType>
    val viewState: LiveData<ViewState>

    fun getSettings()

    /**
     * guestId, then groupId, names the row to scroll to once the detail is loaded.
     */
    fun getDetail(
        forceRefresh: Boolean = true,
        guestId: Int? = null,
        groupId: Int? = null
    )

    fun showViewType(tab: EventDetailViewType)

    /**
     * Each move call takes the guests to move and the id of the target group, list or menu.
     */
    fun moveToGroup(guestsToMove: List<Guest>, groupId: Int)

    fun moveToList(guestsToMove: List<Guest>, listId: Int)

    fun moveToMenu(guestsToMove: List<Guest>, menuId: Int)
}
