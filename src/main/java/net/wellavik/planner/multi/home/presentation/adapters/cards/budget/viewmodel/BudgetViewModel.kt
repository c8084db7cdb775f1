/*
 * Loads the budget card through the use case and reports progress as ConsumableEvent values: Shown
 * while loading, the entity and then Dismissed on success, or an empty Message on failure. Every
 * subscription is added to disposables and disposed when the view model is cleared.
 */
package net.wellavik.planner.multi.home.presentation.adapters.cards.budget.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import io.reactivex.rxkotlin.addTo
import net.wellavik.domain.homescreen.budget.BudgetEntity
import net.wellavik.domain.homescreen.budget.usecase.BudgetUseCase
import net.wellavik.launcher.presentation.base.mvvm.ViewAction
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl

class BudgetViewModel(val budgetUseCase: BudgetUseCase, val analyticsUtils: AnalyticsUtils) :
        ViewModel(),
        BudgetCardContract,
        RxDisposable by RxDisposableImpl() {

    override val card: MutableLiveData<ConsumableEvent<BudgetEntity>?> by lazy { MutableLiveData<ConsumableEvent<BudgetEntity>?>() }

    /**
     * setValue is used here, so the first access must happen on the main thread.
     */
    override val state: MutableLiveData<ConsumableEvent<ViewAction>?> by lazy { MutableLiveData<ConsumableEvent<ViewAction>?>().also { it.value = ConsumableEvent(ViewAction.Hidden) } }

    override fun get() {
        // postValue lets get() run off the main thread; LiveData delivers only the latest of
        // several values posted before the main thread handles them.
        state.postValue(ConsumableEvent(ViewAction.Shown))
        // Each call starts its own subscription without cancelling earlier ones.
        budgetUseCase.execute().subscribe({ budget ->

            budget.cardShowTracking?.javascript?.takeIf { it.isNotEmpty() }?.let {
                analyticsUtils.trackInWebView(it)
            }

            // The card event is posted before the state moves to Dismissed.
            card.postValue(ConsumableEvent(budget))

            state.postValue(ConsumableEvent(ViewAction.Dismissed))
        }, {
            // Any error becomes a Message with no details.
            state.postValue(ConsumableEvent(ViewAction.Message(null, null)))
        }).addTo(disposables)
    }

    override fun onCleared() {
        // Disposing first stops any pending load from posting after the view model is cleared.
        disposables.dispose()
        super.onCleared()
    }
}
