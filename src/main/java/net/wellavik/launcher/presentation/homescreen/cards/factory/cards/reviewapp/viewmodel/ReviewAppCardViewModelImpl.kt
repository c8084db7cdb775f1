/*
 * Fetches a ReviewAppEntity from ReviewAppUseCase and publishes it through LiveData. Each get()
 * posts Shown, then either posts the entity to card and moves state to Dismissed, or, if the use
 * case errors, posts a Message state with both arguments null. The entity's tracking script goes
 * to analyticsUtils before the card is posted.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.reviewapp.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import io.reactivex.rxkotlin.addTo
import net.wellavik.domain.homescreen.reviewapp.ReviewAppEntity
import net.wellavik.domain.homescreen.reviewapp.usecase.ReviewAppUseCase
import net.wellavik.launcher.presentation.base.mvvm.ViewAction
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl

class ReviewAppCardViewModelImpl(
    private val useCase: ReviewAppUseCase,
    private val analyticsUtils: AnalyticsUtils
) : ViewModel(), ReviewAppCardViewModel, RxDisposable by RxDisposableImpl() {

    override val card: MutableLiveData<ConsumableEvent<ReviewAppEntity>?> by lazy {
        MutableLiveData<ConsumableEvent<ReviewAppEntity>?>()
    }

    /**
     * Starts as Hidden through a direct assignment; every later change uses postValue, which
     * delivers on the main thread.
     */
    override val state: MutableLiveData<ConsumableEvent<ViewAction>?> by lazy {
        MutableLiveData<ConsumableEvent<ViewAction>?>().apply {
            value = ConsumableEvent(ViewAction.Hidden)
        }
    }

    override fun get() {
        state.postValue(ConsumableEvent(ViewAction.Shown))
        useCase
            .execute()
            .subscribe({
                // Skipped when cardShowTracking or its script is null or empty.
                it.cardShowTracking?.javascript?.takeIf { javascript -> javascript.isNotEmpty() }
                    ?.let { javascript -> analyticsUtils.trackInWebView(javascript) }
                card.postValue(ConsumableEvent(it))
                state.postValue(ConsumableEvent(ViewAction.Dismissed))
            }, {
                state.postValue(ConsumableEvent(ViewAction.Message(null, null)))
            })
            .addTo(disposables)
    }

    override fun onCleared() {
        // Clearing disposes the in-flight subscription, so its callbacks do not run on a cleared
        // ViewModel.
        disposables.clear()
        super.onCleared()
    }
}
