package net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.dialogs.lists

import androidx.lifecycle.MutableLiveData
import com.bravatec.android.lib.base.classes.ViewState

/**
 * What the event form's lists dialog asks of its view model: load the lists of the event, delete one,
 * and publish each step as a ViewState.
 */
interface ListsDialogViewModelBinding {
    var deleteEnabled: Boolean

    fun getLiveState(): MutableLiveData<ViewState>

    fun deleteItem(id: Int)

    fun retry()

    fun loadLists()
}
