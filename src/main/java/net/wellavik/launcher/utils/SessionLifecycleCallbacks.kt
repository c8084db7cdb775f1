/*
 * Measures foreground sessions from activity callbacks and reports each one to the legacy auth
 * service when the app goes to the background. A session starts at a resume while the list is
 * empty and no start is held. It ends when the stop of the last listed activity empties the list
 * for a user with a custom id. The report runs on an IO coroutine with start and end times in
 * seconds. The callback then clears the start and marks later reports as repeat sessions.
 */
package net.wellavik.launcher.utils

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import com.bravatec.android.lib.preferences.providers.PreferencesProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.wellavik.core.core_domain_auth.data.datasources.legacy.LegacyAuthServiceFactory
import net.wellavik.core.core_domain_user.providers.UserSession
import org.koin.core.component.KoinComponent
import timber.log.Timber
import java.util.Date
import java.util.concurrent.TimeUnit

class SessionLifecycleCallbacks(private val userProvider: UserSession) :
    Application.ActivityLifecycleCallbacks, KoinComponent {
    /**
     * Resolved from Koin on first use, so the container is consulted only once a report is
     * actually made.
     */
    private val authProvider: LegacyAuthServiceFactory by lazy { getKoin().get() }
    private val preferencesProvider: PreferencesProvider by lazy { getKoin().get() }

    /**
     * An activity is added on resume unless already listed and removed once per stop, so an
     * activity resumed twice without stopping appears once.
     */
    private val resumedActivities: MutableList<Activity> = arrayListOf()
    private var sessionStart: Date? = null
    /**
     * Becomes true once the first report is launched, whether or not that report succeeds. Each
     * report sends it as 1 or 0.
     */
    private var sessionTracked = false

    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityResumed(activity: Activity) {
        Timber.tag("LauncherUsersAndroid").d("onActivityResumed: %s", activity.localClassName)
        // Only the resume that opens a session sets the start. The start stays set until a report
        // clears it.
        if (resumedActivities.isEmpty() && sessionStart == null) {
            sessionStart = Date()
        }
        if (!resumedActivities.contains(activity)) resumedActivities.add(activity)
        Timber.tag("LauncherUsersAndroid").d("onActivityResumed: %d", resumedActivities.size)
    }

    override fun onActivityStopped(activity: Activity) {
        Timber.tag("LauncherUsersAndroid").d("onActivityStopped: %s", activity.localClassName)
        // A stop for an activity that is not listed removes nothing. It reports only if the list
        // is already empty after that.
        if (resumedActivities.isNotEmpty()) {
            // The removal is followed at once by break, so iteration never continues over the
            // changed list.
            for (resumedActivity in resumedActivities) {
                if (resumedActivity == activity) {
                    resumedActivities.remove(activity)
                    break
                }
            }
            Timber.tag("LauncherUsersAndroid").d("onActivityStopped: %d", resumedActivities.size)
            if (resumedActivities.isEmpty() && userProvider.user.idCustomUser != null) {
                Timber.tag("LauncherUsersAndroid")
                    .d("Track app session: App Goes To Background")

                val token = preferencesProvider.getString(
                    key = "sharedPreferencesToken"
                )
                // Read before the session start is reset below
                val sessionStartDate = sessionStart
                val wasSessionTracked = sessionTracked
                // The coroutine is not tied to any lifecycle, so the report can outlive the
                // activity. A failure is only logged and never retried.
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        // userProvider.user is read when the coroutine runs, not at the stop.
                        // Times are sent as epoch seconds, so 1,700,000,000,500 ms becomes
                        // 1,700,000,000. A null start falls back to the current time.
                        authProvider.getService().trackAppSession(
                            token.orEmpty(),
                            "8.21.42",
                            userProvider.user.idCustomUser.orEmpty(),
                            if (wasSessionTracked) 1 else 0,
                            "Android",
                            Build.VERSION.RELEASE,
                            Build.MANUFACTURER,
                            Build.MODEL,
                            userProvider.user.userId.toInt(),
                            TimeUnit.MILLISECONDS.toSeconds(sessionStartDate?.time ?: Date().time),
                            TimeUnit.MILLISECONDS.toSeconds(Date().time)
                        )
                        Timber.tag("LauncherUsersAndroid").i("trackAppSession success")
                    } catch (ex: Throwable) {
                        Timber.tag("LauncherUsersAndroid").e(ex, "trackAppSession failure")
                    }
                }
                // Cleared right after launch so that the next opening resume starts a new session.
                sessionStart = null
                sessionTracked = true
            }
        }
    }
}
