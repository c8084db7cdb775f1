/*
 * Drives the in-app review prompts for an object that implements ReviewsView: a rate-the-app
 * dialog, a not-enjoying dialog, the store rating page and a ReviewsDialogFragment. The helper
 * functions take that object and cast it to Context or AppCompatActivity to show UI. When it is
 * neither, they do nothing, or only the view-model calls that come before the cast. Button
 * handlers report choices through reviewsViewModel, analyticsUtils and saveNotEnjoyingDismissal,
 * and each handler dismisses its dialog as its last step.
 */
package net.wellavik.launcher.presentation.screens.main.reviews

import android.content.Context
import android.content.DialogInterface
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import co.com.matrimonio.launcher.R
import com.bravatec.android.lib.android.classes.AlertDialogButton
import com.bravatec.android.lib.android.extensions.getAppVersion
import com.bravatec.android.lib.android.extensions.getDeviceName
import com.bravatec.android.lib.android.extensions.isValid
import com.bravatec.android.lib.android.extensions.rateApp
import com.bravatec.android.lib.android.extensions.showAlertDialog
import com.bravatec.android.lib.base.extensions.capitalize
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import net.wellavik.core.core_domain_user.domain.entities.user.UserEntity
import net.wellavik.planner.features.reviews.ReviewsDialogFragment
import net.wellavik.planner.features.reviews.viewmodel.ReviewsActions
import timber.log.Timber

/**
 * Implemented by the object passed to ReviewsViewHelper; the dialogs need it to also be a Context,
 * and the fragment path needs an AppCompatActivity.
 */
interface ReviewsView {

    val reviewsViewModel: ReviewsActions
    val analyticsUtils: AnalyticsUtils

    fun saveNotEnjoyingDismissal(currentUser: UserEntity, dismissed: Boolean)
    fun isFirstReviewShown(): Boolean
    /**
     * Defaults to false; onRateSureClicked calls it with no argument, so that path always passes
     * false.
     */
    fun openInAppReview(shouldAskForFeedback: Boolean = false)

    object ReviewsViewHelper {

        // Shows nothing unless the view is a Context that passes isValid; getString inside run
        // resolves against that Context.
        fun showRateAppDialog(reviewsView: ReviewsView) {
            (reviewsView as? Context)?.run {
                this.takeIf(Context::isValid)?.showAlertDialog(
                    title = getString(R.string.reviews_rate_title),
                    message = getString(R.string.reviews_rate_message),
                    neutralButton = AlertDialogButton(R.string.reviews_rate_maybe_later, ::dismissDialog),
                    positiveButton = AlertDialogButton(R.string.reviews_rate_sure) { dialog, _ ->
                        onRateSureClicked(reviewsView, dialog)
                    }
                )
            }
        }

        // The unused second parameter lets this be passed as a function reference where
        // AlertDialogButton expects a (dialog, which) listener.
        private fun dismissDialog(dialog: DialogInterface, _which: Int) {
            dialog.dismiss()
        }

        // The tracking event and setReviewDone are already recorded by the time openInAppReview
        // starts the review flow; the dialog is dismissed only afterwards.
        private fun onRateSureClicked(reviewsView: ReviewsView, dialog: DialogInterface) {
            reviewsView.analyticsUtils.trackInWebView(
                "ga_trackEventAll('Reviews', 'a-click', 'd-mobile_app+s-app_review+o-feedback_card+dt-store+native', 0, 1);"
            )
            reviewsView.reviewsViewModel.setReviewDone()
            reviewsView.openInAppReview()
            dialog.dismiss()
        }

        // The positive button runs onNoThanksClicked and the neutral one runs onNotNowClicked.
        // Both stop the prompt for the current version through avoidShowOnCurrentVersion, but only
        // the positive one tracks an event and saves the dismissal for currentUser.
        fun showNotEnjoyingDialog(reviewsView: ReviewsView, currentUser: UserEntity) {
            (reviewsView as? Context)?.run {
                this.takeIf(Context::isValid)?.showAlertDialog(
                    title = getString(R.string.reviews_not_enjoying_title),
                    message = getString(R.string.reviews_not_enjoying_message),
                    neutralButton = AlertDialogButton(R.string.reviews_not_enjoying_not_now) { dialog, _ ->
                        onNotNowClicked(reviewsView, dialog)
                    },
                    positiveButton = AlertDialogButton(R.string.reviews_not_enjoying_sure) { dialog, _ ->
                        onNoThanksClicked(reviewsView, currentUser, dialog)
                    }
                )
            }
        }

