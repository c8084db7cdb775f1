package net.wellavik.launcher.presentation.screens.webview

import android.net.ConnectivityManager
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import android.util.Base64
import android.webkit.CookieManager
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.FirebaseApp
import com.bravatec.android.lib.base.classes.Success
import net.wellavik.core.core_domain_auth.domain.entities.responses.AuthResponse
import net.wellavik.core.core_domain_auth.usecases.authenticateuser.AuthenticateUserInput
import net.wellavik.core.core_domain_auth.usecases.authenticateuser.AuthenticateUserUseCase
import net.wellavik.planner.multi.onboarding.presentation.activities.home.model.AuthResponse.Cookie
import net.wellavik.planner.multi.onboarding.presentation.activities.home.model.CookieHolder
import net.wellavik.launcher.environment.providers.EnvironmentUrls
import net.wellavik.launcher.presentation.screens.webview.javascriptinterface.classes.WebViewJavascriptProxy
import net.wellavik.testsupport.AppStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.server.BackendServer
import stubs.server.Store

/**
 * W1 (web tabs): a WebView tab, built by WebViewFragment.newInstance as the main screen builds its tabs, loads its
 * page with the session cookies in the cookie store, and a call of its JavaScript bridge (androidAppUsersProxy)
 * reaches the native side; against stubs/server.
 */
@RunWith(RobolectricTestRunner::class)
class WebViewTabTest {

    @After
    fun stop() {
        AppStart.endActivities()
        stopKoin()
        FirebaseApp.clearInstancesForTest()
        BackendServer.stop()
    }

    private fun goOnline() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NET_CAPABILITY_INTERNET) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
    }

    /** The tab on its home page, in a plain activity. */
    private fun openTab(domain: String): WebViewFragment {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java)
            .apply { get().setTheme(co.com.matrimonio.launcher.R.style.AppTheme) }.setup().get()
        val tab = WebViewFragment.newInstance("https://$domain/wedding-planner", 0, 0, 1080, 2f, 0)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        return tab
    }

    @Test
    fun aWebTabLoadsWithTheSessionAndItsBridgeReachesTheApp() {
        BackendServer.start()
        goOnline()
        val email = "webtab-${System.nanoTime()}@example.com"
        Store.signUp(email, "secret1")
        val koin = GlobalContext.get()
        // signed in as the onboarding signs in, which hands the session cookie to the web tabs
        val signIn = koin.get<AuthenticateUserUseCase>().execute(AuthenticateUserInput(email = email, password = "secret1"), AuthResponse::class).blockingGet()
        koin.get<CookieHolder>().cookie = (signIn as? Success ?: error("$signIn")).value.cookie.run { Cookie(phpSessionId, uc, tkwwAccessToken, tkwwRefreshToken, userId, userType) }
        val domain = koin.get<EnvironmentUrls>().domain
        val tab = openTab(domain)
        tab.webViewModel.clearHistory() // the main screen's reset to the tab's home page
        ShadowLooper.idleMainLooper()
        val webView = tab.webView!!
        val page = shadowOf(webView).lastLoadedUrl
        assertTrue("loaded: $page", page.orEmpty().startsWith("https://$domain"))
        assertTrue(CookieManager.getInstance().getCookie("https://$domain").orEmpty().contains("UC="))
        // the page's nav-bar call of the bridge puts its action button in the native toolbar
        val bridge = shadowOf(webView).getJavascriptInterface("androidAppUsersProxy") as WebViewJavascriptProxy
        val item = """{"buttonText":"Share","actionType":"javascript","action":{"jsAction":"share()"}}"""
        bridge.navBarActionItem(Base64.encodeToString(item.toByteArray(), Base64.NO_WRAP))
        ShadowLooper.idleMainLooper()
        assertNotNull(tab.toolbar!!.menu.findItem(500))
    }

    @Test
    fun aLinkToAForeignHostEndingLikeTheAppDomainOpensOutsideTheTab() {
        BackendServer.start()
        goOnline()
        val domain = GlobalContext.get().get<EnvironmentUrls>().domain
        val tab = openTab(domain)
        ShadowLooper.idleMainLooper()
        val webView = tab.webView!!
        // a page's link to another site whose name only ends with the app's domain
        val foreign = "https://other$domain/offer"
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, foreign)
        ShadowLooper.idleMainLooper()
        assertTrue("loaded: ${shadowOf(webView).lastLoadedUrl}", shadowOf(webView).lastLoadedUrl != foreign)
        assertEquals(foreign, shadowOf(tab.requireActivity()).nextStartedActivity?.dataString)
    }
}
