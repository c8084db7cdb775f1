/*
 * Decides whether a survey may be shown by combining session count, install, first-login and
 * last-open timestamps with a stored "event sent" flag. Showing the survey calls p.c and then sets
 * that flag, so later eligibility checks fail.
 */
package net.wellavik.planner.core_surveys.managers

import android.content.Context
import com.talsano.surveys.p
import com.bravatec.android.lib.preferences.providers.PreferencesProvider
import java.util.Calendar
import net.wellavik.libraries.lib_session.usecases.getappinstalltimestamp.GetAppInstallTimestampUseCase
import net.wellavik.libraries.lib_session.usecases.getfirstlogintimestamp.GetFirstLoginTimestampUseCase
import net.wellavik.libraries.lib_session.usecases.getlastappopentimestamp.GetLastAppOpenTimestampUseCase
import net.wellavik.libraries.lib_session.usecases.getsessioncount.GetSessionCountUseCase

class DefaultSurveyManager(
    private val context: Context,
    private val sessionCountUseCase: GetSessionCountUseCase,
    private val appInstallTimestampUseCase: GetAppInstallTimestampUseCase,
    private val lastAppOpenTimestampUseCase: GetLastAppOpenTimestampUseCase,
    private val firstLoginTimestampUseCase: GetFirstLoginTimestampUseCase,
    private val preferencesProvider: PreferencesProvider,
    private val eventSentKey: String
) : SurveyManager {

    /**
     * The flag is written after p.c runs. Once it is set, isEventSent returns true and
     * shouldShowSurvey returns false from then on.
     */
    override fun showSurvey() {
        p.c("showTalsano_Android")
        markEventSent()
    }

    override fun hideSurvey() {
        p.b(context, false)
    }

    /**
     * All five checks must pass, and && stops at the first failure. For example, with one session,
     * none of the timestamp use cases are called.
     */
    override fun shouldShowSurvey(): Boolean {
        return hasReachedSessionThreshold() &&
                isAppInstallWithinThreeDays() &&
                !isLastAppOpenOlderThan60Days() &&
                isFirstLoginWithinThreeDays() &&
                !isEventSent()
    }

    /**
     * A null last-open timestamp falls back to now, which is never older than now minus 60 days.
     * So a missing value does not block the survey.
     */
    private fun isLastAppOpenOlderThan60Days(): Boolean {
        val lastOpen = Calendar.getInstance().apply {
            timeInMillis = lastAppOpenTimestampUseCase() ?: System.currentTimeMillis()
        }
        val threshold = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -60) }
        return lastOpen < threshold
    }

    /**
     * Returns true only when the first login is at or before now minus three days. For example, a
     * login five days ago passes. A null timestamp becomes now and fails.
     */
    private fun isFirstLoginWithinThreeDays(): Boolean {
        val lastOpen = Calendar.getInstance().apply {
            timeInMillis = firstLoginTimestampUseCase() ?: System.currentTimeMillis()
        }
        val threshold = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -3) }
        return lastOpen <= threshold
    }

    /**
     * Uses the same rule as the first-login check, applied to the install timestamp. A null
     * timestamp becomes now, so it returns false.
     */
    private fun isAppInstallWithinThreeDays(): Boolean {
        val lastOpen = Calendar.getInstance().apply {
            timeInMillis = appInstallTimestampUseCase() ?: System.currentTimeMillis()
        }
        val threshold = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -3) }
        return lastOpen <= threshold
    }

    /**
     * A session count of 1 fails this check and a count of 2 passes.
     */
    private fun hasReachedSessionThreshold(): Boolean {
        return sessionCountUseCase() >= 2
    }

    /**
     * Reads the flag from the "Surveys" group and returns false until markEventSent has stored
     * true under the same key.
     */
    private fun isEventSent(): Boolean {
        return preferencesProvider.getBoolean("Surveys", eventSentKey, false)
    }

    private fun markEventSent() {
        preferencesProvider.putBoolean("Surveys", eventSentKey, true)
    }
}
