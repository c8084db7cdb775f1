/*
 * Backs the checklist card with Rx use cases. loadCard fetches the checklist, runs its tracking
 * script and publishes it through card, moving state to Dismissed or to a Message. updateItem
 * reports each task update on itemLiveData. All subscriptions join disposables, which onCleared
 * disposes.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.checklist.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import io.reactivex.rxkotlin.addTo
import net.wellavik.domain.homescreen.checklist.ChecklistEntity
import net.wellavik.domain.homescreen.checklist.ChecklistItemEntity
import net.wellavik.domain.homescreen.checklist.usecases.getchecklist.GetChecklistUseCase
import net.wellavik.domain.homescreen.checklist.usecases.updatetask.UpdateTaskUseCase
import net.wellavik.launcher.presentation.base.mvvm.ViewAction
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl

data class CheckListCardViewModelImpl(
    private val getUseCase: GetChecklistUseCase,
    private val updateUseCase: UpdateTaskUseCase,
    private val analyticsUtils: AnalyticsUtils
) : ViewModel(), CheckListCardViewModel, RxDisposable by RxDisposableImpl() {

    override val card by lazy { MutableLiveData<ConsumableEvent<ChecklistEntity>?>() }
    /**
     * State starts as Hidden, set when the lazy value is first read.
     */
    override val state by lazy { MutableLiveData<ConsumableEvent<ViewAction>?>().also { it.value = ConsumableEvent(ViewAction.Hidden) } }

    override val itemLiveData by lazy { MutableLiveData<ConsumableEvent<ChecklistItemEntity>>() }

    override fun updateItem(item: ChecklistItemEntity) {
        // On success the emitted item is flagged completed, and on error the original item is
        // flagged not completed, so observers receive one item event either way.
        updateUseCase.updateTask(item.id)
            .subscribe({
                it.completed = true
                itemLiveData.postValue(ConsumableEvent(it))
            }, {
                item.completed = false
                itemLiveData.postValue(ConsumableEvent(item))
            })
            .addTo(disposables)
    }

    override fun loadCard(silentMode: Boolean) {
        // When silentMode is true, no Shown is posted, and state changes only once the load
        // finishes.
        if (!silentMode) state.postValue(ConsumableEvent(ViewAction.Shown))

        getUseCase.execute()
            .subscribe({
                // The script is tracked only when it is present and not empty.
                it.cardShowTracking?.javascript
                    ?.takeIf { js -> js.isNotEmpty() }
                    ?.also { jsTrack ->
                        analyticsUtils.trackInWebView(jsTrack)
                    }
                card.postValue(ConsumableEvent(it))
                state.postValue(ConsumableEvent(ViewAction.Dismissed))
            }, {
                // On failure a Message with both arguments null is posted, and card keeps its
                // previous value.
                state.postValue(ConsumableEvent(ViewAction.Message(null, null)))
            })
            .addTo(disposables)
    }

    override fun onCleared() {
        // Disposing first stops pending use-case callbacks from posting after the view model is
        // cleared.
        disposables.dispose()
        super.onCleared()
    }
}
