package net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail.model

/**
 * The ways the guests of an event can be grouped; the tabs show them in this order.
 */
enum class EventDetailViewType {
    GROUPS,
    ATTENDANCE,
    SEATING_CHART,
    MENU,
    LISTS
}
