/*
 * The kinds of content that EventDetailViewModelImpl wraps in ViewState.Content, so the screen can
 * pick its rendering with an exhaustive when.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail.model

import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.parent.GuestGroupHeaderItem
import net.wellavik.planner.multi.guestlist.presentation.commons.model.Banner
import net.wellavik.planner.multi.guestlist.presentation.commons.model.EventFormInfo
import net.wellavik.planner.multi.guestlist.presentation.commons.model.PendingGuestsBanner

/**
 * Contents of the event detail screen.
 */
sealed class EventDetailViewState {
    /**
     * retry carries getDetail's forceRefresh flag, or true when postLoading runs with its default.
     */
    data class LoadingState(val retry: Boolean) : EventDetailViewState()
    /**
     * Posted by the view model's page-change listener with the new page index.
     */
    data class PageNumberState(val page: Int) : EventDetailViewState()
    /**
     * getSettings emits this after filtering the tabs from the same settings.
     */
    data class SettingsContent(val formInfo: EventFormInfo) : EventDetailViewState()

    /**
     * scrollPosition is the index of the row to show, or -1 for none.
     */
    data class EventDetailContent(
        val header: EventDetailHeader,
        val groups: List<GuestGroupHeaderItem>,
        val banner: Banner?,
        val pendingGuestsBanner: PendingGuestsBanner?,
        val isReloadingNeeded: Boolean,
        val isTabChanged: Boolean,
        val scrollPosition: Int
    ) : EventDetailViewState()
}
