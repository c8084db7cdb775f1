/*
 * Defines the contract for a guest selection view model: methods to load or post groups, select
 * and deselect guests, and act on the current selection, plus a LiveData of ViewState for
 * observers.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.guestselector.viewmodel

import androidx.lifecycle.LiveData
import com.bravatec.android.lib.base.classes.ViewState
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.parent.GuestGroupHeaderItem
import net.wellavik.planner.multi.guestlist.presentation.commons.model.Guest

interface GuestSelectorActions {
  fun deleteSelectedGuests()
  fun setGroups(groups: List<GuestGroupHeaderItem>)
  fun changeSelectedStatus(newStatus: Int)
  fun deselectGuest(guest: Guest)
  fun postGroups()
  fun selectGuest(guest: Guest)

    fun removeSelectedFromEvent()
    /**
     * The LiveData's value type is nullable, so observers can receive null as well as a ViewState.
     */
    val state: LiveData<ViewState?>
  /**
   * Nullable, unlike selectedGuests; callers must handle null.
   */
  val eventId: Int?
  val selectedGuests: List<Guest>
}
