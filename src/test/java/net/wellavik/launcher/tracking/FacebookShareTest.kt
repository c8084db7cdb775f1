/*
 * Checks that a share request of type FACEBOOK, sent through the web tab's JavaScript bridge,
 * starts the Facebook SDK's activity. MainActivity is started from the splash intent, the web tab
 * is found among nested fragments, and the bridge is called the way page script would call it. The
 * next started activity is then read from the Robolectric shadow.
 */
package net.wellavik.launcher.tracking

import android.util.Base64
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.facebook.FacebookActivity
import net.wellavik.launcher.presentation.screens.main.MainActivity
import net.wellavik.launcher.presentation.screens.splash.SplashScreenActivity
import net.wellavik.launcher.presentation.screens.webview.WebViewFragment
import net.wellavik.launcher.presentation.screens.webview.javascriptinterface.classes.WebViewJavascriptProxy
import net.wellavik.testsupport.AppStart
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** A web page's "share on Facebook" opens the Facebook SDK's share dialog. */
@RunWith(RobolectricTestRunner::class)
class FacebookShareTest {

    @Before
    fun start() = AppStart.start()

    @After
    fun stop() = AppStart.stop()

    /**
     * Searches depth first: a fragment is returned if it is a WebViewFragment, otherwise its child
     * fragments are searched; the result is null when no fragment in the tree is one.
     */
    private fun FragmentManager.webTab(): WebViewFragment? =
        fragments.firstNotNullOfOrNull { it as? WebViewFragment ?: it.childFragmentManager.webTab() }

    @Test
    fun aWebPagesFacebookShareOpensTheShareDialog() {
        AppStart.tutorialSeen()
        val main = Robolectric.buildActivity(MainActivity::class.java, AppStart.opened(SplashScreenActivity::class.java)).setup().get()
        // Runs queued main-thread work so the tab and its web view exist before the lookup.
        ShadowLooper.idleMainLooper()
        val tab = main.supportFragmentManager.webTab() ?: error("no web tab")
        // Fetches the object the web view registered under the name androidAppUsersProxy.
        val bridge = shadowOf(tab.webView).getJavascriptInterface("androidAppUsersProxy") as WebViewJavascriptProxy
        val share = JSONObject().put("type", "FACEBOOK").put("text", "Our wedding").put("url", "https://www.portal.example/wedding")
        // The payload is the JSON text encoded as Base64 with NO_WRAP, which keeps the encoding on
        // a single line.
        bridge.appShare("", Base64.encodeToString(share.toString().toByteArray(), Base64.NO_WRAP))
        // Runs the work the share posted before the started activity is read.
        ShadowLooper.idleMainLooper()
        assertEquals(FacebookActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
    }
}
