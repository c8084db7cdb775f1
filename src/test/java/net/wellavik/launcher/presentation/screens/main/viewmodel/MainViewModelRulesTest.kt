/*
 * Robolectric tests that take the MainViewModel out of a fully set up MainActivity, inside
 * AppStart's start and stop, and check its URL normalization and its login state.
 */
package net.wellavik.launcher.presentation.screens.main.viewmodel

import net.wellavik.launcher.presentation.screens.main.MainActivity
import net.wellavik.testsupport.AppStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The main screen's view model as the app builds it for MainActivity. */
@RunWith(RobolectricTestRunner::class)
class MainViewModelRulesTest {

    @Before
    fun start() = AppStart.start()

    @After
    fun stop() = AppStart.stop()

    /**
     * The cast is needed because the activity exposes the view model through a wider type.
     */
    private fun viewModel() = Robolectric.buildActivity(MainActivity::class.java).setup().get().mainViewModel as MainViewModel

    @Test
    fun appLinksOpenTheirWebHostPage() {
        val vm = viewModel()
        assertEquals("https://www.portal.example/tools/home", vm.normalizeUrl("planner://m.portal.example/tools/home"))
        // Input with no host normalizes to null instead of a URL.
        assertNull(vm.normalizeUrl("no host"))
    }

    @Test
    fun aLoginThenALogoutChangesTheLoginState() {
        val vm = viewModel()
        vm.getUserState().isLogged("true", false)
        assertTrue(vm.isUserLoggedIn())
        // close() is the call that, in this test, moves the state from logged in back to logged
        // out.
        vm.close()
        assertFalse(vm.isUserLoggedIn())
    }
}
