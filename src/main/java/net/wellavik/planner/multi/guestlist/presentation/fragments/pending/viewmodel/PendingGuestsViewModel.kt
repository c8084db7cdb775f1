/*
 * Drives the pending-guests screen by loading the pending list and confirming, bulk-confirming or
 * rejecting guests through use cases, publishing each outcome as a ViewState on one lazily created
 * LiveData. Every call runs its Single on the IO scheduler, turns stream errors into Failure
 * results and handles the result on the main scheduler, with subscriptions collected in
 * disposables. A current Loading state acts as a busy flag that makes each entry point return
 * early. Successful confirms and rejects record guest IDs in a shared set, while failed ones show
 * an error and then reload the list.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.pending.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.ViewState
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import net.wellavik.core.domain.guest.usecases.confirmguest.ConfirmGuestError
import net.wellavik.core.domain.guest.usecases.confirmguest.ConfirmGuestUseCase
import net.wellavik.core.domain.guest.usecases.getpendingguestlist.PendingGuestListError
import net.wellavik.core.domain.guest.usecases.getpendingguestlist.PendingGuestListUseCase
import net.wellavik.core.domain.guest.usecases.ignoreguest.IgnoreGuestError
import net.wellavik.core.domain.guest.usecases.ignoreguest.IgnoreGuestUseCase
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl
import net.wellavik.planner.multi.guestlist.presentation.fragments.pending.model.PendingGuestsFailure
import net.wellavik.planner.multi.guestlist.presentation.fragments.pending.model.PendingGuestsResponse
import net.wellavik.planner.multi.guestlist.presentation.fragments.pending.model.PendingGuestsState

/**
 * onRefreshGuestListCallback is invoked after each successful single confirm or reject, but not
 * after a bulk confirm or a load.
 */
