/*
 * Declares the review-prompt operations a screen can call: per-session bookkeeping from an app
 * version, marking the prompt as sent, snoozed, interacted with or done, sending a review, and an
 * observable LiveData state.
 */
package net.wellavik.planner.features.reviews.viewmodel

import androidx.lifecycle.LiveData
import com.bravatec.android.lib.base.classes.ViewState
import net.wellavik.core.core_domain_review.usecases.sendreview.SendReviewInput

interface ReviewsActions {

    fun hasToOpenReviewLayer(): Boolean
    fun markInternalReviewSent()
    fun handleReviewsNewSession(appVersion: String)
    fun sendReview(input: SendReviewInput)
    val state: LiveData<ViewState>
    fun setRemindMeLater()
    fun markUserHasInteractedWithReviewsOnCurrentVersion()
    fun avoidShowOnCurrentVersion()
    fun preventShowingInThisSession()
    fun increaseNumAppSessions()
    fun setReviewDone()
}
