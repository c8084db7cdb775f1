/*
 * Loads a share-real-wedding card through the use case and publishes it on one LiveData, while a
 * second LiveData carries view states. get posts Shown and subscribes; on success it runs the
 * card's show-tracking script, posts the card, then posts Dismissed, and on failure it posts a
 * Message state. Each subscription joins the delegated disposables, which onCleared clears.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.sharerealwedding.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import io.reactivex.rxkotlin.addTo
import net.wellavik.domain.homescreen.sharewedding.ShareRealWeddingEntity
import net.wellavik.domain.homescreen.sharewedding.usecase.ShareRealWeddingUseCase
import net.wellavik.launcher.presentation.base.mvvm.ViewAction
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl

data class ShareRealWeddingCardViewModelImpl(
    val shareRealWeddingUseCase: ShareRealWeddingUseCase,
    val analyticsUtils: AnalyticsUtils
) : ViewModel(), ShareRealWeddingViewModel,
    RxDisposable by RxDisposableImpl() {

    private val cardLiveData: MutableLiveData<ConsumableEvent<ShareRealWeddingEntity>?> by lazy {
        MutableLiveData<ConsumableEvent<ShareRealWeddingEntity>?>()
    }

    /**
     * The first access must happen on the main thread, since the initial Hidden is set through
     * value, which LiveData allows only there.
     */
    private val stateLiveData: MutableLiveData<ConsumableEvent<ViewAction>?> by lazy {
        MutableLiveData<ConsumableEvent<ViewAction>?>().apply { value = ConsumableEvent(ViewAction.Hidden) }
    }

    override fun get() {
        stateLiveData.postValue(ConsumableEvent(ViewAction.Shown))
        // Each call adds a new subscription, and the script goes to the web-view tracker only when
        // it is present and non-empty.
        shareRealWeddingUseCase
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
                    // The error itself is discarded, and observers get a Message with both
                    // arguments null.
                    stateLiveData.postValue(ConsumableEvent(ViewAction.Message(null, null)))
                },
            )
            .addTo(disposables)
    }

    override val card: MutableLiveData<ConsumableEvent<ShareRealWeddingEntity>?> get() =
        cardLiveData

    override val state: MutableLiveData<ConsumableEvent<ViewAction>?> get() = stateLiveData

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
