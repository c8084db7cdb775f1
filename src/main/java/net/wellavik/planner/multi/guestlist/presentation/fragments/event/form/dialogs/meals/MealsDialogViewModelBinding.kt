package net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.dialogs.meals

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bravatec.android.lib.base.classes.ViewState
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.dialogs.settings.viewmodel.EventFormSettingsViewModel

/**
 * What the event form's menus dialog asks of its view model: load the menus of the event, delete one,
 * and publish each step as a ViewState.
 */
interface MealsDialogViewModelBinding : EventFormSettingsViewModel {
    var deleteEnabled: Boolean

    fun getLiveState(): MutableLiveData<ViewState>

    fun deleteItem(id: Int)

    fun retry()

    fun loadMenus()

    // The settings dialog that shows the menus reads these members under its own names.
    override fun getViewState(): LiveData<ViewState> = getLiveState()

    override fun loadItems() = loadMenus()

    /** A tap on an item's delete icon. */
    override fun removeItem(itemId: Int) = deleteItem(itemId)

    /** The dialog tells its opener only once something was deleted. */
    override fun canSave(): Boolean = deleteEnabled

    override fun onRetry() = retry()

    /** The loading view follows the view state alone. */
    override fun setLoading(loading: Boolean) = Unit
}
