/*
 * Loads keep-searching vendor data from KeepSearchingVendorsUseCase and publishes it through
 * LiveData for the home card. get() fetches the whole card into card, while get(thumbId,
 * categoryId) fetches one thumb's items into vendors. On success, both run the card's
 * show-tracking script and move state to Dismissed; on error, both move it to a Message. Every
 * subscription is added to the delegated disposables, which onCleared empties.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.keepsearchingvendors.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import io.reactivex.rxkotlin.addTo
import net.wellavik.domain.homescreen.keepsearchingvendors.SearchedVendorCategoryEntity
import net.wellavik.domain.homescreen.keepsearchingvendors.SearchedVendorItemEntity
import net.wellavik.domain.homescreen.keepsearchingvendors.usecase.KeepSearchingVendorsUseCase
import net.wellavik.launcher.presentation.base.mvvm.ViewAction
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl
import net.wellavik.domain.homescreen.keepsearchingvendors.SearchedVendorEntity

internal data class KeepSearchingVendorsCardViewModelImpl(
    private val useCase: KeepSearchingVendorsUseCase,
    private val analyticsUtils: AnalyticsUtils
) : ViewModel(), KeepSearchingVendorsCardViewModel, RxDisposable by RxDisposableImpl() {

    override var searchData: SearchedVendorCategoryEntity? = null

    /**
     * Created lazily with Hidden as its first value, so observers see a hidden card until get()
     * posts Shown.
     */
    override val state: MutableLiveData<ConsumableEvent<ViewAction>?> by lazy {
        MutableLiveData<ConsumableEvent<ViewAction>?>().apply {
            this.value = ConsumableEvent(ViewAction.Hidden)
        }
    }

    override val card: MutableLiveData<ConsumableEvent<SearchedVendorEntity>?> by lazy {
        MutableLiveData<ConsumableEvent<SearchedVendorEntity>?>()
    }

    override val vendors: MutableLiveData<ConsumableEvent<List<SearchedVendorItemEntity>>> by lazy {
        MutableLiveData<ConsumableEvent<List<SearchedVendorItemEntity>>>()
    }

    override fun get() {
        // Shown is posted before the request starts, and postValue lets these updates come from
        // whatever thread the use case callbacks run on.
        state.postValue(ConsumableEvent(ViewAction.Shown))
        // Only a non-empty show-tracking script goes to analytics, so a null tracking object, a
        // null script or an empty string skips tracking.
        useCase.execute()
            .subscribe({ searchedVendor ->
                searchedVendor.cardShowTracking?.javascript
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { analyticsUtils.trackInWebView(it) }

                // The card is posted before state turns Dismissed, so its value is already set
                // when the Dismissed update is dispatched.
                card.postValue(ConsumableEvent(searchedVendor))
                state.postValue(ConsumableEvent(ViewAction.Dismissed))

            }, {
                // Any error ends in a Message action with both arguments null, and card keeps
                // whatever value it held before.
                state.postValue(ConsumableEvent(ViewAction.Message(null, null)))
            })
            .addTo(disposables)
    }


    /**
     * Unlike get(), this posts no Shown state first, and only the items of the result reach
     * vendors.
     */
    override fun get(thumbId: String, categoryId: String) {
        useCase.findVendorsByThumb(thumbId, categoryId)
            .subscribe({ searchedVendor ->
                searchedVendor.cardShowTracking?.javascript
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { analyticsUtils.trackInWebView(it) }
                vendors.postValue(ConsumableEvent(searchedVendor.items))
                state.postValue(ConsumableEvent(ViewAction.Dismissed))
            }, {
                state.postValue(ConsumableEvent(ViewAction.Message(null, null)))
            })
            .addTo(disposables)
    }

    override fun onCleared() {
        // Clearing the subscriptions here stops the callbacks above from posting after the view
        // model is cleared.
        disposables.clear()
        super.onCleared()
    }
}
