/*
 * Declares the pending-guests screen's actions: reading view state, loading, confirming one,
 * several or rejecting guests, and reading the IDs already handled, plus retry.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.pending.viewmodel

import androidx.lifecycle.LiveData
import com.bravatec.android.lib.base.classes.ViewState
import net.wellavik.planner.ui.views.connectionerror.RetryListener

interface PendingGuestsActions : RetryListener {
    fun getViewState(): LiveData<ViewState>
    fun loadPendingGuests()
    fun confirmGuest(guestId: Int)
    fun rejectGuest(guestId: Int)
    fun confirmAllGuests(guestIdList: List<Int>)
    fun getProcessedGuestIds(): Set<Int>
}
