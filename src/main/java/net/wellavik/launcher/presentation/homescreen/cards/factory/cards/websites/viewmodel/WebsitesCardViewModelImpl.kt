/*
 * Loads the websites card through the use case and reports progress as events on LiveData. get()
 * posts Shown and subscribes. On success it runs the tracking script if one is present, posts the
 * entity, then posts Dismissed; on error it posts a Message. Subscriptions are held in disposables
 * and cleared in onCleared.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.websites.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import io.reactivex.rxkotlin.addTo
import net.wellavik.domain.homescreen.websites.WebsitesEntity
import net.wellavik.domain.homescreen.websites.usecases.WebsitesUseCase
import net.wellavik.launcher.presentation.base.mvvm.ViewAction
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl

internal data class WebsitesCardViewModelImpl(
    private val useCase: WebsitesUseCase,
    private val analyticsUtils: AnalyticsUtils
) : ViewModel(), WebsitesCardViewModel, RxDisposable by RxDisposableImpl() {

    override val card: MutableLiveData<ConsumableEvent<WebsitesEntity>?> by lazy { MutableLiveData<ConsumableEvent<WebsitesEntity>?>() }
    /**
     * Starts Hidden so the first observer sees a state before get() is called.
     */
    override val state: MutableLiveData<ConsumableEvent<ViewAction>?> by lazy {
        MutableLiveData<ConsumableEvent<ViewAction>?>().apply {
            //Initial state, Hidden
            value = ConsumableEvent(ViewAction.Hidden)
        }
    }

    override val trackedEvent: MutableLiveData<ConsumableEvent<Boolean>> by lazy { MutableLiveData<ConsumableEvent<Boolean>>() }

    override fun get() {
        // postValue works from any thread, but if several posts land before the main thread runs,
        // observers see only the last one, so Shown may never be delivered.
        state.postValue(ConsumableEvent(ViewAction.Shown))
        val subscription = useCase.execute()
            .subscribe(
                {
                    // Tracking runs only when the script is non-null and non-empty, and always
                    // before the card is posted.
                    it.cardShowTracking?.javascript?.let { jsInjection ->
                        if (jsInjection.isNotEmpty()) analyticsUtils.trackInWebView(jsInjection)
                    }
                    card.postValue(ConsumableEvent(it))
                    state.postValue(ConsumableEvent(ViewAction.Dismissed))
                },
                {
                    state.postValue(ConsumableEvent(ViewAction.Message(null, null)))
                }
            )
        // Adding the subscription to disposables lets onCleared stop a pending load.
        subscription.addTo(disposables)
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
