package net.wellavik.testsupport

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.launcher.environment.providers.EnvironmentUrls
import net.wellavik.launcher.presentation.screens.main.MainActivity
import net.wellavik.launcher.presentation.screens.splash.SplashScreenActivity
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.Conversation
import stubs.server.Expense
import stubs.server.Guest
import stubs.server.Message
import stubs.server.Seat
import stubs.server.Store
import stubs.server.User
import java.util.concurrent.TimeUnit

/** Test helper for the home area: a signed-in couple, remote flags, the main screen from the launcher, taps by text. */
object HomeStart {
    /**
     * A couple signed in through the web login (the session cookies it sets on the domain): wedding in 40 days,
     * 5 tasks with 2 done, 2 guests, 2 expenses, a booked and a saved vendor, one unread conversation.
     */
    fun signedIn(): User = Store.signUp("home-${System.nanoTime()}@example.com", "secret1").also { user ->
        user.name = "Ana"
        user.partnerName = "Luis"
        user.weddingDate = Store.now() + 40 * 86400 + 3600
        user.tasks.values.take(2).forEach { it.completed = true }
        user.guests[1] = Guest(1, "Marta").apply { events[user.events.keys.first()] = Seat(status = 1) }
        user.guests[2] = Guest(2, "Pablo").apply { events[user.events.keys.first()] = Seat() }
        user.expenses[1] = Expense(1, "Venue", 1, 5000.0).apply { paid = 1000.0 }
        user.expenses[2] = Expense(2, "Dress", 2, 1200.0)
        user.booked += 502
        user.favourites += 501
        user.conversations[1] = Conversation(1, 502, "Luz Fotografía", "Hello", Store.now()).apply {
            messages += Message("We have your date free", 2, Store.now(), emptyList())
        }
        val web = "https://${GlobalContext.get().get<EnvironmentUrls>().webHost}"
        Store.cookies(user).forEach { (name, value) -> CookieManager.getInstance().setCookie(web, "$name=$value; Domain=.portal.example; Path=/") }
    }

    /** The launcher routes to the main screen; the flags are set as remote config holds them before it reads them. */
    fun main(vararg flags: Pair<String, Any>): MainActivity {
        AppStart.tutorialSeen()
        val intent = AppStart.opened(SplashScreenActivity::class.java)
        AppStart.remoteFlags(*flags)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /** Runs the main looper (and lets the network answer) until [what] gives a value, for 15 s at most. */
    fun <T> await(what: () -> T?): T {
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            what()?.let { return it }
            Thread.sleep(20)
        }
        return what() ?: error("nothing came in 15 s")
    }

    /** The dialogs shown over the activity, the latest first, then its window. */
    private fun roots(activity: Activity) = ShadowDialog.getShownDialogs().reversed().mapNotNull { it.window?.decorView } + activity.window.decorView

    private fun find(view: View, text: String): TextView? = when {
        view is TextView && view.isShown && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** The shown view with [text] (in the window or a dialog), once it is there. */
    fun shown(activity: Activity, text: String): TextView = await { roots(activity).firstNotNullOfOrNull { find(it, text) } }

    /** Scrolls [list] until the view with [text] is bound and shown (the cards below the screen). */
    fun scrollTo(list: RecyclerView, text: String): TextView = await {
        (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { position ->
            list.scrollToPosition(position)
            // a list laid out whole in a scrolling sheet (the older home's) moves with the sheet, as a finger moves it
            if (generateSequence(list.parent) { it.parent }.any { it is NestedScrollView }) {
                list.findViewHolderForAdapterPosition(position)?.itemView?.let { it.requestRectangleOnScreen(Rect(0, 0, it.width, it.height), true) }
            }
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS)
            find(list, text)
        }
    }

    /** A finger's press and release at ([x], [y]) in [view]'s coordinates. */
    fun press(view: View, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
        }
    }

    /** A finger's press and release at [view]'s centre, through the window it is in. */
    fun press(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        press(view.rootView, at[0] + view.width / 2f, at[1] + view.height / 2f)
    }

    /** Taps the view with [text], or the nearest parent the code listens on, a second after the last tap. */
    fun tap(activity: Activity, text: String) {
        var view: View = shown(activity, text)
        while (!view.hasOnClickListeners() && view.parent is View) view = view.parent as View
        // the safe-click guard drops taps within a second of the previous one
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** The texts shown under [view], in layout order. */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() && view.isShown })
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
