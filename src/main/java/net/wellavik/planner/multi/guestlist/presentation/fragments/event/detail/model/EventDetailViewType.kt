package net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail.model

import co.com.matrimonio.launcher.R

/**
 * The ways the guests of an event can be grouped; the tabs show them in this order, under [stringResId].
 */
enum class EventDetailViewType(val stringResId: Int) {
    GROUPS(R.string.event_tab_groups),
    ATTENDANCE(R.string.event_tab_attendance),
    SEATING_CHART(R.string.event_tab_seating_chart),
    MENU(R.string.event_tab_menu),
    LISTS(R.string.event_tab_lists)
}
