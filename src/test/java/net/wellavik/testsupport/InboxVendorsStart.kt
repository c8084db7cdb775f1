package net.wellavik.testsupport

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.CookieManager
import net.wellavik.launcher.environment.providers.EnvironmentUrls
import net.wellavik.launcher.presentation.screens.main.MainActivity
import net.wellavik.launcher.presentation.screens.splash.SplashScreenActivity
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.server.Store
import stubs.server.User
import java.util.concurrent.TimeUnit

/** Test helper for the inbox and vendors areas: a signed-in couple, remote flags, the main screen from the launcher. */
object InboxVendorsStart {
    /** A couple signed in through the web login: its session cookies on the web host. */
    fun signedIn(): User = Store.signUp("inbox-${System.nanoTime()}@example.com", "secret1").also { user ->
        user.name = "Ana"
        user.partnerName = "Luis"
        val web = "https://${GlobalContext.get().get<EnvironmentUrls>().webHost}"
        Store.cookies(user).forEach { (name, value) -> CookieManager.getInstance().setCookie(web, "$name=$value") }
    }

    /**
     * The main screen as [launcher] routes to it (given [link]: a link the app is opened with), with the remote
     * flags set as a fetched remote config holds them.
     */
    fun main(vararg flags: Pair<String, Any>, launcher: Class<out Activity> = SplashScreenActivity::class.java, link: String? = null): MainActivity {
        AppStart.tutorialSeen()
        AppStart.remoteFlags(*flags)
        val intent = AppStart.opened(launcher, link?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)) })
        AppStart.remoteFlags(*flags) // the splash hands remote config the app's defaults again
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also {
            // The screens' safe-click listeners take no tap in the clock's first second.
            idle()
        }
    }

    /** Runs the main looper, its clock going on by [seconds]. */
    fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS)

    /** Runs the main looper, its clock going on with the real one (frames, delays), until [what] gives a value (or 15 s). */
    fun <T> await(what: () -> T?): T? {
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS)
            what()?.let { return it }
            Thread.sleep(20)
        }
        return what()
    }
}
