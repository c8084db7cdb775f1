/*
 * Screen states for pending guests: nothing to show, only a count, or the loaded list of guests.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.pending.model

import net.wellavik.planner.multi.guestlist.presentation.commons.model.PendingGuest

sealed class PendingGuestsState {
    object EmptyState : PendingGuestsState()
    class CountState(val count: Int) : PendingGuestsState()
    class LoadedState(val pendingList: List<PendingGuest>) : PendingGuestsState()
}
