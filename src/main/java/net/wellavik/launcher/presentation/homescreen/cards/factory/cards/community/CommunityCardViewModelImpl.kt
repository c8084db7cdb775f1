/*
 * Loads the community card: get() marks the view Shown, runs the use case, then posts the entity
 * to card followed by Dismissed, or a Message on error. Both outputs are LiveData of
 * ConsumableEvent written with postValue, so the callbacks may run off the main thread.
 * Subscriptions go into the delegated disposables.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.community

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import io.reactivex.rxkotlin.addTo
import net.wellavik.domain.homescreen.community.CommunityEntity
import net.wellavik.domain.homescreen.community.usecase.CommunityUseCase
import net.wellavik.launcher.presentation.base.mvvm.ViewAction
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl

data class CommunityCardViewModelImpl(
    private val useCase: CommunityUseCase,
    private val analyticsUtils: AnalyticsUtils
) :
    ViewModel(),
    CommunityCardViewModel,
    RxDisposable by RxDisposableImpl() {

    //region properties
    override val card: MutableLiveData<ConsumableEvent<CommunityEntity>?> by lazy {
        MutableLiveData<ConsumableEvent<CommunityEntity>?>()
    }

    override val state: MutableLiveData<ConsumableEvent<ViewAction>?> by lazy {
        MutableLiveData<ConsumableEvent<ViewAction>?>().apply {
            // Starts Hidden so an observer has a defined state before get() is first called.
            value = ConsumableEvent(ViewAction.Hidden)
        }
    }

    //endregion

    //region Api
    override fun get() {
        state.postValue(ConsumableEvent(ViewAction.Shown))

        useCase.execute()
            .subscribe(
                {
                    card.postValue(ConsumableEvent(it))
                    // Card data is posted before Dismissed, so the data is queued before the
                    // loading state ends.
                    state.postValue(ConsumableEvent(ViewAction.Dismissed))
                },
                { state.postValue(ConsumableEvent(ViewAction.Message(null, null))) }
            ).addTo(disposables)
    }
    //endregion

    override fun onCleared() {
        // Drops pending use-case subscriptions so no callback posts after the ViewModel is
        // cleared.
        disposables.clear()
        super.onCleared()
    }
}
