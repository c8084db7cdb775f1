/*
 * Runs the app's start and its splash under Robolectric and checks what reaches the tracking
 * libraries and the experiment store. The consent test writes choices into the ot_consent_choices
 * preferences, turns cmp_enabled on through remote config defaults, and reruns
 * Application.onCreate after removing Koin and the push FirebaseApp. It then changes the choices
 * and uses AppStart.await to wait for Branch, Crashlytics, Facebook and the ads preference to
 * follow them. The experiment test matches the experiment the stub served for the stored bucketing
 * id with the one LocalFlipperDataSource keeps. The last test pulls the tracking WebView out of
 * AnalyticsUtils by reflection and drives its network callback by hand.
 */
package net.wellavik.launcher.tracking

import android.content.Context
import android.net.ConnectivityManager
import android.webkit.WebView
import androidx.preference.PreferenceManager
import com.bravatec.android.lib.preferences.providers.PreferencesProvider
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import com.bravatec.android.lib.tracking.views.TrackingWebView
import com.facebook.FacebookSdk
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.branch.referral.Branch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import net.wellavik.core.core_domain_auth.managers.PushNotificationsManager
import net.wellavik.launcher.presentation.screens.splash.SplashScreenActivity
import net.wellavik.libs.lib_flipper.datasources.local.LocalFlipperDataSource
import net.wellavik.planner.libs.lib_consent.managers.ConsentManager
import net.wellavik.testsupport.AppStart
import net.wellavik.testsupport.AuthFlows.idle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.Store

/** Area S: the consent choices reach the tracking libraries; the splash's experiment reaches the service and is kept. */
@RunWith(RobolectricTestRunner::class)
class ConsentAndExperimentsTest {

    @Before
    fun start() = AppStart.start()

    @After
    fun stop() = AppStart.stop()

    @Test
    fun consentChoicesReachBranchFacebookFirebaseAndTheAds() {
        val app = RuntimeEnvironment.getApplication()
        val choices = app.getSharedPreferences("ot_consent_choices", Context.MODE_PRIVATE)
        // commit() writes synchronously, so the choices are in place before the app reads them.
        choices.edit().putInt("C0002", 1).putInt("C0003", 1).putInt("C0005", 1).putInt("C0004", 0).commit()
        // The application's start (run before the test) reads cmp_enabled: it runs again, as the next launch does
        // once remote config holds consent on (Koin and the push app made anew).
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("cmp_enabled" to true))
        // setDefaultsAsync completes later, so this waits until getBoolean reads true; otherwise
        // onCreate could still read the old value.
        AppStart.await("remote flag") { FirebaseRemoteConfig.getInstance().getBoolean("cmp_enabled").takeIf { it } }
        FirebaseApp.getInstance(PushNotificationsManager.getAppName()).delete()
        stopKoin()
        app.onCreate()
        // The cast exposes subscriptionCount; waiting for a collector means the later change of
        // choices is not made before anything listens.
        val consents = GlobalContext.get().get<ConsentManager>().consents as MutableSharedFlow<*>
        AppStart.await("consent collector") { consents.subscriptionCount.value.takeIf { it > 0 } }
        // Under the first choices, Branch tracking is off.
        assertTrue(Branch.getInstance().isTrackingDisabled)

        // Targeting given, functional withdrawn in the preference centre.
        choices.edit().putInt("C0004", 1).putInt("C0003", 0).commit()
        // Each await polls until its library reflects the new choices: Branch tracking on and
        // Crashlytics collection off.
        AppStart.await("Branch tracking") { true.takeIf { !Branch.getInstance().isTrackingDisabled } }
        AppStart.await("Firebase collection off") { true.takeIf { !FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled } }
        val facebook = app.getSharedPreferences(FacebookSdk.DATA_PROCESSING_OPTIONS_PREFERENCES, Context.MODE_PRIVATE)
        // The Facebook SDK keeps its data processing options as a string in its own preferences;
        // the wait ends once that string contains "LDU".
        AppStart.await("Facebook limited use") { facebook.getString(FacebookSdk.DATA_PROCESSION_OPTIONS, null)?.takeIf { "LDU" in it } }
        // The default of -1 stands for an absent key and keeps the wait going; the wait ends only
        // when gad_rdp reads 0.
        AppStart.await("ads unrestricted") { PreferenceManager.getDefaultSharedPreferences(app).getInt("gad_rdp", -1).takeIf { it == 0 } }
    }

    @Test
    fun theSplashsExperimentReachesTheServiceAndItsVariantIsKept() {
        AppStart.tutorialSeen()
        AppStart.opened(SplashScreenActivity::class.java)
        val koin = GlobalContext.get()
        // Read from the "Flipper" preferences under gp_anon_id; !! fails the test if nothing is
        // stored there.
        val bucketingId = koin.get<PreferencesProvider>().getString("Flipper", "gp_anon_id")!!
        // Store keys experiments by name and bucketing id, so a hit shows the request carried this
        // id.
        val served = AppStart.await("experiment request") { Store.experiments["signup-after-onboarding/$bucketingId"] }
        // runBlocking bridges into the data source's call; await retries until it returns a kept
        // experiment.
        val kept = AppStart.await("kept experiment") { runBlocking { koin.get<LocalFlipperDataSource>().getNonExpiredExperiment("signup-after-onboarding") } }
        assertEquals(served["variant_name"], kept.variantName)
        assertEquals(bucketingId, kept.bucketingId)
    }

    @Test
    fun theTrackingPageStillRunsItsEventsWhenOneOfTwoNetworksIsLost() {
        AppStart.tutorialSeen()
        AppStart.opened(SplashScreenActivity::class.java)
        val analytics = GlobalContext.get().get<AnalyticsUtils>()
        // The tracking WebView is read by reflection from the field named trackingWebView on
        // AnalyticsUtils.
        val page = analytics.javaClass.getDeclaredField("trackingWebView").apply { isAccessible = true }.get(analytics) as WebView
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        // Matches by class-name prefix, so classes nested inside TrackingWebView also count;
        // single() fails if none or several are registered.
        val callback = shadowOf(connectivity).networkCallbacks.single { it.javaClass.name.startsWith(TrackingWebView::class.java.name) }
        // The device's two networks (wireless and mobile) come up, the page loads, then one of them is lost.
        val networks = connectivity.allNetworks
        // Every network the connectivity manager reports comes up, then onPageFinished marks the
        // page as loaded.
        networks.forEach { callback.onAvailable(it) }
        idle()
        shadowOf(page).webViewClient.onPageFinished(page, page.url)
        // Only the first network is lost, so another stays available.
        callback.onLost(networks.first())
        analytics.trackInWebView("track('one network lost')", null)
        idle()
        // The event must still reach evaluateJavascript on the page after the loss.
        assertEquals("track('one network lost')", shadowOf(page).lastEvaluatedJavascript)
    }
}
