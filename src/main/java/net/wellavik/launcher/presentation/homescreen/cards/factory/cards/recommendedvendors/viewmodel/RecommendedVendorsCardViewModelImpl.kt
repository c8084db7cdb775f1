/*
 * Loads the recommended-vendors card through RecommendedVendorsUseCase and publishes the results
 * on LiveData: card holds the full entity, vendors holds a category's items, and state holds
 * visibility and errors. get() first marks the card Shown. On success it runs any card-show
 * tracking script, then posts the card, then Dismissed. get(thumbId, categoryId) skips the Shown
 * step and posts only the items. Every subscription is added to the delegated disposables, which
 * onCleared disposes.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.recommendedvendors.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import io.reactivex.rxkotlin.addTo
import net.wellavik.domain.homescreen.recommendedvendors.RecommendedVendorCategoryEntity
import net.wellavik.domain.homescreen.recommendedvendors.RecommendedVendorEntity
import net.wellavik.domain.homescreen.recommendedvendors.RecommendedVendorItemEntity
import net.wellavik.domain.homescreen.recommendedvendors.usecase.RecommendedVendorsUseCase
import net.wellavik.launcher.presentation.base.mvvm.ViewAction
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl

data class RecommendedVendorsCardViewModelImpl(
    private val getUseCase: RecommendedVendorsUseCase,
    private val analyticsUtils: AnalyticsUtils
) : ViewModel(),
    RecommendedVendorsCardViewModel,
    RxDisposable by RxDisposableImpl() {

    override var params: RecommendedVendorCategoryEntity? = null

    /**
     * Starts as Hidden, so observers see Hidden before any load. Because it is lazy, it is created
     * on first access.
     */
    override val state: MutableLiveData<ConsumableEvent<ViewAction>?> by lazy {
        MutableLiveData<ConsumableEvent<ViewAction>?>().apply {
            value = ConsumableEvent(ViewAction.Hidden)
        }
    }

    override val card: MutableLiveData<ConsumableEvent<RecommendedVendorEntity>?> by lazy {
        MutableLiveData<ConsumableEvent<RecommendedVendorEntity>?>()
    }

    override val vendors: MutableLiveData<ConsumableEvent<List<RecommendedVendorItemEntity>>> by lazy {
        MutableLiveData<ConsumableEvent<List<RecommendedVendorItemEntity>>>()
    }

    override fun get() {
        state.postValue(ConsumableEvent(ViewAction.Shown))
        getUseCase.execute()
            .subscribe({ vendor ->
                vendor.cardShowTracking?.apply {
                    // A null or empty script is skipped and never reaches the web view tracker.
                    javascript?.takeIf { it.isNotEmpty() }?.let { js ->
                        analyticsUtils.trackInWebView(js)
                    }
                }
                // postValue can be called from any thread, so these posts work whatever scheduler
                // the use case emits on.
                card.postValue(ConsumableEvent(vendor))
                state.postValue(ConsumableEvent(ViewAction.Dismissed))
            }, {
                // Every failure maps to Message(null, null), and nothing from the throwable is
                // passed on.
                state.postValue(ConsumableEvent(ViewAction.Message(null, null)))
            })
            .addTo(disposables)
    }

    override fun get(thumbId: String, categoryId: String) {
        getUseCase.getRecommendedVendors(thumbId, categoryId)
            .subscribe({ vendor ->
                vendors.postValue(ConsumableEvent(vendor.items))
                state.postValue(ConsumableEvent(ViewAction.Dismissed))
            }, {
                state.postValue(ConsumableEvent(ViewAction.Message(null, null)))
            })
            .addTo(disposables)
    }

    /**
     * Disposing before super stops loads still in flight from posting into a cleared view model.
     */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
