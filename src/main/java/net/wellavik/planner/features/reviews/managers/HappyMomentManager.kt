/*
 * Decides when to launch the app-rating flow from two persisted counters: how many times it has
 * been shown, and how many sessions have passed since the last show. incrementSessionCount adds
 * one session. showHappyMoment compares the session count with a threshold chosen by the show
 * count. When the threshold is met, it records the show, resets the session count and opens the
 * rating flow.
 */
package net.wellavik.planner.features.reviews.managers

import android.content.Context
import com.bravatec.android.lib.android.extensions.rateApp
import com.bravatec.android.lib.preferences.providers.PreferencesProvider
import timber.log.Timber

class HappyMomentManager(
    private val context: Context,
    private val preferencesProvider: PreferencesProvider,
    private val preferencesName: String
) : HappyMomentTracker {

    companion object {
        private const val PREF_KEY_SHOW_COUNT = "happyMomentsShowCount"
        private const val PREF_KEY_SESSIONS_SINCE_LAST_SHOW_COUNT = "happyMomentsSessionsSinceLastShowCount"

        // Number of sessions required before showing each happy moment
        // Key: show count, Value: number of sessions required
        private val sessionsByShowCount = mapOf(
            0 to 0,     // First happy moment, could be shown always
            1 to 5
        )
    }

    override fun showHappyMoment(onShown: (() -> Unit)?) {
        val showCount = preferencesProvider.getInt(preferencesName, PREF_KEY_SHOW_COUNT, 0)
        val sessionsSinceLastShow = preferencesProvider.getInt(preferencesName, PREF_KEY_SESSIONS_SINCE_LAST_SHOW_COUNT, 0)

        // Worked values: a show count of 0 needs 0 sessions, so the first call shows at once. A
        // count of 1 needs 5 sessions. A count of 2 or more is missing from the map and falls back
        // to 10.
        val requiredSessions = sessionsByShowCount[showCount] ?: 10

        if(sessionsSinceLastShow >= requiredSessions){
            // Both counters are written before rateApp is called, so the show is recorded even if
            // the rating flow does not open.
            preferencesProvider.putInt(preferencesName, PREF_KEY_SHOW_COUNT, showCount + 1)
            preferencesProvider.putInt(preferencesName, PREF_KEY_SESSIONS_SINCE_LAST_SHOW_COUNT, 0)
            context.rateApp(true)
            Timber.d("Happy moment shown")
            onShown?.invoke()
        }
    }

    /**
     * Reads the stored value and writes it back plus one. A missing key counts as 0, so the first
     * call stores 1.
     */
    override fun incrementSessionCount() {
        val sessionsSinceLastShow = preferencesProvider.getInt(preferencesName, PREF_KEY_SESSIONS_SINCE_LAST_SHOW_COUNT, 0)
        preferencesProvider.putInt(preferencesName, PREF_KEY_SESSIONS_SINCE_LAST_SHOW_COUNT, sessionsSinceLastShow + 1)
    }
}
