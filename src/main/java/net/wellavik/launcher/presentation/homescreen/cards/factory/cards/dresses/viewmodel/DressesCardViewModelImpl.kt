/*
 * Loads the dresses card through DressesUseCase and publishes one-shot events on two LiveData
 * streams: card carries the loaded entity and state carries the visibility action. state starts as
 * Hidden, get posts Shown, then Dismissed after a successful load or Message on error. The Rx
 * subscription is held in the delegated disposables and cleared in onCleared.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.dresses.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import io.reactivex.rxkotlin.addTo
import net.wellavik.domain.homescreen.dresses.DressesEntity
import net.wellavik.domain.homescreen.dresses.usecase.DressesUseCase
import net.wellavik.launcher.presentation.base.mvvm.ViewAction
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl

data class DressesCardViewModelImpl(
    private val useCase: DressesUseCase,
    private val analyticsUtils: AnalyticsUtils,
) : DressesCardViewModel,
    RxDisposable by RxDisposableImpl(),
    ViewModel() {

    override val card: MutableLiveData<ConsumableEvent<DressesEntity>?> by lazy {
        MutableLiveData()
    }

    override val state: MutableLiveData<ConsumableEvent<ViewAction>?> by lazy {
        MutableLiveData<ConsumableEvent<ViewAction>?>().apply {
            value = ConsumableEvent(ViewAction.Hidden)
        }
    }

    override fun get() {
        state.postValue(ConsumableEvent(ViewAction.Shown))
        useCase.execute().subscribe(
            {
                // Track the card impression only when a non-empty script is provided
                it.cardShowTracking?.javascript?.takeIf { js -> js.isNotEmpty() }?.let { js ->
                    analyticsUtils.trackInWebView(js)
                }
                // The entity is posted to card before state changes to Dismissed.
                card.postValue(ConsumableEvent(it))
                state.postValue(ConsumableEvent(ViewAction.Dismissed))
            },
            {
                // On error a Message with both arguments null is posted, and card keeps whatever
                // value it already had.
                state.postValue(ConsumableEvent(ViewAction.Message(null, null)))
            },
        ).addTo(disposables)
    }

    override fun onCleared() {
        // Clearing the composite disposes a pending use-case subscription, so its callbacks do not
        // post after the view model is cleared.
        disposables.clear()
        super.onCleared()
    }
}
