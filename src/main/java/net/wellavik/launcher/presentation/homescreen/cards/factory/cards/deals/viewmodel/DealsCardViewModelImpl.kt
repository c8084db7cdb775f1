/*
 * Loads deals through the use case and reports progress to the card through one-shot LiveData
 * events. get() posts Shown and subscribes. On success it runs an optional web-view tracking
 * script, posts the card and then Dismissed, and logs an impression for each item. On failure it
 * posts an empty message. select() opts into a deal and publishes its id. Every subscription goes
 * into one shared disposable set, which onCleared disposes.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.deals.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import io.reactivex.rxkotlin.addTo
import net.wellavik.domain.homescreen.deals.DealsEntity
import net.wellavik.domain.homescreen.deals.usecase.LogDealImpressionUseCase
import net.wellavik.domain.homescreen.deals.usecase.DealsUseCase
import net.wellavik.launcher.presentation.base.mvvm.ViewAction
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl
import timber.log.Timber

data class DealsCardViewModelImpl(
    private val useCase: DealsUseCase,
    private val logDealImpression: LogDealImpressionUseCase?,
    private val analyticsUtils: AnalyticsUtils
) : ViewModel(), DealsCardViewModel, RxDisposable by RxDisposableImpl() {

    private val cardLiveData by lazy {
        MutableLiveData<ConsumableEvent<DealsEntity>?>()
    }
    override val card: MutableLiveData<ConsumableEvent<DealsEntity>?>
        get() = cardLiveData

    /**
     * State starts as Hidden, so observers see Hidden until get() is called.
     */
    private val stateLiveData by lazy {
        MutableLiveData<ConsumableEvent<ViewAction>?>().apply {
            value = ConsumableEvent(ViewAction.Hidden)
        }
    }
    override val state: MutableLiveData<ConsumableEvent<ViewAction>?>
        get() = stateLiveData

    private val selectionLiveData by lazy {
        MutableLiveData<ConsumableEvent<Int>>()
    }
    override val selection: MutableLiveData<ConsumableEvent<Int>>
        get() = selectionLiveData


    override fun get() {
        state.postValue(ConsumableEvent(ViewAction.Shown))
        useCase.execute()
            .subscribe({ deals ->
                deals.cardShowTracking?.javascript?.takeIf { it.isNotEmpty() }?.let {
                    analyticsUtils.trackInWebView(it)
                }
                card.postValue(ConsumableEvent(deals))
                state.postValue(ConsumableEvent(ViewAction.Dismissed))
                // With no impression use case, logging is skipped. Each impression's failure is
                // only logged at debug level and does not affect the card or state.
                deals.items.forEach { item ->
                    logDealImpression
                        ?.logDealImpression(item.id)
                        ?.subscribe({ }, { Timber.d(it) })
                }
            }, {
                // Any load error replaces the state with a Message that carries no title or text.
                state.postValue(
                    ConsumableEvent(
                        ViewAction.Message(null, null)
                    )
                )
            })
            .addTo(disposables)
    }

    override fun select(id: Int) {
        useCase.optInDeals(id)
            .subscribe({
                // Failures emit nothing, so observers only ever see ids whose opt-in completed.
                selection.postValue(ConsumableEvent(id))
            }, { })
            .addTo(disposables)
    }

    override fun onCleared() {
        // Disposing cancels pending loads and opt-ins so nothing posts after the view model is
        // cleared.
        disposables.dispose()
        super.onCleared()
    }
}
