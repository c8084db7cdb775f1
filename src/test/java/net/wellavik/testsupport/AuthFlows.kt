package net.wellavik.testsupport

import android.app.Activity
import android.net.ConnectivityManager
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.TextView
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import net.wellavik.core.core_domain_user.providers.UserSession
import net.wellavik.launcher.environment.providers.EnvironmentUrls
import org.junit.Assert.assertEquals
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.Store
import stubs.server.User
import java.time.Duration

/** Test helper for the sign-in, sign-up and account jobs: remote flags, a signed-in session, the tracking page's answers. */
object AuthFlows {
    fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Lets the requests and the screens' animations run until [done] gives a value. */
    fun <T> await(done: () -> T?): T = AppStart.await("the awaited state", 300, done)

    /** [legal]'s links, each tapped in [activity], open the terms and the privacy policy, in that order. */
    fun assertLinksOpenTheTermsAndThePrivacyPolicy(activity: Activity, legal: TextView) {
        val pages = (legal.text as Spanned).getSpans(0, legal.text.length, ClickableSpan::class.java).map { link ->
            link.onClick(legal)
            shadowOf(activity).nextStartedActivity.getStringExtra("ExternalActivity\$Url")
        }
        val web = GlobalContext.get().get<EnvironmentUrls>().webBaseUrl
        assertEquals(listOf("$web/legal-terms", "$web/privacy-policy"), pages)
    }

    /** A session as the app's sign-in leaves it: the server's cookies on the web host and the session user. */
    fun signIn(user: User) {
        val koin = GlobalContext.get()
        val web = "https://${koin.get<EnvironmentUrls>().webHost}"
        Store.cookies(user).forEach { (name, value) -> CookieManager.getInstance().setCookie(web, "$name=$value; Domain=.portal.example; Path=/") }
        koin.get<UserSession>().user.userId = user.id.toString()
    }

    /** The tracking page loads and answers the next script the app runs in it with [result]. */
    fun answerNextTrackingScript(result: String, run: () -> Unit) {
        val analytics = GlobalContext.get().get<AnalyticsUtils>()
        val page = analytics.javaClass.getDeclaredField("trackingWebView").apply { isAccessible = true }.get(analytics) as WebView
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        idle()
        shadowOf(page).webViewClient.onPageFinished(page, page.url)
        idle()
        val before = shadowOf(page).lastEvaluatedJavascriptCallback
        run()
        val answer = await { shadowOf(page).lastEvaluatedJavascriptCallback?.takeIf { it !== before } }
        answer.onReceiveValue(result)
        idle()
    }
}
