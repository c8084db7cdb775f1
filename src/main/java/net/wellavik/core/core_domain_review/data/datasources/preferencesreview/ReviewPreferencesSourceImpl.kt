/*
 * Stores review-prompt state in one named preferences file through the provider, with each value
 * under a key passed to the constructor, and decides whether the prompt should appear. Callers
 * record events such as the last version, the install or update time, sessions, remind-me-later,
 * the per-version avoid flag, an internal review sent and user interaction, and shouldShowReview
 * combines them. markReviewShown sets a flag held only in memory, which blocks a second prompt
 * until incrementAppSessions, clearAppSessions or a new instance resets it. When reviewEnabled is
 * false, sessions are not counted and shouldShowReview returns false.
 */
package net.wellavik.core.core_domain_review.data.datasources.preferencesreview

import com.bravatec.android.lib.preferences.providers.PreferencesProvider
import net.wellavik.core.core_domain_review.data.model.ReviewDurations
import timber.log.Timber

internal class ReviewPreferencesSourceImpl(
    private val preferencesProvider: PreferencesProvider,
    private val preferencesName: String,
    private val reviewEnabled: Boolean,
    private val numSessionsKey: String,
    private val lastAppVersionKey: String,
    private val installOrUpdateDateKey: String,
    private val dontReviewKey: String,
    private val internalReviewSentKey: String,
    private val remindMeLaterKey: String,
    private val reviewDoneKey: String,
    private val avoidShowOnCurrentVersionKey: String,
    private val userHasInteractedWithReviewsOnCurrentVersionKey: String,
) : ReviewPreferencesSource {

    /**
     * Not persisted, so a new instance starts at false; markReviewShown sets it, and
     * incrementAppSessions and clearAppSessions clear it.
     */
    private var reviewShown: Boolean = false

    override fun setLastAppVersion(appVersion: String) {
        preferencesProvider.putString(preferencesName, lastAppVersionKey, appVersion)
    }

    override fun setInstallOrUpdateDate(time: Long) {
        preferencesProvider.putLong(preferencesName, installOrUpdateDateKey, time)
    }

    private fun getInstallOrUpdateDate(): Long {
        // A missing key reads as 0, so with no stored date the elapsed time counts from the epoch
        // and the four-day check passes.
        return preferencesProvider.getLong(preferencesName, installOrUpdateDateKey, 0L)
    }

    private fun clearInstallOrUpdateDate() {
        preferencesProvider.remove(preferencesName, installOrUpdateDateKey)
    }

    private fun getLastAppVersion(): String {
        // Null or missing values read as the empty string, which isFirstLaunch and
        // isVersionChanged treat as no stored version.
        return preferencesProvider.getString(preferencesName, lastAppVersionKey, "") ?: ""
    }

    private fun getAppSessions(): Int {
        val sessions = preferencesProvider.getInt(preferencesName, numSessionsKey, 0)
        Timber.tag("Reviews").d("App sessions: $sessions")
        return sessions
    }

    private fun clearAppSessions() {
        preferencesProvider.remove(preferencesName, numSessionsKey)
        // The session count and the in-session shown flag are cleared together, so the first-time
        // path waits again for three counted sessions.
        reviewShown = false
    }

    /**
     * Saves the remindMeLater date.
     */
    override fun setRemindMeLaterDate(time: Long) {
        preferencesProvider.putLong(preferencesName, remindMeLaterKey, time)
    }

    private fun getRemindMeLaterDate(): Long {
        return preferencesProvider.getLong(preferencesName, remindMeLaterKey, 0L)
    }

    private fun clearRemindMeLater() {
        preferencesProvider.remove(preferencesName, remindMeLaterKey)
    }

    private fun hasEnoughAppSessions(): Boolean {
        val appSessions = getAppSessions()
        // The threshold is inclusive, so the third counted session qualifies.
        if (appSessions >= 3) return true
        return false
    }

    private fun hasAchievedThresholdFromNewInstall(): Boolean {
        val timeOfInstallOrUpdate = getInstallOrUpdateDate()
        val currentTime = System.currentTimeMillis()

        // Elapsed milliseconds are compared inclusively, so a difference exactly equal to
        // fourDaysMillis already gives true.
        val hasAchieved = (currentTime - timeOfInstallOrUpdate) >= ReviewDurations.fourDaysMillis
        Timber.tag("Reviews").d("AchievedThresholdFromNewInstallOrUpdate: $hasAchieved. Current time: $currentTime, Install/update: $timeOfInstallOrUpdate, diff: ${(currentTime - timeOfInstallOrUpdate)} vs ${ReviewDurations.fourDaysMillis}")

        return hasAchieved
    }

    /**
     * Save user interaction
     */
    override fun markUserInteractedWithReviews() {
        preferencesProvider.putBoolean(preferencesName, userHasInteractedWithReviewsOnCurrentVersionKey, true)
    }

    private fun clearUserInteracted() {
        preferencesProvider.remove(preferencesName, userHasInteractedWithReviewsOnCurrentVersionKey)
    }

    private fun hasAchievedThresholdFromRemindMeLater(): Boolean {
        val timeRemindMeLater = getRemindMeLaterDate()
        val currentTime = System.currentTimeMillis()

        // This runs only when the remind-me-later key exists, so the stored time is the real
        // choice time and not the default 0.
        val hasAchieved = (currentTime - timeRemindMeLater) >= ReviewDurations.fifteenDaysMillis
        Timber.tag("Reviews").d("hasAchievedThresholdFromRemindMeLater: $hasAchieved. CurrentTime: $currentTime, RemindMeLater: $timeRemindMeLater, Diff: ${(currentTime - timeRemindMeLater)} vs ${ReviewDurations.fifteenDaysMillis}")

        return hasAchieved
    }

    private fun hasChosenRemindMeLater(): Boolean {
        // The choice is recorded by the presence of the key, not by its stored time, and only
        // clearRemindMeLater undoes it.
        val hasChoosed = preferencesProvider.contains(preferencesName, remindMeLaterKey)
        Timber.tag("Reviews").d("#3: hasChoosedRemindMeLater? $hasChoosed")

        return hasChoosed
    }

    private fun hasToAvoidShowOnCurrentVersion(): Boolean {
        // Only the presence of the key is checked, so any stored value blocks the prompt until
        // clearAvoidShowOnCurrentVersion runs.
        val hasToAvoid = preferencesProvider.contains(preferencesName, avoidShowOnCurrentVersionKey)
        Timber.tag("Reviews").d("#1: hasToAvoidShowOnCurrentVersion? $hasToAvoid")

        return hasToAvoid
    }

    /**
     * Removes the flag that avoids showing reviews on the current version
     */
    private fun clearAvoidShowOnCurrentVersion() {
        preferencesProvider.remove(preferencesName, avoidShowOnCurrentVersionKey)
    }

    override fun setAvoidShowOnCurrentVersion() {
        // The value true is stored, but readers test only whether the key exists.
        preferencesProvider.putBoolean(preferencesName, avoidShowOnCurrentVersionKey, true)
    }

    private fun isInternalReviewSent(): Boolean {
        val isSent = preferencesProvider.getBoolean(preferencesName, internalReviewSentKey, false)
        Timber.tag("Reviews").d("#2: isInternalReviewSent? $isSent")

        return isSent
    }

    private fun clearInternalReviewSent() {
        preferencesProvider.remove(preferencesName, internalReviewSentKey)
    }

    override fun isFirstLaunch(currentVersion: String): Boolean {
        // The result depends only on the stored last version and is true while nothing, or an
        // empty string, has been saved through setLastAppVersion.
        return getLastAppVersion().isEmpty()
    }

    override fun isVersionChanged(currentVersion: String): Boolean {
        // A stored "2.0" with current "2.1" gives true. With nothing stored the result is false,
        // so a first launch never counts as a version change.
        return getLastAppVersion().isNotEmpty() && currentVersion != getLastAppVersion()
    }

    /**
     * User has already made a review
     */
    override fun markReviewDone() {
        preferencesProvider.putBoolean(preferencesName, reviewDoneKey, true)
    }

    override fun incrementAppSessions() {
        // With reviews disabled the counter is never written and keeps its previous value.
        if (!reviewEnabled) return

        val numSessions = getAppSessions()
        Timber.tag("Reviews").d("Increase num app sessions. Current sessions: $numSessions")
        // A stored 2 becomes 3, which meets hasEnoughAppSessions; the read that follows only feeds
        // the log.
        preferencesProvider.putInt(preferencesName, numSessionsKey, numSessions + 1)
        val newNumSessions = getAppSessions()
        Timber.tag("Reviews").d("Increase num app sessions. New sessions: $newNumSessions")

        // A new session allows the prompt again after markReviewShown blocked it in the previous
        // session.
        reviewShown = false
    }

    /**
     * Decides whether the review popup should be shown or not
     */
    override fun shouldShowReview(): Boolean {
        if (!reviewEnabled) return false

        // The checks run in a fixed order: the avoid flag, then internal review sent, then either
        // the remind-me-later wait or the first-time thresholds. The first check that blocks
        // decides the result.
        if (hasToAvoidShowOnCurrentVersion()) return false

        /**
         * Check #2: no review once an internal review has been sent
         */
        if (isInternalReviewSent()) {
            return false
        }

        val hasSelectedRemindMeLater = hasChosenRemindMeLater()

        // Once remind-me-later is stored, only the fifteen-day wait decides. The install date,
        // session count and reviewShown are skipped, so after the wait the prompt can appear more
        // than once in a session.
        if (hasSelectedRemindMeLater) {
            return hasAchievedThresholdFromRemindMeLater()
        } else if (hasAchievedThresholdFromNewInstall() && hasEnoughAppSessions() && !reviewShown) {
            return true
        }

        return false
    }

    /**
     * Mark that the review has been shown in session
     */
    override fun markReviewShown() {
        reviewShown = true
    }

    /**
     * Mark that the internal review has been sent
     */
    override fun markInternalReviewSent() {
        // Once this is stored, shouldShowReview returns false until resetReviewState removes the
        // key.
        preferencesProvider.putBoolean(preferencesName, internalReviewSentKey, true)
    }

    override fun isDontReviewSelected(): Boolean {
        val isDont = preferencesProvider.getBoolean(preferencesName, dontReviewKey, false)
        Timber.tag("Reviews").d("#2: isDontReviewSelected? $isDont")

        return isDont
    }

    /**
     * Reset the review state, clearing only user interaction and some potentially
     * stale data (remindMeLater, avoidShowOnCurrentVersion, internalReviewSent),
     * while keeping installOrUpdateDate and numAppSessions unless the user
     * has previously interacted with the review flow.
     */
    override fun resetReviewState() {
        // This must run before clearUserInteracted below, which removes the key it reads; in the
        // reverse order the install date and session count would never be cleared.
        if (hasUserInteractedWithReviews()) {
            Timber.tag("Reviews").d("Reset install/update date & num app sessions")
            clearInstallOrUpdateDate()
            clearAppSessions()
        } else {
            Timber.tag("Reviews").d("Don't reset install/update date & num app sessions")
        }

        // These four keys are removed in every case, so after a reset the avoid, remind-me-later
        // and internal-review-sent blocks no longer apply.
        clearUserInteracted()
        clearRemindMeLater()
        clearAvoidShowOnCurrentVersion()
        clearInternalReviewSent()
    }

    override fun hasUserInteractedWithReviews(): Boolean {
        // The presence of the key counts as interaction, whatever its stored value.
        val interacted = preferencesProvider.contains(preferencesName, userHasInteractedWithReviewsOnCurrentVersionKey)
        Timber.tag("Reviews").d("hasUserInteractedWithReviewsOnCurrentVersion? $interacted")

        return interacted
    }
}
