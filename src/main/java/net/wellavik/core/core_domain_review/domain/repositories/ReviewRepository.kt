/*
 * Declares the store that every review use case here delegates to: version checks for a new
 * install or update, setters for version, session count and dates, flags that stop showing for a
 * session or a version, sending a review, and resets.
 */
package net.wellavik.core.core_domain_review.domain.repositories

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import net.wellavik.core.core_domain_review.domain.entities.inputs.SendReviewInput

interface ReviewRepository {
    fun isNewAppInstall(currentVersion: String): Boolean
    fun isNewAppUpdate(currentVersion: String): Boolean
    fun setCurrentAppVersion(appVersion: String)
    fun increaseNumAppSessions()
    fun setRemindMeLaterDate(date: Long)
    fun setInstallOrUpdateDate(date: Long)
    fun preventShowingInThisSession()
    fun markUserHasInteractedWithReviewsOnCurrentVersion()
    fun hasUserInteractedWithReviewsOnCurrentVersion(): Boolean
    fun avoidShowOnCurrentVersion()
    fun isDontReviewSelected(): Boolean
    fun hasToOpenReviewLayer(): Boolean
    /**
     * SendReviewUseCaseImpl maps the CustomError of a failed Result to an ErrorResponse, and turns
     * any error signalled by this Single into an Unexpected failure.
     */
    fun sendReview(
        request: SendReviewInput
    ): Single<Result<Boolean, CustomError>>
    fun resetReviewsLogicData()

    fun markReviewDone()
    fun markInternalReviewSent()
}
