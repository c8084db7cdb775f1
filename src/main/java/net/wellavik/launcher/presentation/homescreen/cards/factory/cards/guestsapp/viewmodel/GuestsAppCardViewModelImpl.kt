/*
 * Loads the guests-app card through the use case and reports on two LiveData streams. state goes
 * from Hidden to Shown, then to Dismissed on success or Message on failure, while card receives
 * the entity. Each emission is wrapped in ConsumableEvent, and subscriptions are collected in
 * disposables until onCleared.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestsapp.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import io.reactivex.rxkotlin.addTo
import net.wellavik.domain.homescreen.guest.GuestsAppEntity
import net.wellavik.domain.homescreen.guest.usecase.GuestCardUseCase
import net.wellavik.launcher.presentation.base.mvvm.ViewAction
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl

internal data class GuestsAppCardViewModelImpl(
    private val useCase: GuestCardUseCase,
    private val analyticsUtils: AnalyticsUtils
) : ViewModel(), GuestsAppCardViewModel, RxDisposable by RxDisposableImpl() {

    override val card by lazy { MutableLiveData<ConsumableEvent<GuestsAppEntity>?>() }
    /**
     * Hidden is set synchronously when the LiveData is first accessed, so a new observer sees
     * Hidden before any fetch.
     */
    override val state by lazy {
        MutableLiveData<ConsumableEvent<ViewAction>?>().apply {
            value = ConsumableEvent(ViewAction.Hidden)
        }
    }

    override fun fetchCard(isAppInstalled: Boolean) {
        // postValue may be called from any thread and delivers later on the main thread. If Shown
        // and Dismissed are both posted before delivery, observers may only see Dismissed.
        state.postValue(ConsumableEvent(ViewAction.Shown))
        // Each call starts a new subscription, and earlier ones are not cancelled.
        useCase.execute(isAppInstalled)
            .subscribe({
                // The tracking script runs only when it is present and non-empty, so a null or
                // empty script skips tracking.
                it.cardShowTracking?.javascript
                    ?.takeIf { javascript -> javascript.isNotEmpty() }
                    ?.run { analyticsUtils.trackInWebView(this) }

                card.postValue(ConsumableEvent(it))
                state.postValue(ConsumableEvent(ViewAction.Dismissed))
            },{
                // Failure reports a Message with both arguments null, and card is left unchanged.
                state.postValue(ConsumableEvent(ViewAction.Message(null, null)))
            }).addTo(disposables)
    }

    override fun onCleared() {
        // Releases the subscriptions held by the composite
        disposables.clear()
        super.onCleared()
    }
}
