/*
 * Review-prompt ViewModel that passes most actions straight to one injected use case each, with
 * the review logic itself living in those use cases. handleReviewsNewSession works out whether the
 * session follows a fresh install, an update or neither, and adjusts the stored review data to
 * match. sendReview is the only asynchronous path: it runs the send use case on the IO scheduler,
 * turns its result into a ViewState and publishes it through state on the main scheduler. The
 * subscriptions are collected in the disposables supplied by RxDisposableImpl.
 */
package net.wellavik.planner.features.reviews.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.ViewState
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import java.util.Date
import net.wellavik.core.core_domain_review.usecases.avoidshowoncurrentversion.AvoidShowOnCurrentVersionUseCase
import net.wellavik.core.core_domain_review.usecases.hastoopenreviewlayer.HasToOpenReviewLayerUseCase
import net.wellavik.core.core_domain_review.usecases.hasuserinteractedwithreviewsoncurrentversion.HasUserInteractedWithReviewsOnCurrentVersionUseCase
import net.wellavik.core.core_domain_review.usecases.increasenumappsessions.IncreaseNumAppSessionsUseCase
import net.wellavik.core.core_domain_review.usecases.isnewappinstall.IsNewAppInstallUseCase
import net.wellavik.core.core_domain_review.usecases.isnewappupdate.IsNewAppUpdateUseCase
import net.wellavik.core.core_domain_review.usecases.markuserhasinteractedwithreviewsoncurrentversion.MarkUserHasInteractedWithReviewsOnCurrentVersionUseCase
import net.wellavik.core.core_domain_review.usecases.preventshowinginthissession.PreventShowingInThisSessionUseCase
import net.wellavik.core.core_domain_review.usecases.resetreviewslogicdata.ResetReviewsLogicDataUseCase
import net.wellavik.core.core_domain_review.usecases.sendreview.SendReviewError
import net.wellavik.core.core_domain_review.usecases.sendreview.SendReviewInput
import net.wellavik.core.core_domain_review.usecases.sendreview.SendReviewUseCase
import net.wellavik.core.core_domain_review.usecases.setappinstalledorupdateddate.SetAppInstalledOrUpdatedDate
import net.wellavik.core.core_domain_review.usecases.setinternalreviewsent.SetInternalReviewSentUseCase
import net.wellavik.core.core_domain_review.usecases.setremindmelaterdate.SetRemindMeLaterDateUseCase
import net.wellavik.core.core_domain_review.usecases.setreviewdone.SetReviewDoneUseCase
import net.wellavik.core.core_domain_review.usecases.wasdontreviewselected.WasDontReviewSelected
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl
import net.wellavik.planner.features.reviews.model.ReviewError
import net.wellavik.planner.features.reviews.model.ReviewOutcome
import timber.log.Timber

