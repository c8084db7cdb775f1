/*
 * Loads event form settings and event analytics through two use cases and publishes each outcome
 * as a ViewState on one LiveData. Each request runs on the IO scheduler and turns any thrown error
 * into a Failure. It then maps Success to Content and Failure to Error, and switches to the main
 * scheduler before writing. Both loads write the same LiveData, so whichever finishes last is
 * shown. Subscriptions collect in the delegated disposables until onCleared.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.ViewState
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import net.wellavik.core.domain.guest.usecases.geteventanalytics.EventAnalyticsError
import net.wellavik.core.domain.guest.usecases.geteventanalytics.EventAnalyticsUseCase
import net.wellavik.core.domain.guest.usecases.geteventsettingforminfo.FormInfoError
import net.wellavik.core.domain.guest.usecases.geteventsettingforminfo.FormInfoUseCase
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl
import net.wellavik.planner.multi.guestlist.presentation.commons.model.EventFormInfo
import net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.model.AnalyticsFailure
import net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.model.EventAnalyticsResponse

class AnalyticsViewModel(
    private val eventId: Int?,
    private val getEventAnalyticsUC: EventAnalyticsUseCase,
    private val getEventSettingsUC: FormInfoUseCase,
    private val analyticsUtils: AnalyticsUtils
) : ViewModel(),
    AnalyticsContract,
    RxDisposable by RxDisposableImpl() {

    private val viewStateLiveData: MutableLiveData<ViewState> by lazy { MutableLiveData() }
    /**
     * Cleared after the first successful analytics load, so the tracking script is sent at most
     * once per view model, even across retries.
     */
    private var trackingPending: Boolean = true

    /**
     * Replaces the two not-found errors with AnalyticsFailure variants; any other error, such as
     * Unexpected from loadAnalytics, passes through unchanged.
     */
    private fun mapErrorResponse(response: ErrorResponse): ErrorResponse =
        when (response) {
            is EventAnalyticsError.EventAnalyticsNotFound -> AnalyticsFailure.ThrowableFailure(response)
            is FormInfoError.NotFoundError -> AnalyticsFailure.WrappedFailure(response)
            else -> response
        }

    override fun getViewState(): MutableLiveData<ViewState> = viewStateLiveData

    private fun isLoading(): Boolean = viewStateLiveData.value is ViewState.Loading

    private fun setLoadingState() {
        viewStateLiveData.value = ViewState.Loading
    }

    /**
     * Unlike loadAnalytics, this neither checks nor sets Loading, and a null eventId is sent as
     * -1.
     */
    override fun loadEventSettings() {
        // Every thrown error becomes FormInfoError.NotFoundError, which mapErrorResponse then
        // turns into WrappedFailure.
        val withSchedulerObservable = getEventSettingsUC.fetchFormInfo(
            eventId ?: -1,
            EventFormInfo::class
        ).onErrorResumeNext { exception: Throwable ->
            Single.just<Result<EventFormInfo, ErrorResponse>>(Failure(FormInfoError.NotFoundError(exception)))
        }
            .subscribeOn(getIoScheduler())

        withSchedulerObservable
            .map {
                when (it) {
                    is Failure -> ViewState.Error(mapErrorResponse(it.error))
                    is Success -> ViewState.Content(it.value)
                }
            }.observeOn(getMainScheduler())
            .subscribe {
                // LiveData.value may only be set on the main thread, hence the observeOn before
                // subscribe.
                viewStateLiveData.value = it
            }.addTo(disposables)
    }

    override fun loadAnalytics() {
        // Calls made while a request is in flight are dropped, so repeated retries don't stack
        // requests; Loading is set first so the guard holds.
        if (isLoading()) return

        setLoadingState()

        // eventId is passed as is, possibly null, and thrown errors become
        // ErrorResponse.Unexpected.
        val withSchedulerObservable = getEventAnalyticsUC.getEventAnalytics(
            eventId,
            EventAnalyticsResponse::class
        ).onErrorResumeNext { throwable: Throwable ->
            Single.just<Result<EventAnalyticsResponse, ErrorResponse>>(Failure(ErrorResponse.Unexpected(throwable)))
        }
            .subscribeOn(getIoScheduler())

        withSchedulerObservable.doOnSuccess {
            if (it is Success && trackingPending) {
                analyticsUtils.trackInWebView(it.value.trackingInfo.javascript)
                trackingPending = false
            }
        }
            .map {
                when (it) {
                    is Failure -> ViewState.Error(mapErrorResponse(it.error))
                    is Success -> ViewState.Content(it.value)
                }
            }.observeOn(getMainScheduler())
            .subscribe {
                viewStateLiveData.value = it
            }.addTo(disposables)
    }

    /**
     * Retry repeats only the analytics load, not the settings load.
     */
    override fun onRetry() {
        loadAnalytics()
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels pending requests so no result reaches the LiveData afterwards.
        disposables.dispose()
    }
}
