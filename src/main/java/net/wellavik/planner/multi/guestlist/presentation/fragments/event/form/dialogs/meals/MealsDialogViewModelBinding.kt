package net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.dialogs.meals

import androidx.lifecycle.MutableLiveData
import com.bravatec.android.lib.base.classes.ViewState

/**
 * What the event form's menus dialog asks of its view model: load the menus of the event, delete one,
 * and publish each step as a ViewState.
 */
interface MealsDialogViewModelBinding {
    var deleteEnabled: Boolean

    fun getLiveState(): MutableLiveData<ViewState>

    fun deleteItem(id: Int)

    fun retry()

    fun loadMenus()
}
