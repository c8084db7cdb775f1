/*
 * Starts the external web activity under Robolectric with a URL in its intent extra, then drains
 * the main looper so the posted page load has run. The test then checks the web view's shadow for
 * the loaded URL and for extra HTTP headers. It also checks that a finished page whose URL matches
 * the close pattern finishes the activity. Teardown ends activities, stops Koin and clears
 * Firebase instances, so the next test can build its own graph.
 */
package net.wellavik.planner.features.external

import android.content.Intent
import android.os.Looper
import com.google.firebase.FirebaseApp
import net.wellavik.planner.features.external.activities.ExternalActivity
import net.wellavik.planner.ui.R
import net.wellavik.planner.ui.views.webview.NestedScrollWebView
import net.wellavik.testsupport.AppStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The external web activity, as the app starts it, inflates its page layout and loads the URL it is given. */
@RunWith(RobolectricTestRunner::class)
class ExternalActivityTest {

    @After
    fun stop() {
        AppStart.endActivities()
        stopKoin()
        // Firebase keeps its apps in process-wide state, so clearing them lets the next test
        // initialize Firebase again.
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun loadsTheGivenUrlInItsWebView() {
        val url = "https://www.portal.example/vendors/photographers"
        val intent = Intent(RuntimeEnvironment.getApplication(), ExternalActivity::class.java)
            .putExtra("ExternalActivity\$Url", url)
        val activity = Robolectric.buildActivity(ExternalActivity::class.java, intent).setup().get()
        // Idling runs the work posted during setup, so the load has been recorded before the
        // shadow is queried.
        shadowOf(Looper.getMainLooper()).idle()

        val webView = activity.findViewById<NestedScrollWebView>(R.id.webView)!!
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        // Only non-emptiness is checked, so any header set the activity sends passes.
        assertTrue(shadowOf(webView).lastAdditionalHttpHeaders.isNotEmpty())
        // the close pattern in a finished page's URL ends the activity
        shadowOf(webView).webViewClient.onPageFinished(webView, "https://www.portal.example/close-external")
        assertTrue(activity.isFinishing)
    }
}
