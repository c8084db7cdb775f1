/*
 * States of the add-guests list. The list can be shown whole or filtered, refreshed with an update
 * flag, or reset with no data attached.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.addguest.model

import net.wellavik.planner.multi.guestlist.presentation.fragments.addguest.adapter.GuestGroupItem

sealed class GuestListState {
    data class AllGuests(val guestList: List<GuestGroupItem>) : GuestListState()
    data class FilteredGuests(val guestList: List<GuestGroupItem>) : GuestListState()
    data class RefreshList(val parentItems: List<GuestGroupItem>, val updateList: Boolean) : GuestListState()
    object Reset : GuestListState()
}
