/*
 * Loads the registry card through the use case and reports progress and results to the view as
 * one-shot events in two LiveData fields. A call to get sets state to Shown. On success it runs
 * any card-show tracking script, then posts the card and then Dismissed. On failure it posts an
 * empty message. The subscription is kept in the shared disposables, which onCleared disposes.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.registry.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import io.reactivex.rxkotlin.addTo
import net.wellavik.domain.homescreen.registry.RegistryEntity
import net.wellavik.domain.homescreen.registry.usecases.RegistryUseCase
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.launcher.presentation.base.mvvm.ViewAction
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl

/**
 * Implementation of [RegistryCardViewModel]
 *
 * @param registryUseCase the entry point of use cases and repositories that provide the data when requested
 */
data class RegistryCardViewModelImpl(
    private val registryUseCase: RegistryUseCase,
    private val analyticsUtils: AnalyticsUtils
) : ViewModel(), RegistryCardViewModel, RxDisposable by RxDisposableImpl() {

    /**
     * Data passed by [RegistryCardViewModel] to the view
     */
    override val card: MutableLiveData<ConsumableEvent<RegistryEntity>?> by lazy {
        MutableLiveData<ConsumableEvent<RegistryEntity>?>()
    }

    /**
     * Starts as Hidden when it is first read, so an observer sees a defined state before get is
     * ever called.
     */
    override val state: MutableLiveData<ConsumableEvent<ViewAction>?> by lazy {
        MutableLiveData<ConsumableEvent<ViewAction>?>().apply {
            value = ConsumableEvent(ViewAction.Hidden)
        }
    }

    /**
     * postValue is used because the result callbacks may run off the main thread.
     */
    override fun get() {
        state.postValue(ConsumableEvent(ViewAction.Shown))
        registryUseCase.execute()
                .subscribe({
                    // A null or empty tracking script is skipped, so tracking runs only when a
                    // non-empty script is present.
                    it.cardShowTracking?.javascript?.takeIf { it.isNotEmpty() }?.also {
                        analyticsUtils.trackInWebView(it)
                    }
                    // The card is posted before Dismissed so that the data is already available
                    // when the state changes.
                    card.postValue(ConsumableEvent(it))
                    state.postValue(ConsumableEvent(ViewAction.Dismissed))
                }, { throwable ->
                    state.postValue(ConsumableEvent(ViewAction.Message(null, null)))
                }).addTo(disposables)
    }

    /**
     * Disposing here stops a pending request from posting to this ViewModel after it is cleared.
     */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
