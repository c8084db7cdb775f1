package net.wellavik.launcher

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import net.wellavik.launcher.presentation.screens.main.MainActivity
import net.wellavik.testsupport.AppStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The README's start command: starts the app as Android does, from its launcher activity, against the backend
 * replacement, follows the screens it opens and prints what the one it lands on shows (screenshot: target/launch.png,
 * drawn with -Drobolectric.graphicsMode=NATIVE, as the README's command gives). The onboarding's tutorial counts as
 * seen, so the start lands on the main screen and its tabs; a first start goes to onboarding instead.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class LaunchAppTest {

    @After
    fun stop() = AppStart.stop()

    @Test
    fun launchFromTheLauncherActivity() {
        AppStart.start()
        AppStart.tutorialSeen()
        val app = RuntimeEnvironment.getApplication()
        println("Application started: ${app.javaClass.name}")
        var next: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        lateinit var activity: Activity
        var hops = 0
        while (next?.component != null && hops++ < 5) {
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
            ShadowLooper.idleMainLooper()
            next = AppStart.next(activity, if (activity is MainActivity) 40 else 200)
            next?.component?.let { println("${activity.javaClass.simpleName} opens ${it.shortClassName}") }
        }
        val root = activity.window.decorView
        println("Landed on ${activity.javaClass.name}; the screen shows:")
        texts(root).forEach { println("  $it") }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/launch.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/launch.png")
        assertEquals(MainActivity::class.java, activity.javaClass)
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
