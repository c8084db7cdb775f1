/*
 * Loads one ReviewEntity through ReviewUseCase and publishes it as LiveData. get() posts Shown,
 * then subscribes. On success it sends the entity's tracking script to analytics, posts the entity
 * to card and moves state to Dismissed. On failure it posts a Message state. The subscription
 * lives in the delegated disposables until the ViewModel is cleared.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.review.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import io.reactivex.rxkotlin.addTo
import net.wellavik.domain.homescreen.review.ReviewEntity
import net.wellavik.domain.homescreen.review.usecases.ReviewUseCase
import net.wellavik.launcher.presentation.base.mvvm.ViewAction
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl

data class ReviewCardViewModelImpl(
    private val reviewUseCase: ReviewUseCase,
    private val analyticsUtils: AnalyticsUtils
) : ViewModel(), ReviewCardViewModel, RxDisposable by RxDisposableImpl() {

    override val card: MutableLiveData<ConsumableEvent<ReviewEntity>?> by lazy {
        MutableLiveData<ConsumableEvent<ReviewEntity>?>()
    }

    /**
     * Set to Hidden with a direct assignment on first access, so a new observer reads it at once;
     * card stays empty until a load succeeds.
     */
    override val state: MutableLiveData<ConsumableEvent<ViewAction>?> by lazy {
        MutableLiveData<ConsumableEvent<ViewAction>?>().apply {
            value = ConsumableEvent(ViewAction.Hidden)
        }
    }

    override fun get() {
        state.postValue(ConsumableEvent(ViewAction.Shown))
        reviewUseCase
            .execute()
            .subscribe({
                // Only a non-empty script is tracked; a null cardShowTracking, a null script or an
                // empty script skips the call.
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
        // Disposes any pending use-case subscription so a late result is not posted to a cleared
        // ViewModel.
        disposables.clear()
        super.onCleared()
    }
}
