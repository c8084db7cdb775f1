/*
 * Loads the inbox card through the use case, with no arguments and no tracking. state starts at
 * Hidden, is posted as Shown on each get, then becomes Dismissed after the entity reaches card, or
 * Message when the use case fails. Subscriptions are kept in disposables and released in
 * onCleared.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.inbox

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import io.reactivex.rxkotlin.addTo
import net.wellavik.domain.homescreen.inbox.InboxEntity
import net.wellavik.domain.homescreen.inbox.usecase.InboxUseCase
import net.wellavik.launcher.presentation.base.mvvm.ViewAction
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl

internal class InboxCardViewModelImpl(
    private val useCase: InboxUseCase,
    private val analyticsUtils: AnalyticsUtils
) : ViewModel(), InboxCardViewModel, RxDisposable by RxDisposableImpl() {

    override val card by lazy { MutableLiveData<ConsumableEvent<InboxEntity>?>() }
    override val state by lazy {
        MutableLiveData<ConsumableEvent<ViewAction>?>().apply {
            value = ConsumableEvent(ViewAction.Hidden)
        }
    }

    /**
     * Repeated calls add further subscriptions, and none of the earlier ones are disposed here.
     */
    override fun get() {
        state.postValue(ConsumableEvent(ViewAction.Shown))
        useCase.execute()
            .subscribe(
                {
                    // The card is posted before Dismissed, so observers reacting to Dismissed find
                    // the entity queued first.
                    card.postValue(ConsumableEvent(it))
                    state.postValue(ConsumableEvent(ViewAction.Dismissed))
                },
                { state.postValue(ConsumableEvent(ViewAction.Message(null, null))) }
            ).addTo(disposables)
    }

    override fun onCleared() {
        // Releases the subscriptions held by the composite
        disposables.clear()
        // Clearing happens before the superclass cleanup, so pending results cannot post after
        // this model is cleared.
        super.onCleared()
    }
}
