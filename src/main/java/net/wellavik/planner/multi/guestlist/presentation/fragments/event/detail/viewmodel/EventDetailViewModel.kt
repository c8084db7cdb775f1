package net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail.viewmodel

import androidx.lifecycle.LiveData

import com.bravatec.android.lib.base.classes.ViewState

import net.wellavik.planner.multi.guestlist.presentation.commons.model.Guest
import net.wellavik.planner.multi.guestlist.presentation.commons.viewmodels.guestlist.GuestListCombiner
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail.model.EventDetailResponse
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail.model.EventDetailViewType
import net.wellavik.planner.ui.views.connectionerror.RetryListener

/**
 * Screen contract for an event's detail. Retry comes from RetryListener, and guest-list combining
 * comes from GuestListCombiner.
 */
interface EventDetailViewModel : RetryListener,
    GuestListCombiner {
    val response: EventDetailResponse
    val viewTypes: LiveData<List<EventDetailViewType>>
    val selectedViewType: LiveData<EventDetailViewType>
    val viewState: LiveData<ViewState>

    fun refresh()

    /**
     * Omitted paging arguments reach the implementation as null. preferencesToo defaults to true.
     */
    fun getDetail(
        preferencesToo: Boolean = true,
        pageSize: Int? = null,
        pageNumber: Int? = null
    )

    fun showGuestsForGroup(guests: List<Guest>, guestToAddId: Int)

    fun showGuests(guests: List<Guest>, groupToAddId: Int)

    fun showViewType(viewType: EventDetailViewType)
}
