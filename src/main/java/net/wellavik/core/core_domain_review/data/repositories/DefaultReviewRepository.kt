/*
 * Implements the review repository as a stateless router over two sources. The remote source
 * handles only sending a review. The preferences source owns every local flag, counter and date
 * that decides whether the review prompt appears. Only sendReview reshapes its input, converting
 * the domain model into the remote model first. Every other method passes its arguments and
 * results through unchanged, so rules about timing and ordering live in the preferences source.
 */
package net.wellavik.core.core_domain_review.data.repositories

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.interfaces.Converter
import io.reactivex.Single
import net.wellavik.core.core_domain_review.data.datasources.preferencesreview.ReviewPreferencesSource
import net.wellavik.core.core_domain_review.data.datasources.remotereview.RemoteReviewSource
import net.wellavik.core.core_domain_review.data.datasources.remotereview.model.RemoteSendReviewInput
import net.wellavik.core.core_domain_review.domain.entities.inputs.SendReviewInput
import net.wellavik.core.core_domain_review.domain.repositories.ReviewRepository

internal class DefaultReviewRepository(
    private val remoteReviewDataSource: RemoteReviewSource,
    private val preferencesReviewDataSource: ReviewPreferencesSource
) : ReviewRepository, Converter {

    override fun setCurrentAppVersion(appVersion: String) = preferencesReviewDataSource.setLastAppVersion(appVersion)

    override fun sendReview(input: SendReviewInput): Single<Result<Boolean, CustomError>> {
        // The returned Single is handed back without being subscribed here. The remote model's
        // serialized and alternate names correspond to the domain input's property names.
        return remoteReviewDataSource.sendReview(input.convert(RemoteSendReviewInput::class))
    }

    override fun markUserHasInteractedWithReviewsOnCurrentVersion() = preferencesReviewDataSource.markUserInteractedWithReviews()

    override fun avoidShowOnCurrentVersion() = preferencesReviewDataSource.setAvoidShowOnCurrentVersion()

    /**
     * Maps the session-level suppression to the preferences source's shown marker.
     */
    override fun preventShowingInThisSession() = preferencesReviewDataSource.markReviewShown()

    override fun increaseNumAppSessions() = preferencesReviewDataSource.incrementAppSessions()

    override fun setInstallOrUpdateDate(date: Long) = preferencesReviewDataSource.setInstallOrUpdateDate(date)

    /**
     * The whole show-or-not decision comes from the preferences source; nothing is combined here.
     */
    override fun hasToOpenReviewLayer(): Boolean = preferencesReviewDataSource.shouldShowReview()

    override fun markInternalReviewSent() = preferencesReviewDataSource.markInternalReviewSent()

    override fun markReviewDone() = preferencesReviewDataSource.markReviewDone()

    override fun resetReviewsLogicData() = preferencesReviewDataSource.resetReviewState()

    override fun setRemindMeLaterDate(date: Long) = preferencesReviewDataSource.setRemindMeLaterDate(date)

    override fun hasUserInteractedWithReviewsOnCurrentVersion(): Boolean = preferencesReviewDataSource.hasUserInteractedWithReviews()

    /**
     * Renames the query only, answering with the preferences source's first-launch check for this
     * version.
     */
    override fun isNewAppInstall(currentVersion: String): Boolean {
        return preferencesReviewDataSource.isFirstLaunch(currentVersion)
    }

    /**
     * Answers with the preferences source's version-changed check for the given version.
     */
    override fun isNewAppUpdate(currentVersion: String): Boolean {
        return preferencesReviewDataSource.isVersionChanged(currentVersion)
    }

    override fun isDontReviewSelected() = preferencesReviewDataSource.isDontReviewSelected()
}
