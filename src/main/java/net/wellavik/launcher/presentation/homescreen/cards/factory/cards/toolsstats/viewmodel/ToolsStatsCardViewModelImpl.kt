/*
 * Loads the tools-stats card through the use case and exposes the result and the display state as
 * one-shot ConsumableEvent LiveData. A get call first marks the card Shown. On success it fires
 * any show-tracking script, posts the entity and marks the card Dismissed; on error it posts a
 * Message with no content. Subscriptions go into the delegated disposables, which are disposed
 * when the view model is cleared.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.toolsstats.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import io.reactivex.rxkotlin.addTo
import net.wellavik.domain.homescreen.toolsstats.ToolsStatsEntity
import net.wellavik.domain.homescreen.toolsstats.usecases.ToolsStatsCardUseCase
import net.wellavik.launcher.presentation.base.mvvm.ViewAction
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl

data class ToolsStatsCardViewModelImpl(
    private val useCase: ToolsStatsCardUseCase,
    private val analyticsUtils: AnalyticsUtils
) : ViewModel(),
    ToolsStatsCardViewModel,
    RxDisposable by RxDisposableImpl() {

    override val card: MutableLiveData<ConsumableEvent<ToolsStatsEntity>?> by lazy {
        MutableLiveData<ConsumableEvent<ToolsStatsEntity>?>()
    }
    override val state: MutableLiveData<ConsumableEvent<ViewAction>?> by lazy {
        // Starts as Hidden, so observers see that state before any get call.
        MutableLiveData<ConsumableEvent<ViewAction>?>().apply { value = ConsumableEvent(ViewAction.Hidden) }
    }

    override fun get() {
        state.postValue(ConsumableEvent(ViewAction.Shown))
        // An empty tracking script is turned into null, so no web view tracking call is made for
        // it; the card is posted before the Dismissed state.
        useCase.execute()
            .subscribe({ entity ->
                entity.cardShowTracking?.javascript
                    ?.ifEmpty { null }
                    ?.let { analyticsUtils.trackInWebView(eventScript = it) }
                card.postValue(ConsumableEvent(entity))
                state.postValue(ConsumableEvent(ViewAction.Dismissed))
            }, {
                state.postValue(ConsumableEvent(ViewAction.Message(null, null)))
            }).addTo(disposables)
    }

    override fun onCleared() {
        disposables.dispose()
        // The qualifier picks ViewModel's onCleared among the supertypes.
        super<ViewModel>.onCleared()
    }
}
