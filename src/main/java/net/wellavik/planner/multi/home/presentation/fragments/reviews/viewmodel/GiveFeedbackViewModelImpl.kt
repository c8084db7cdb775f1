/*
 * Sends a user's feedback message through a review use case and exposes the progress as view
 * states. sendMessage posts Loading, then builds the input from the trimmed message and the user
 * and device details given to the constructor. It subscribes to the use case off the main thread.
 * The result becomes Content with ReviewSent, or Error with not-sent errors rewrapped, and is set
 * on the main scheduler. Subscriptions go into the shared disposables, which onCleared clears.
 */
package net.wellavik.planner.multi.home.presentation.fragments.reviews.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.ViewState

import io.reactivex.Single
import io.reactivex.rxkotlin.addTo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import net.wellavik.core.core_domain_review.usecases.sendreview.SendReviewError
import net.wellavik.core.core_domain_review.usecases.sendreview.SendReviewInput
import net.wellavik.core.core_domain_review.usecases.sendreview.SendReviewUseCase
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl
import net.wellavik.planner.multi.home.presentation.fragments.reviews.model.ReviewOutcome
import net.wellavik.planner.multi.home.presentation.fragments.reviews.model.ReviewResult

internal class GiveFeedbackViewModelImpl(
    private val sendReviewUC: SendReviewUseCase,
    private val userId: String,
    private val appVersion: String,
    private val system: String,
    private val model: String,
    private val deviceToken: String
) : ViewModel(), GiveFeedbackViewModel, RxDisposable by RxDisposableImpl() {

    /**
     * Smallest number of space- or line-separated pieces that isMessageValid accepts.
     */
    private val minWordCount: Int = 2

    private val stateLiveData: MutableLiveData<ViewState> by lazy { MutableLiveData<ViewState>() }
    override fun getState(): MutableLiveData<ViewState> = stateLiveData

    override fun sendMessage(message: String) {
        // Loading is posted at once, before the send starts, and postValue works from any thread.
        getState().postValue(ViewState.Loading)

        // The coroutine only builds the input and subscribes, while the send itself runs on the IO
        // scheduler.
        viewModelScope.launch(Dispatchers.Default) {
            SendReviewInput(
                comments = message.trim(),
                userId = userId,
                appVersion = appVersion,
                system = system,
                model = model,
                deviceToken = deviceToken
            ).run {
                // Errors from the Single are turned into a Failure, so the subscriber, which has
                // no error handler, receives an Error state instead.
                sendReviewUC
                    .send(this)
                    .onErrorResumeNext { error -> Single.just(Failure(ErrorResponse.Unexpected(error))) }
                    .subscribeOn(getIoScheduler())
                    .map { result ->
                        when (result) {
                            is Failure -> ViewState.Error(result.error.toReviewError())
                            is Success -> ViewState.Content(ReviewOutcome.ReviewSent)
                        }
                    }
                    .observeOn(getMainScheduler())
                    .subscribe { state ->
                        getState().value = state
                    }
                    .addTo(disposables)
            }
        }
    }

    override fun onCleared() {
        // Disposing pending subscriptions here keeps a late result from being set on the state of
        // a cleared view model.
        disposables.clear()
        super.onCleared()
    }

    // Valid when the trimmed message has at least two words or two lines
    override fun isMessageValid(message: String): Boolean = with(message.trim()) {
        // For example, "hello world" splits into two pieces and is valid, while "hello" or an
        // empty message gives one piece on both splits and is invalid.
        split(" ").size >= minWordCount || split(System.lineSeparator()).size >= minWordCount
    }

    /**
     * Only SendReviewError.NotSent is rewrapped, as the cause of ReviewNotSent, and any other
     * error passes through unchanged.
     */
    private fun ErrorResponse.toReviewError(): ErrorResponse = when (this) {
        is SendReviewError.NotSent -> ReviewResult.ReviewNotSent(this)
        else -> this
    }
}
