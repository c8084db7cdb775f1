/*
 * Declares the stored review-prompt state, covering launch and version checks, session counting,
 * install, remind-me-later and per-version flags, the decision whether to show the prompt, and a
 * reset of that state.
 */
package net.wellavik.core.core_domain_review.data.datasources.preferencesreview

internal interface ReviewPreferencesSource {
    fun isFirstLaunch(currentVersion: String): Boolean
    fun isVersionChanged(currentVersion: String): Boolean
    fun hasUserInteractedWithReviews(): Boolean
    fun markUserInteractedWithReviews()
    fun setAvoidShowOnCurrentVersion()
    fun isDontReviewSelected(): Boolean
    fun markReviewDone()
    fun setLastAppVersion(appVersion: String)
    fun incrementAppSessions()
    fun setInstallOrUpdateDate(time: Long)
    fun setRemindMeLaterDate(time: Long)
    fun shouldShowReview(): Boolean
    fun markInternalReviewSent()
    fun markReviewShown()
    fun resetReviewState()
}
