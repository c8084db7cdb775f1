/*
 * Serializable input to the move-table flow: the selected count, each guest with its current table
 * and selected flag, and the tables.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.movetable.model

import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestTable
import java.io.Serializable

class GuestTableSnapshot(val selectedCount: Int, val guestList: List<GuestAssignment>, val tableList: List<GuestTable>) : Serializable {

    class GuestAssignment(val guestId: Int, val tableId: Int?, val selected: Boolean) : Serializable
}
