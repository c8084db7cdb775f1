/*
 * Loads the guest list card through the use case and publishes the results as one-shot
 * ConsumableEvent LiveData. get posts Shown and subscribes to fetchGuestList. On success it runs
 * any non-empty tracking JavaScript, then posts the entity and Dismissed. On error it posts a
 * Message with null arguments. The subscription goes into the delegated disposables, which
 * onCleared clears.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestlist.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import io.reactivex.rxkotlin.addTo
import net.wellavik.domain.homescreen.guestlist.GuestListEntity
import net.wellavik.domain.homescreen.guestlist.usecase.GuestListUseCase
import net.wellavik.launcher.presentation.base.mvvm.ViewAction
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl

data class GuestListCardViewModelImpl(
    private val useCase: GuestListUseCase,
    private val analyticsUtils: AnalyticsUtils,
) : ViewModel(), GuestListCardViewModel, RxDisposable by RxDisposableImpl() {

    /**
     * Created lazily on first access and holds no value until a fetch succeeds.
     */
    override val card: MutableLiveData<ConsumableEvent<GuestListEntity>?> by lazy {
        MutableLiveData<ConsumableEvent<GuestListEntity>?>()
    }

    /**
     * Starts holding Hidden, so an observer sees that before any get call. Later updates use
     * postValue, which delivers on the main thread whichever thread the stream emits on.
     */
    override val state: MutableLiveData<ConsumableEvent<ViewAction>?> by lazy {
        MutableLiveData<ConsumableEvent<ViewAction>?>().apply {
            value = ConsumableEvent(ViewAction.Hidden)
        }
    }

    override fun get() {
        // Each call adds a new subscription, so calling twice before a result arrives fetches
        // twice.
        state.postValue(ConsumableEvent(ViewAction.Shown))
        useCase
            .fetchGuestList()
            .subscribe(
                {
                    // Tracking runs only when cardShowTracking and its javascript are both
                    // non-null and the script is non-empty.
                    it.cardShowTracking?.let { trackInWebView ->
                        trackInWebView.javascript?.let { javascript ->
                            if (javascript.isNotEmpty()) {
                                analyticsUtils.trackInWebView(javascript)
                            }
                        }
                    }
                    card.postValue(ConsumableEvent(it))
                    // Posted after the card, so the entity is queued before the state moves to
                    // Dismissed.
                    state.postValue(ConsumableEvent(ViewAction.Dismissed))
                },
                { state.postValue(ConsumableEvent(ViewAction.Message(null, null))) },
            )
            .addTo(disposables)
    }

    /**
     * Clearing disposes pending fetches, so no posts arrive after the view model is gone.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
