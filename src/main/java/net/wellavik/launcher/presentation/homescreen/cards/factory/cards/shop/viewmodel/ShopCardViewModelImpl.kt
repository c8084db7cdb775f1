/*
 * Fetches the shop card from GetShopUseCase and exposes it on a card LiveData, alongside a state
 * LiveData that starts Hidden and moves to Shown when get is called. A successful result fires its
 * show-tracking script, then posts the card and Dismissed in that order, while a failure posts a
 * Message state. Subscriptions are kept in the delegated disposables until onCleared.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.shop.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import io.reactivex.rxkotlin.addTo
import net.wellavik.domain.homescreen.shop.ShopEntity
import net.wellavik.domain.homescreen.shop.usecase.GetShopUseCase
import net.wellavik.launcher.presentation.base.mvvm.ViewAction
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl

data class ShopCardViewModelImpl(
    val shopUseCase: GetShopUseCase,
    val analyticsUtils: AnalyticsUtils
) : ViewModel(), ShopViewModel,
    RxDisposable by RxDisposableImpl() {

    private val cardLiveData: MutableLiveData<ConsumableEvent<ShopEntity>?> by lazy {
        MutableLiveData<ConsumableEvent<ShopEntity>?>()
    }

    private val stateLiveData: MutableLiveData<ConsumableEvent<ViewAction>?> by lazy {
        MutableLiveData<ConsumableEvent<ViewAction>?>().apply { value = ConsumableEvent(ViewAction.Hidden) }
    }

    override fun get() {
        // postValue hands values to the main thread, and when several are posted before it runs,
        // observers see only the last, so a quick result can replace Shown before it is seen.
        stateLiveData.postValue(ConsumableEvent(ViewAction.Shown))
        shopUseCase
            .execute()
            .subscribe(
                { card ->
                    card.cardShowTracking?.javascript
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { analyticsUtils.trackInWebView(it) }

                    cardLiveData.postValue(ConsumableEvent(card))
                    stateLiveData.postValue(ConsumableEvent(ViewAction.Dismissed))
                },
                {
                    // Any error from the use case ends here as a Message with null arguments, and
                    // the throwable is not passed on.
                    stateLiveData.postValue(ConsumableEvent(ViewAction.Message(null, null)))
                },
            )
            .addTo(disposables)
    }

    override val card: MutableLiveData<ConsumableEvent<ShopEntity>?> get() = cardLiveData

    override val state: MutableLiveData<ConsumableEvent<ViewAction>?> get() = stateLiveData

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
