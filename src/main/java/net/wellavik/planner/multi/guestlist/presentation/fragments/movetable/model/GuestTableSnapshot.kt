package net.wellavik.planner.multi.guestlist.presentation.fragments.movetable.model

import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestTable

class GuestTableSnapshot(val selectedCount: Int, val guestList: List<GuestAssignment>, val tableList: List<GuestTable>) {

    /**
     * A null tableId means the guest counts towards no table.
     */
    class GuestAssignment(val guestId: Int, val tableId: Int?, val selected: Boolean)
}
