/*
 * Loads the vendor team card through VendorTeamUseCase and publishes the outcome as consumable
 * events on two LiveData streams. get posts Shown to state, and on success it runs any non-empty
 * show-tracking script, posts the entity to card and then posts Dismissed. On error it posts a
 * Message with both arguments null. The subscription is added to the delegated disposables, which
 * onCleared clears.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.myvendor.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import io.reactivex.rxkotlin.addTo
import net.wellavik.domain.homescreen.vendorteam.VendorTeamEntity
import net.wellavik.domain.homescreen.vendorteam.usecase.VendorTeamUseCase
import net.wellavik.launcher.presentation.base.mvvm.ViewAction
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl

internal data class MyVendorCardViewModelImpl(
    private val useCase: VendorTeamUseCase,
    private val analyticsUtils: AnalyticsUtils
) : ViewModel(), MyVendorCardViewModel, RxDisposable by RxDisposableImpl() {
    override val card: MutableLiveData<ConsumableEvent<VendorTeamEntity>?> by lazy {
        MutableLiveData<ConsumableEvent<VendorTeamEntity>?>()
    }

    override val state: MutableLiveData<ConsumableEvent<ViewAction>?> by lazy {
        // Seeded with Hidden at first access, so an observer sees that value before anything
        // posted by get.
        MutableLiveData<ConsumableEvent<ViewAction>?>().apply { value = ConsumableEvent(ViewAction.Hidden) }
    }

    override fun get() {
        // postValue can be called from any thread, but when several posts arrive before the main
        // thread dispatches them, only the last is delivered, so a quick response can hide Shown.
        state.postValue(ConsumableEvent(ViewAction.Shown))
        useCase.execute()
            .subscribe(
                { response ->
                    response.cardShowTracking?.javascript?.takeIf {
                        it.isNotEmpty()
                    }?.also {
                        analyticsUtils.trackInWebView(it)
                    }
                    card.postValue(ConsumableEvent(response))
                    state.postValue(ConsumableEvent(ViewAction.Dismissed))
                },
                {
                    state.postValue(ConsumableEvent(ViewAction.Message(null, null)))
                }
            ).addTo(disposables)
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
