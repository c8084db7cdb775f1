/*
 * Starts the app through AppStart before each test and checks which activity the splash or
 * deep-link activity opens, by the class name of the resulting intent's component. Flag values are
 * changed by loading a Koin module that redefines FeatureFlags as a delegate of the real instance,
 * so only the overridden methods change. Each test sets AppStart.tutorialSeen or leaves it unset,
 * and that choice decides between onboarding and the main screen.
 */
package net.wellavik.launcher

import android.content.Intent
import android.net.Uri
import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.PlannerDeepNavigationController
import net.wellavik.launcher.presentation.screens.deeplink.DeepLinkActivity
import net.wellavik.launcher.presentation.screens.main.MainActivity
import net.wellavik.launcher.presentation.screens.providers.vendors.VendorsFragment
import net.wellavik.launcher.presentation.screens.splash.SplashScreenActivity
import net.wellavik.launcher.presentation.screens.updatinglayer.UpgradeLayerActivity
import net.wellavik.planner.multi.onboarding.presentation.activities.home.OnBoardingActivity
import net.wellavik.testsupport.AppStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The app's start as MainApplication and the manifest wire it, against the backend replacement: the launcher
 * activity routes to onboarding, the main screen, the upgrade layer; a deep link opens its native screen.
 */
@RunWith(RobolectricTestRunner::class)
class ShellStartTest {

    @Before
    fun start() = AppStart.start()

    @After
    fun stop() = AppStart.stop()

    /** Remote Config values as the flags read them, with the given ones changed. */
    private fun flags(change: (FeatureFlags) -> FeatureFlags) {
        // The real flags are fetched before the override is loaded, so the delegate wraps the
        // original definition rather than itself.
        val real = GlobalContext.get().get<FeatureFlags>()
        // The new single is expected to take the place of the existing FeatureFlags definition for
        // every later lookup.
        loadKoinModules(module { single { change(real) } })
    }

    @Test
    fun firstStartGoesToOnboarding() {
        assertEquals(OnBoardingActivity::class.java.name, AppStart.opened(SplashScreenActivity::class.java).component?.className)
    }

    @Test
    fun startLandsOnTheMainScreenWithItsTabs() {
        AppStart.tutorialSeen()
        val main = AppStart.opened(SplashScreenActivity::class.java)
        assertEquals(MainActivity::class.java.name, main.component?.className)
        // The main screen is built from the routed intent, and the main looper is drained so
        // posted work such as tab setup runs before the checks.
        val activity = Robolectric.buildActivity(MainActivity::class.java, main).setup().get()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.getTabBar().tabCount > 1)
        assertTrue(GlobalContext.get().get<PlannerDeepNavigationController>().getCurrentScreen() != null)
    }

    @Test
    fun upgradeLayerShowsWhenTheMinimumVersionIsHigher() {
        AppStart.tutorialSeen()
        // 99.0.0 is above the app's own version, so the splash must route to the upgrade layer.
        flags { real -> object : FeatureFlags by real { override fun getMinimumAppVersion() = "99.0.0" } }
        assertEquals(UpgradeLayerActivity::class.java.name, AppStart.opened(SplashScreenActivity::class.java).component?.className)
    }

    @Test
    fun deepLinkOpensItsNativeScreen() {
        AppStart.tutorialSeen()
        flags { real ->
            object : FeatureFlags by real {
                override fun isNativeDeepLinkEnabled() = true
                override fun isPlannerDeepLinkEnabled() = true
            }
        }
        // The link's URL is expected to pass unchanged as the URL extra, and with both deep-link
        // flags on, the main screen should end on the vendors fragment.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.portal.example/vendors/photographers"))
        val main = AppStart.opened(DeepLinkActivity::class.java, link)
        assertEquals(link.data.toString(), main.getStringExtra("URL"))
        Robolectric.buildActivity(MainActivity::class.java, main).setup()
        ShadowLooper.idleMainLooper()
        assertTrue(GlobalContext.get().get<PlannerDeepNavigationController>().getCurrentScreen() is VendorsFragment)
    }
}