        private fun onNotNowClicked(reviewsView: ReviewsView, dialog: DialogInterface) {
            reviewsView.reviewsViewModel.avoidShowOnCurrentVersion()
            dialog.dismiss()
        }

        private fun onNoThanksClicked(reviewsView: ReviewsView, currentUser: UserEntity, dialog: DialogInterface) {
            reviewsView.analyticsUtils.trackInWebView(
                "ga_trackEventAll('Reviews', 'a-click', 'd-mobile_app+s-app_review+o-feedback+i-no_thanks+native', 0, 1);"
            )
            reviewsView.reviewsViewModel.avoidShowOnCurrentVersion()
            reviewsView.saveNotEnjoyingDismissal(currentUser, true)
            dialog.dismiss()
        }

        // Both view-model marks run before the Context cast, so they are recorded even when the
        // view is not a valid Context and no store page opens.
        fun openStoreRating(reviewsView: ReviewsView, shouldAskForFeedback: Boolean) {
            reviewsView.reviewsViewModel.run {
                avoidShowOnCurrentVersion()
                markUserHasInteractedWithReviewsOnCurrentVersion()
                (reviewsView as? Context)?.run {
                    this.takeIf(Context::isValid)?.rateApp(shouldAskForFeedback)
                }
            }
        }

        // The first check avoids posting work when a ReviewsDialogFragment is already attached;
        // runOnUiThread runs the block at once if already on the UI thread, otherwise it posts it.
        fun showReviewsDialog(reviewsView: ReviewsView, currentUser: UserEntity, shouldAskForFeedback: Boolean) {
            if (!hasReviewsDialogShown(reviewsView)) {
                (reviewsView as? AppCompatActivity)?.apply {
                    runOnUiThread { showReviewsDialogOnUi(reviewsView, currentUser, this, shouldAskForFeedback) }
                }
            }
        }

        // Checks again on the UI thread because a fragment may have been attached between the post
        // and this run. showNow commits synchronously, so a later hasReviewsDialogShown call sees
        // the new fragment at once.
        private fun showReviewsDialogOnUi(reviewsView: ReviewsView, currentUser: UserEntity, activity: AppCompatActivity, shouldAskForFeedback: Boolean) = with(reviewsView) {
            // Showing a dialog after onSaveInstanceState would lose the fragment transaction
            if (hasReviewsDialogShown(reviewsView)) {
                Timber.d("Don't show ReviewsDialogFragment, because one is already attached")
            } else if (!activity.supportFragmentManager.isStateSaved) {
                Timber.d("Showing ReviewsDialogFragment")
                ReviewsDialogFragment.Factory.create(
                    userId = currentUser.userId,
                    appVersion = activity.getAppVersion(),
                    system = Build.VERSION.RELEASE,
                    model = getDeviceName().capitalize,
                    extraInfo = currentUser.deviceToken,
                    feedbackV1 = isFirstReviewShown(),
                    step1Hidden = shouldAskForFeedback
                ).showNow(activity.supportFragmentManager, ReviewsDialogFragment::class.simpleName)
            } else {
                Timber.d("Don't show ReviewsDialogFragment, because Activity's onSaveInstanceState method has been called")
            }
        }

        // Returns false when the view is not an AppCompatActivity. Otherwise it returns true if
        // any fragment held directly by supportFragmentManager is a ReviewsDialogFragment; child
        // fragment managers are not searched.
        fun hasReviewsDialogShown(reviewsView: ReviewsView): Boolean = (reviewsView as? AppCompatActivity)?.run {
            supportFragmentManager.fragments
                .filterIsInstance<ReviewsDialogFragment>()
                .isNotEmpty()
        } ?: false

    }
}