class ReviewsViewModel(
    private val sendReviewUC: SendReviewUseCase,
    private val hasToOpenReviewLayerUC: HasToOpenReviewLayerUseCase,
    private val wasDontReviewSelectedUC: WasDontReviewSelected,
    private val setInternalReviewSentUC: SetInternalReviewSentUseCase,

    private val isNewAppInstallUC: IsNewAppInstallUseCase,
    private val isNewAppUpdateUC: IsNewAppUpdateUseCase,
    private val resetReviewsLogicDataUC: ResetReviewsLogicDataUseCase,
    private val setAppInstalledOrUpdatedDateUC: SetAppInstalledOrUpdatedDate,
    private val increaseNumAppSessionsUC: IncreaseNumAppSessionsUseCase,
    private val setRemindMeLaterDateUC: SetRemindMeLaterDateUseCase,
    private val setReviewDoneUC: SetReviewDoneUseCase,
    private val avoidShowOnCurrentVersionUC: AvoidShowOnCurrentVersionUseCase,
    private val markUserHasInteractedWithReviewsOnCurrentVersionUC: MarkUserHasInteractedWithReviewsOnCurrentVersionUseCase,
    private val hasUserInteractedWithReviewsOnCurrentVersionUC: HasUserInteractedWithReviewsOnCurrentVersionUseCase,
    private val preventShowingInThisSessionUC: PreventShowingInThisSessionUseCase

) : ViewModel(), ReviewsActions, RxDisposable by RxDisposableImpl() {

    /**
     * Starts as Waiting and changes only when a sendReview call completes, so observers see
     * Waiting until then.
     */
    override val state: MutableLiveData<ViewState> by lazy { MutableLiveData<ViewState>(ViewState.Waiting()) }

    override fun hasToOpenReviewLayer(): Boolean {
        return hasToOpenReviewLayerUC()
    }

    override fun markInternalReviewSent() {
        setInternalReviewSentUC()
    }

    override fun handleReviewsNewSession(appVersion: String) {

        // The install check comes first, so a version that counts as both a new install and an
        // update takes only the install branch.
        if (isNewAppInstallUC.isNewAppInstall(appVersion)) {
            Timber.tag("Reviews").d("handleReviewsNewSession: New install")
            // Stores the current time as epoch milliseconds.
            setAppInstalledOrUpdatedDateUC.setInstalledOrUpdatedDate(Date().time)
            resetReviewsLogicDataUC()
        } else if (isNewAppUpdateUC(appVersion)) { // Only if it is not a new install.
            Timber.tag("Reviews").d("handleReviewsNewSession: New update")
            val wasDontReviewSelected = wasDontReviewSelectedUC()
            // Choosing "don't review" counts as interacting with this version, which makes the
            // check below refresh the date.
            if (wasDontReviewSelected) {
                markUserHasInteractedWithReviewsOnCurrentVersionUC()
            }

            // This is read before resetReviewsLogicDataUC runs, so the decision uses the value
            // stored before the reset. The local name says "last version" because the stored data
            // still belongs to the previous version at this point.
            val userInteractedWithReviewsOnLastVersion = hasUserInteractedWithReviewsOnCurrentVersionUC()
            resetReviewsLogicDataUC()
            if (userInteractedWithReviewsOnLastVersion) {
                Timber.tag("Reviews").d("handleReviewsNewSession: User interacted --> set new date")
                // The date is only moved forward when the user reacted to the prompt. Otherwise
                // the previous install/update date is kept.
                setAppInstalledOrUpdatedDateUC.setInstalledOrUpdatedDate(Date().time)
            } else {
                Timber.tag("Reviews").d("handleReviewsNewSession: User didn't interact --> DON'T set new date")
            }
        } else {
            Timber.tag("Reviews").d("handleReviewsNewSession: Session is not install or update")
        }

        // Runs on every path, after any reset, so each call counts one session.
        increaseNumAppSessionsUC()
    }

    override fun sendReview(input: SendReviewInput) {
        // Errors thrown by the send are turned into Failure(Unexpected). This matters because the
        // subscribe below passes only a success handler, so every outcome has to arrive as a
        // value.
        sendReviewUC.send(input)
            .onErrorResumeNext { Single.just(Failure(ErrorResponse.Unexpected(it))) }
            .subscribeOn(getIoScheduler())
            .map {
                // Success becomes Content(ReviewSent). A Failure becomes Error with its error
                // mapped by toReviewErrorResponse.
                when (it) {
                    is Success -> ViewState.Content(ReviewOutcome.ReviewSent)

                    is Failure -> ViewState.Error(
                        it.error.toReviewErrorResponse()
                    )
                }
            }
            .observeOn(getMainScheduler())
            .subscribe {
                // LiveData.setValue must run on the main thread, which the observeOn above
                // guarantees.
                state.value = it
            }
            .addTo(disposables)
    }

    override fun setRemindMeLater() {
        // Stores the moment the user chose "remind me later" as epoch milliseconds.
        setRemindMeLaterDateUC(Date().time)
    }

    override fun markUserHasInteractedWithReviewsOnCurrentVersion() {
        markUserHasInteractedWithReviewsOnCurrentVersionUC()
    }

    override fun avoidShowOnCurrentVersion() {
        avoidShowOnCurrentVersionUC()
    }

    override fun preventShowingInThisSession() {
        preventShowingInThisSessionUC()
    }

    override fun increaseNumAppSessions() {
        increaseNumAppSessionsUC()
    }

    private fun ErrorResponse.toReviewErrorResponse(): ErrorResponse {
        // Only SendReviewError.NotSent is wrapped, into ReviewError.ReviewNotSent, which keeps the
        // original error. Any other error, for example the Unexpected one built in sendReview, is
        // returned unchanged.
        return if (this is SendReviewError.NotSent) {
            ReviewError.ReviewNotSent(this)
        } else {
            this
        }
    }

    override fun setReviewDone() {
        setReviewDoneUC()
    }
}
