/*
 * Loads the reward card from ContestUseCase and publishes it through two LiveData streams, card
 * and state, each value wrapped in a ConsumableEvent. get() first posts Shown. On success it runs
 * the card-show tracking script, posts the contest and then Dismissed. On error it posts a Message
 * with two nulls. Each subscription is added to disposables, which onCleared disposes.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.reward.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import io.reactivex.rxkotlin.addTo
import net.wellavik.domain.homescreen.contest.ContestEntity
import net.wellavik.domain.homescreen.contest.usecase.ContestUseCase
import net.wellavik.launcher.presentation.base.mvvm.ViewAction
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl

data class RewardCardViewModelImpl(
    val contestUseCase: ContestUseCase,
    private val analyticsUtils: AnalyticsUtils
) : RewardCardViewModel, RxDisposable by RxDisposableImpl(), ViewModel() {

    override val card: MutableLiveData<ConsumableEvent<ContestEntity>?> by lazy { MutableLiveData() }

    override val state: MutableLiveData<ConsumableEvent<ViewAction>?> by lazy {
        MutableLiveData<ConsumableEvent<ViewAction>?>().apply {
            // The state starts as Hidden so observers have a value before get() runs; because
            // value is set directly, the first access to state must happen on the main thread.
            value = ConsumableEvent(ViewAction.Hidden)
        }
    }

    override fun get() {
        state.postValue(ConsumableEvent(ViewAction.Shown))

        contestUseCase.execute().subscribe(
            { contest ->
                contest.cardShowTracking?.javascript?.takeIf { it.isNotEmpty() }?.let {
                    analyticsUtils.trackInWebView(it)
                }
                card.postValue(ConsumableEvent(contest))
                state.postValue(ConsumableEvent(ViewAction.Dismissed))
            },
            {
                state.postValue(ConsumableEvent(ViewAction.Message(null, null)))
            }
        ).addTo(disposables)
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

}
