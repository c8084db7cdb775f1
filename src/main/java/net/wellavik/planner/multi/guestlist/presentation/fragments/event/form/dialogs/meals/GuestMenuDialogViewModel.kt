/*
 * Drives a dialog that lists and deletes guest menus of one event, exposing Loading, Content and
 * Error as ViewState through one LiveData. Fetch and delete both run on the IO scheduler and
 * deliver their result on the main scheduler; unexpected exceptions become failed results, so
 * subscribe only ever sees Failure or Success. After a successful delete, deleteEnabled is set to
 * true and the menus are loaded again.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.dialogs.meals

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.ViewState
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import net.wellavik.core.domain.guest.usecases.deletemenu.DeleteMenuError
import net.wellavik.core.domain.guest.usecases.deletemenu.DeleteMenuUseCase
import net.wellavik.core.domain.guest.usecases.getmenulist.GetMenuListError
import net.wellavik.core.domain.guest.usecases.getmenulist.GetMenuListUseCase
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestMenu
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.dialogs.settings.model.EventFormSettingEvent
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.dialogs.settings.model.EventFormSettingItem

class GuestMenuDialogViewModel(
    private val eventId: Int,
    getMenuListUC: GetMenuListUseCase,
    deleteMenuUC: DeleteMenuUseCase
) : ViewModel(),
    MealsDialogViewModelBinding,
    RxDisposable by RxDisposableImpl() {

    private val getMenuListUseCase = getMenuListUC
    private val deleteMenuUseCase = deleteMenuUC

    private val liveData by lazy { MutableLiveData<ViewState>() }

    var loaded = true
    /**
     * Starts false; the only assignment in this class sets it to true after a successful delete.
     */
    override var deleteEnabled = false

    override fun getLiveState(): MutableLiveData<ViewState> = liveData

    override fun deleteItem(id: Int) {
        liveData.postValue(ViewState.Loading)
        deleteMenuUseCase.deleteFromList(eventId, id)
            // Unexpected exceptions are turned into a failed result
            .onErrorResumeNext { exception ->
                Single.just<Result<Boolean, ErrorResponse>>(Failure(ErrorResponse.Unexpected(exception)))
            }
            .subscribeOn(getIoScheduler())
            .observeOn(getMainScheduler())
            .subscribe {
                when (it) {
                    is Failure -> {
                        // A delete failing with CauseError surfaces as
                        // ViewState.Error(ResetAction); other errors are wrapped as they are, and
                        // no reload follows.
                        liveData.value = ViewState.Error(translateError(it.error))
                    }
                    is Success -> {
                        deleteEnabled = true
                        // The reload posts Loading a second time, so after one delete observers
                        // see Loading, Loading, then Content or Error.
                        loadMenus()
                    }
                }
            }
            .addTo(disposables)
    }

    override fun retry() {
        // Retries the fetch, not an earlier delete.
        loadMenus()
    }

    override fun loadMenus() {
        liveData.postValue(ViewState.Loading)
        getMenuListUseCase.fetchLists(eventId, GuestMenu::class)
            // Unexpected exceptions are turned into a failed result
            .onErrorResumeNext { exception ->
                Single.just<Result<List<GuestMenu>, ErrorResponse>>(Failure(ErrorResponse.Unexpected(exception)))
            }
            .subscribeOn(getIoScheduler())
            .map {
                // Runs on the IO thread: menus are mapped to items before observeOn switches to
                // the main scheduler.
                when (it) {
                    is Failure -> ViewState.Error(translateError(it.error))
                    is Success -> ViewState.Content(it.value.toSettingsItems())
                }
            }
            .observeOn(getMainScheduler())
            .subscribe { state -> liveData.value = state }
            .addTo(disposables)
    }

    /**
     * Both flows pass their errors through here, so either check can match on a fetch or a delete
     * error.
     */
    private fun translateError(response: ErrorResponse): ErrorResponse {
        return when (response) {
            is GetMenuListError.NotFound -> EventFormSettingEvent.ClearAction
            is DeleteMenuError.CauseError -> EventFormSettingEvent.ResetAction
            else -> response
        }
    }

    /**
     * Each menu becomes one StandardItem with its id and name as title, in the same order; an
     * empty result gives empty Content.
     */
    private fun List<GuestMenu>.toSettingsItems(): List<EventFormSettingItem.StandardItem> =
        map {
            EventFormSettingItem.StandardItem(
                id = it.id,
                title = it.name
            )
        }
}
