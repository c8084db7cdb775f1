package net.wellavik.launcher.presentation.homescreen

import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.PlannerDeepNavigationController
import net.wellavik.testsupport.AppStart
import net.wellavik.testsupport.HomeStart
import net.wellavik.testsupport.HomeStart.await
import net.wellavik.testsupport.HomeStart.shown
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The older home (HomeScreenFragment): tab 0 when typed_home_tab_enabled is on and multi_home_enabled off. */
@RunWith(RobolectricTestRunner::class)
class OldHomeJobsTest {
    @Before
    fun start() {
        AppStart.start()
        HomeStart.signedIn()
    }

    @After
    fun stop() = AppStart.stop()

    @Test
    fun theOldHomeShowsItsCardsOnceLoaded() {
        val main = HomeStart.main("typed_home_tab_enabled" to true, "multi_home_enabled" to false)
        await { GlobalContext.get().get<PlannerDeepNavigationController>().getCurrentScreen() as? HomeScreenFragment }
        // the tools stats card's line and the checklist card, in the content the loader gives way to
        shown(main, "1 of 2 guests attending")
        shown(main, "2 of 5 tasks completed")
    }
}
