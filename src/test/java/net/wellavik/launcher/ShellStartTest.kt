package net.wellavik.launcher

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import android.net.Uri
import com.bravatec.android.lib.preferences.providers.PreferencesProvider
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.FirebaseApp
import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.PlannerDeepNavigationController
import net.wellavik.launcher.presentation.screens.deeplink.DeepLinkActivity
import net.wellavik.launcher.presentation.screens.main.MainActivity
import net.wellavik.launcher.presentation.screens.providers.vendors.VendorsFragment
import net.wellavik.launcher.presentation.screens.splash.SplashScreenActivity
import net.wellavik.launcher.presentation.screens.updatinglayer.UpgradeLayerActivity
import net.wellavik.planner.multi.onboarding.presentation.activities.home.OnBoardingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.BackendServer

/**
 * The app's start as MainApplication and the manifest wire it, against the backend replacement: the launcher
 * activity routes to onboarding, the main screen, the upgrade layer; a deep link opens its native screen.
 */
@RunWith(RobolectricTestRunner::class)
class ShellStartTest {

    @Before
    fun start() {
        BackendServer.start()
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NET_CAPABILITY_INTERNET) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "co.com.matrimonio.launcher.FacebookInitProvider")
    }

    @After
    fun stop() {
        stopKoin()
        FirebaseApp.clearInstancesForTest()
        BackendServer.stop()
    }

    /** Starts [cls] and returns the intent of the activity it opens (the splash routes off the main thread). */
    private fun <T : Activity> opened(cls: Class<T>, intent: Intent? = null): Intent {
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        repeat(200) {
            ShadowLooper.idleMainLooper()
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(25)
        }
        error("${cls.simpleName} opened nothing")
    }

    private fun tutorialSeen() =
        GlobalContext.get().get<PreferencesProvider>().putBoolean(key = "TutorialActivity\$Show", value = true)

    /** Remote Config values as the flags read them, with the given ones changed. */
    private fun flags(change: (FeatureFlags) -> FeatureFlags) {
        val real = GlobalContext.get().get<FeatureFlags>()
        loadKoinModules(module { single { change(real) } })
    }

    @Test
    fun firstStartGoesToOnboarding() {
        assertEquals(OnBoardingActivity::class.java.name, opened(SplashScreenActivity::class.java).component?.className)
    }

    @Test
    fun startLandsOnTheMainScreenWithItsTabs() {
        tutorialSeen()
        val main = opened(SplashScreenActivity::class.java)
        assertEquals(MainActivity::class.java.name, main.component?.className)
        val activity = Robolectric.buildActivity(MainActivity::class.java, main).setup().get()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.getTabBar().tabCount > 1)
        assertTrue(GlobalContext.get().get<PlannerDeepNavigationController>().getCurrentScreen() != null)
    }

    @Test
    fun upgradeLayerShowsWhenTheMinimumVersionIsHigher() {
        tutorialSeen()
        flags { real -> object : FeatureFlags by real { override fun getMinimumAppVersion() = "99.0.0" } }
        assertEquals(UpgradeLayerActivity::class.java.name, opened(SplashScreenActivity::class.java).component?.className)
    }

    @Test
    fun deepLinkOpensItsNativeScreen() {
        tutorialSeen()
        flags { real ->
            object : FeatureFlags by real {
                override fun isNativeDeepLinkEnabled() = true
                override fun isPlannerDeepLinkEnabled() = true
            }
        }
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.portal.example/vendors/photographers"))
        val main = opened(DeepLinkActivity::class.java, link)
        assertEquals(link.data.toString(), main.getStringExtra("URL"))
        Robolectric.buildActivity(MainActivity::class.java, main).setup()
        ShadowLooper.idleMainLooper()
        assertTrue(GlobalContext.get().get<PlannerDeepNavigationController>().getCurrentScreen() is VendorsFragment)
    }
}
