package net.wellavik.launcher.presentation.screens

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import co.com.matrimonio.launcher.R
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import net.wellavik.launcher.presentation.screens.updatinglayer.UpgradeLayerActivity
import net.wellavik.testsupport.AppStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** The upgrade layer, started under the app's own Koin graph, shows the remote texts and sends the user to the store. */
@RunWith(RobolectricTestRunner::class)
class UpgradeLayerTest {

    /** Koin and the named Firebase apps live in statics that outlast the application of one test. */
    @After
    fun stop() {
        AppStart.endActivities()
        stopKoin()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun showsTheRemoteTextsAndItsButtonOpensTheStore() {
        val store = "https://store.portal.example/app"
        val defaults = FirebaseRemoteConfig.getInstance().setDefaultsAsync(
                mapOf(
                    "upgrade_screen_title" to "Update required",
                    "upgrade_screen_message" to "This version is no longer supported",
                    "upgrade_screen_action_title" to "Download",
                    "upgrade_screen_appstore_url" to store
                )
            )
        while (!defaults.isComplete) shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS)
        val activity = Robolectric.buildActivity(UpgradeLayerActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Update required", activity.findViewById<TextView>(R.id.title)!!.text.toString())
        assertEquals("This version is no longer supported", activity.findViewById<TextView>(R.id.message)!!.text.toString())
        val download = activity.findViewById<TextView>(R.id.download)!!
        assertEquals("Download", download.text.toString())

        // the safe-click guard drops taps in the first second of the clock, which starts near zero here
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        download.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, next.action)
        assertEquals(Uri.parse(store), next.data)
    }
}
