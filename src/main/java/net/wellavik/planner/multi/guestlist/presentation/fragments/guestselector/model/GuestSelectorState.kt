/*
 * A closed set of screen states: loaded group headers, a list of deleted guests, or nothing to
 * show.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.guestselector.model

import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.parent.GuestGroupHeaderItem
import net.wellavik.planner.multi.guestlist.presentation.commons.model.Guest

sealed class GuestSelectorState {
  /**
   * These are plain classes rather than data classes, so two instances holding equal lists are not
   * equal.
   */
  class GroupsLoaded(val groupList: List<GuestGroupHeaderItem>) : GuestSelectorState()
  class DeletedGuests(val deletedGuestList: List<Guest>) : GuestSelectorState()
  object Empty : GuestSelectorState()
}
