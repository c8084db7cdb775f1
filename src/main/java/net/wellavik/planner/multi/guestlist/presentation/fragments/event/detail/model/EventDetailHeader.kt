package net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail.model

/**
 * Summary at the top of an event: its icon, title and the guest counts.
 */
data class EventDetailHeader(
    val iconUrl: String,
    val title: String,
    val guestCount: Int,
    val attendingGuestCount: Int,
    val declinedGuestCount: Int
)
