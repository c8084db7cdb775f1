package net.wellavik.launcher

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.server.BackendServer
import java.io.File

/**
 * The README's start command: starts the app as Android does, from its launcher activity, against the backend
 * replacement, follows the screens it opens and prints what the one it lands on shows (screenshot: target/launch.png,
 * drawn with -Drobolectric.graphicsMode=NATIVE, as the README's command gives).
 */
@RunWith(RobolectricTestRunner::class)
class LaunchAppTest {

    @After
    fun stop() {
        stopKoin()
        FirebaseApp.clearInstancesForTest()
        BackendServer.stop()
    }

    @Test
    fun launchFromTheLauncherActivity() {
        BackendServer.start()
        val app = RuntimeEnvironment.getApplication()
        println("Application started: ${app.javaClass.name}")
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        if (launch == null) {
            println("The manifest names no launcher activity yet.")
            return
        }
        var activity: Activity = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch)
            .setup().get()
        var next: Intent? = shadowOf(activity).nextStartedActivity
        var hops = 0
        while (next?.component != null && hops++ < 5) {
            println("${activity.javaClass.simpleName} opens ${next.component!!.shortClassName}")
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next)
                .setup().get()
            ShadowLooper.idleMainLooper()
            next = shadowOf(activity).nextStartedActivity
        }
        val root = activity.window.decorView
        println("Landed on ${activity.javaClass.name}; the screen shows:")
        texts(root).forEach { println("  $it") }
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/launch.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/launch.png")
        assertTrue(activity.window.decorView.isShown || !activity.isFinishing)
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
