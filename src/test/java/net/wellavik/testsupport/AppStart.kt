package net.wellavik.testsupport

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import com.bravatec.android.lib.preferences.providers.PreferencesProvider
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.FirebaseApp
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.BackendServer

/** Test helper: the app's start as MainApplication and the manifest run it (backend replacement, network, providers). */
object AppStart {
    fun start() {
        BackendServer.start()
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NET_CAPABILITY_INTERNET) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "co.com.matrimonio.launcher.FacebookInitProvider")
    }

    fun stop() {
        stopKoin()
        FirebaseApp.clearInstancesForTest()
        BackendServer.stop()
    }

    /** The onboarding's tutorial has been seen: the splash routes on to the main screen. */
    fun tutorialSeen() =
        GlobalContext.get().get<PreferencesProvider>().putBoolean(key = "TutorialActivity\$Show", value = true)

    /** The intent of the activity that [activity] opens within [tries] looper turns (the splash routes off the main thread). */
    fun next(activity: Activity, tries: Int = 200): Intent? {
        repeat(tries) {
            ShadowLooper.idleMainLooper()
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(25)
        }
        return null
    }

    fun <T : Activity> opened(cls: Class<T>, intent: Intent? = null): Intent =
        next(Robolectric.buildActivity(cls, intent).setup().get()) ?: error("${cls.simpleName} opened nothing")
}
