/*
 * Contract between the add-guests screen and its view model. It exposes the view state as LiveData
 * plus a guest count and a search flag. It also offers actions to load, search, select, deselect
 * and add guests, and it is a `RetryListener` as well.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.addguest.viewmodel

import androidx.lifecycle.LiveData
import com.bravatec.android.lib.base.classes.ViewState
import net.wellavik.planner.multi.guestlist.presentation.commons.model.Guest
import net.wellavik.planner.ui.views.connectionerror.RetryListener

interface AddGuestsView : RetryListener {
    val viewState: LiveData<ViewState>
    val guestCount: Int
    val isSearchActive: Boolean

    fun addSelectedGuests()
    fun loadGuests()
    fun setAllSelected(isSelected: Boolean)
    fun deselectGuest(guest: Guest)
    fun searchGuests(text: String)
}