class PendingGuestsViewModel(
    private val onRefreshGuestListCallback: () -> Unit,
    private val getPendingGuestListUC: PendingGuestListUseCase,
    private val ignoreGuestUC: IgnoreGuestUseCase,
    private val confirmGuestUC: ConfirmGuestUseCase,
    private val analyticsUtils: AnalyticsUtils
) : ViewModel(), PendingGuestsActions, RxDisposable by RxDisposableImpl() {

    /**
     * Created on first access, whether through getViewState or any post helper, and used by every
     * method as the one holder of screen state.
     */
    private val viewState = lazy { MutableLiveData<ViewState>() }

    // Tracking is sent only once, on the first successful load
    private var refreshing = true
    /**
     * Holds the IDs whose confirm or reject succeeded. Nothing removes IDs from it, so it only
     * grows.
     */
    private val processedGuestIds = mutableSetOf<Int>()

    /**
     * Wraps a list-cause error as Unexpected and confirm or ignore errors as ThrowableFailure. Any
     * other error, such as the Unexpected built in loadPendingGuests, passes through unchanged.
     */
    private fun mapError(responseError: ErrorResponse): ErrorResponse {
        return when (responseError) {
            is PendingGuestListError.PendingGuestListCauseError -> {
                ErrorResponse.Unexpected(responseError)
            }
            is IgnoreGuestError.NotIgnoredError, is ConfirmGuestError.NotConfirmed -> {
                PendingGuestsFailure.ThrowableFailure(responseError)
            }
            else -> {
                responseError
            }
        }
    }

    override fun getViewState(): MutableLiveData<ViewState> {
        return viewState.value
    }

    private fun isLoading(): Boolean {
        // Serves as the busy guard for all four actions and reads the value already set on the
        // LiveData, not any value still pending from postValue.
        return viewState.value.value is ViewState.Loading
    }

    private fun postContent(state: PendingGuestsState) {
        viewState.value.postValue(ViewState.Content(state))
    }

    private fun postError(error: ErrorResponse) {
        viewState.value.postValue(ViewState.Error(error))
    }

    private fun postLoading() {
        viewState.value.postValue(ViewState.Loading)
    }

    override fun confirmAllGuests(guestIdList: List<Int>) {
        if (isLoading())
            return

        postLoading()

        confirmGuestUC.confirmGuests(guestIdList)
            .onErrorResumeNext {
                Single.just(Failure(ConfirmGuestError.NotConfirmed(it)))
            }
            .subscribeOn(getIoScheduler())
            .observeOn(getMainScheduler())
            .subscribe { result ->
                when (result) {
                    is Failure -> {
                        // The error is set synchronously rather than posted, so Loading is no
                        // longer current when loadPendingGuests checks isLoading. If Loading were
                        // still current, the reload would return at once.
                        viewState.value.value = ViewState.Error(mapError(result.error))
                        loadPendingGuests()
                    }
                    is Success -> {
                        // Every ID in the batch counts as processed. The screen then shows
                        // EmptyState without reloading.
                        processedGuestIds.addAll(guestIdList)
                        postContent(
                            PendingGuestsState.EmptyState
                        )
                    }
                }
            }
            .addTo(disposables)
    }

    override fun loadPendingGuests() {
        if (isLoading()) {
            return
        }

        postLoading()

        getPendingGuestListUC.execute(
            PendingGuestsResponse::class
        )
            .onErrorResumeNext {
                // Any thrown error becomes a Failure carrying Unexpected, which mapError leaves as
                // it is.
                Single.just(Failure(ErrorResponse.Unexpected(it)))
            }
            .subscribeOn(getIoScheduler())
            .doOnSuccess { result ->
                if (result is Success && refreshing) {
                    // This runs before observeOn, so tracking happens on the IO thread. The block
                    // is entered only while refreshing is true, so flipping it leaves it false for
                    // every later load.
                    analyticsUtils.trackInWebView(result.value.trackingInfo.javascript)
                    refreshing = !refreshing
                }
            }
            .observeOn(getMainScheduler())
            .subscribe { result ->
                when (result) {
                    is Failure -> {
                        postError(mapError(result.error))
                    }
                    is Success -> {
                        // The loaded guests replace whatever state was shown before.
                        postContent(
                            PendingGuestsState.LoadedState(result.value.guests)
                        )
                    }
                }
            }
            .addTo(disposables)
    }

    override fun onRetry() {
        // A retry from the connection-error view reloads under the same busy guard.
        loadPendingGuests()
    }

    override fun confirmGuest(guestId: Int) {
        // Unlike confirmAllGuests, this posts no Loading. The guard therefore blocks only while a
        // load or bulk confirm runs, and several single confirms can overlap.
        if (isLoading()) {
            return
        }

        confirmGuestUC.confirmGuest(guestId)
            .onErrorResumeNext {
                Single.just(Failure(ConfirmGuestError.NotConfirmed(it)))
            }
            .subscribeOn(getIoScheduler())
            .observeOn(getMainScheduler())
            .subscribe { result ->
                when (result) {
                    is Failure -> {
                        postError(mapError(result.error))
                        // After the error, the pending list is fetched again so the screen shows
                        // it afresh.
                        loadPendingGuests()
                    }
                    is Success -> {
                        processedGuestIds.add(guestId)
                        // The callback fires before the new state is posted. CountState carries
                        // only the handled guest's ID.
                        onRefreshGuestListCallback()
                        postContent(
                            PendingGuestsState.CountState(guestId)
                        )
                    }
                }
            }
            .addTo(disposables)
    }

    override fun rejectGuest(guestId: Int) {
        // Works like confirmGuest, but goes through the ignore use case and wraps thrown errors as
        // NotIgnoredError.
        if (isLoading()) {
            return
        }

        ignoreGuestUC.ignoreGuest(guestId)
            .onErrorResumeNext {
                Single.just(Failure(IgnoreGuestError.NotIgnoredError(it)))
            }
            .subscribeOn(getIoScheduler())
            .observeOn(getMainScheduler())
            .subscribe { result ->
                when (result) {
                    is Failure -> {
                        postError(mapError(result.error))
                        loadPendingGuests()
                    }
                    is Success -> {
                        processedGuestIds.add(guestId)
                        onRefreshGuestListCallback()
                        postContent(
                            PendingGuestsState.CountState(guestId)
                        )
                    }
                }
            }
            .addTo(disposables)
    }

    /**
     * Returns the same mutable set under a read-only type, so callers see IDs added later.
     */
    override fun getProcessedGuestIds(): Set<Int> = processedGuestIds
}
