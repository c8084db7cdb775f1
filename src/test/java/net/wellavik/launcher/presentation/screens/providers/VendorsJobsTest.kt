/*
 * Drives the vendors tab end to end under Robolectric. Each test opens the photographers' list
 * through photographers(): it clicks the second tab, asks MainActivity for a search screen, then
 * waits through the Koin-held PlannerDeepNavigationController for the VendorsFragment's view to
 * show its count. Views are found by walking the hierarchy with views() and texts(), and taps go
 * through tapOn(), which climbs to the nearest ancestor with a click listener. The filter tests
 * take the intent the list started for a result and build FiltersExpandedActivity from it by hand,
 * so a result a later step needs has to be handed back to MainActivity with receiveResult.
 */
package net.wellavik.launcher.presentation.screens.providers

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.TextView
import co.com.matrimonio.launcher.R
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.PlannerDeepNavigationController
import net.wellavik.data.network.models.vendors.ProvidersCity
import net.wellavik.launcher.presentation.screens.main.MainActivity
import net.wellavik.launcher.presentation.screens.providers.commons.model.Provider
import net.wellavik.launcher.presentation.screens.providers.vendors.VendorSearchState
import net.wellavik.launcher.presentation.screens.providers.vendors.VendorsFragment
import net.wellavik.launcher.presentation.vendors.filters.expanded.ExpandedFiltersFragment
import net.wellavik.launcher.presentation.vendors.filters.expanded.FiltersExpandedActivity
import net.wellavik.testsupport.AppStart
import net.wellavik.testsupport.InboxVendorsStart
import net.wellavik.testsupport.InboxVendorsStart.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * K4 and K6 (vendors tab) from the app's start: the photographers' list opened on the vendors tab, a city typed in its
 * city box, and the expanded filters opened from its filter button (remote flag `expanded_filters_enabled`).
 */
@RunWith(RobolectricTestRunner::class)
class VendorsJobsTest {
    @Before
    fun start() {
        // AppStart.start() must come first, and InboxVendorsStart.signedIn() runs on top of it,
        // before any test opens the list.
        AppStart.start()
        InboxVendorsStart.signedIn()
    }

    @After
    fun stop() {
        // The search state is cleared explicitly, before AppStart.stop(), so a city or filter set
        // by one test is not seen by the next one in the same process.
        VendorSearchState.clear()
        AppStart.stop()
    }

    /**
     * Returns root and then each descendant depth first, for example [frame, text, button] for a
     * frame holding a text and a button; a view that is not a ViewGroup ends the recursion with an
     * empty list.
     */
    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Keeps only shown TextViews, Buttons and AutoCompleteTextViews among them since they extend
     * TextView, so failure messages list the texts a user would see.
     */
    private fun texts(root: View) = views(root).filter { it.isShown }.mapNotNull { (it as? TextView)?.text?.toString() }

    /** The view showing [text] under [root] (failing with what shows), or the first of its ancestors taking taps. */
    private fun tapOn(root: () -> View, text: String) {
        // await retries the search until a shown view has exactly this text; root is a function,
        // so each try and the failure message read the window as it is at that moment.
        val shown = await { views(root()).firstOrNull { it.isShown && (it as? TextView)?.text?.toString() == text } }
            ?: throw AssertionError("no '$text' in ${texts(root())}")
        // Climbs from the matched text through its parents to the first view with a click
        // listener, such as a row owning the listener for its label; first() throws if no view in
        // the chain takes clicks.
        generateSequence(shown) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
    }

    /**
     * The photographers' list on the vendors tab (remote [flags] on), once its own search has come (its count shows):
     * a filter handed back while that search runs is not searched, and the count's binding changes the city box's text.
     */
    private fun photographers(vararg flags: Pair<String, Any>): Pair<MainActivity, View> {
        // The flags are spread into InboxVendorsStart.main, for example "expanded_filters_enabled"
        // to true in the filter tests.
        val main = InboxVendorsStart.main(*flags)
        // Tab index 1 is opened; getTabAt returns null past the tab count, which !! turns into a
        // failure.
        main.getTabBar().getTabAt(1)!!.view.performClick()
        main.createSearchScreen("Photographers", "1", "2", null, 1)
        val navigation = GlobalContext.get().get<PlannerDeepNavigationController>()
        // The new screen may not be current yet, so await polls until the controller's current
        // screen is a VendorsFragment with a view; !! fails the test on timeout.
        val list = await { (navigation.getCurrentScreen() as? VendorsFragment)?.view }!!
        // Waiting for exactly "1 vendor" means the list's own search has answered, the point after
        // which, per the doc above, filters handed back are searched and the city box's text stays
        // put.
        await { texts(list).firstOrNull { it == "1 vendor" } } ?: throw AssertionError("no count in ${texts(list)}")
        return main to list
    }

    @Test
    fun aCityTypedInTheCityBoxIsSearched() {
        val (_, list) = photographers()
        // takeIf keeps await polling until the box is shown, not merely inflated.
        val box = await { list.findViewById<AutoCompleteTextView>(R.id.autoCompleteNearTo)?.takeIf { it.isShown } }!!
        // Lets pending main-looper work run before typing, so the count's binding cannot overwrite
        // "Bog" afterwards.
        InboxVendorsStart.idle()
        box.setText("Bog")
        // Reads the drop-down's Provider.City rows from the adapter by town name; other item types
        // are skipped, and a null adapter counts as zero rows.
        val cities = { box.adapter.let { a -> (0 until (a?.count ?: 0)).mapNotNull { (a.getItem(it) as? Provider.City)?.townName } } }
        // Waits until the suggestions include Bogotá, which shows the typed text was searched.
        await { cities().takeIf { "Bogotá" in it } } ?: throw AssertionError("no typed city's results: ${cities()}")
        // A city that does not match "Bog" must be absent, so the rows are the typed search's
        // answer and not a default list.
        assertTrue("${cities()}", "Medellín" !in cities())
    }

    @Test
    fun theCityBoxsListKeepsItsRoomOnceTheHeaderIsLaidOut() {
        val (_, list) = photographers()
        val box = await { list.findViewById<AutoCompleteTextView>(R.id.autoCompleteNearTo)?.takeIf { it.isShown } }!!
        InboxVendorsStart.idle()
        // the banner's height comes after the first layout: the list still has room for a city's row
        assertTrue("${box.dropDownHeight}", box.dropDownHeight >= box.resources.getDimensionPixelSize(R.dimen.vendors_city_height))
    }

    @Test
    fun aTickedBoxLeavesNoViewsOfTheOldFiltersToTheRecreatedOnes() {
        val (main, list) = photographers("expanded_filters_enabled" to true)
        // Clicking starts FiltersExpandedActivity for a result; Robolectric only records that
        // start, so the next line builds the activity from the recorded intent.
        await { views(list).firstOrNull { it is Button && it.text.toString() == "Filter" && it.isShown } }!!.performClick()
        val filters = Robolectric.buildActivity(FiltersExpandedActivity::class.java, shadowOf(main).nextStartedActivityForResult.intent).setup()
        InboxVendorsStart.idle()
        // Opens the Price section, then ticks a range: ticking is what can leave a pending pair in
        // the view model's checkBoxChanges.
        tapOn({ filters.get().window.decorView }, "Price")
        tapOn({ filters.get().window.decorView }, "Under 1,000")
        InboxVendorsStart.idle()
        // recreate() destroys the activity and builds a new one from its saved state, as a
        // rotation does, so the restored fragment gets new views.
        filters.recreate()
        InboxVendorsStart.idle()
        // single() also requires exactly one ExpandedFiltersFragment after the recreate; held is
        // the view model's pending change, whose second is a view.
        val held = filters.get().supportFragmentManager.fragments.filterIsInstance<ExpandedFiltersFragment>().single().viewModel.checkBoxChanges.value
        // Either nothing is held, or the held view is attached to the new window; a detached view
        // would be one left over from the destroyed activity.
        assertTrue("$held", held == null || held.second.isAttachedToWindow)
    }

    @Test
    fun theExpandedFiltersOpenFromTheListAndHandBackTheChosenPriceRange() {
        val (main, list) = photographers("expanded_filters_enabled" to true)
        await { views(list).firstOrNull { it is Button && it.text.toString() == "Filter" && it.isShown } }!!.performClick()
        // nextStartedActivityForResult removes the recorded start as it returns it, so it can be
        // read only once per click.
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(FiltersExpandedActivity::class.java.name, started.intent.component?.className)
        val filters = Robolectric.buildActivity(FiltersExpandedActivity::class.java, started.intent).setup().get()
        InboxVendorsStart.idle()
        val root = { filters.window.decorView }
        tapOn(root, "Price")
        tapOn(root, "Under 1,000")
        // Apply must set the result and finish; isFinishing turns true once finish() is called.
        filters.findViewById<View>(R.id.applyButton)!!.performClick()
        await { filters.takeIf { it.isFinishing } }
            ?: throw AssertionError("still open, showing ${texts(root())}")
        @Suppress("UNCHECKED_CAST")
        val result = shadowOf(filters).resultIntent.getSerializableExtra("result") as Map<String, Any>
        // Only checks that the chosen range holds "1"; a list of "1" prints as "[1]", which
        // passes.
        assertTrue("$result", result["popularPriceRange"].toString().contains("1"))
    }

    @Test
    fun theExpandedFiltersKeepOneListWhenTheScreenIsRecreated() {
        val (main, list) = photographers("expanded_filters_enabled" to true)
        await { views(list).firstOrNull { it is Button && it.text.toString() == "Filter" && it.isShown } }!!.performClick()
        val started = shadowOf(main).nextStartedActivityForResult
        val filters = Robolectric.buildActivity(FiltersExpandedActivity::class.java, started.intent).setup()
        InboxVendorsStart.idle()
        // a rotation: the restored list is the screen's one, none is added over it
        filters.recreate()
        InboxVendorsStart.idle()
        // All instances are counted instead of using single(), so a duplicate list shows in the
        // failure message.
        val lists = filters.get().supportFragmentManager.fragments.filterIsInstance<ExpandedFiltersFragment>()
        assertEquals("$lists", 1, lists.size)
    }

    @Test
    fun theExpandedFiltersOpenedWithACityAndNoQueryGetTheCity() {
        val main = InboxVendorsStart.main()
        val city = ProvidersCity(townId = "7", townName = "Bogotá")
        // Starts the screen through its own start helper with no query and a city, the case under
        // test; the intent it records is used to build the activity.
        FiltersExpandedActivity.start(main, null, null, false, city)
        val filters = Robolectric.buildActivity(FiltersExpandedActivity::class.java, shadowOf(main).nextStartedActivityForResult.intent).setup().get()
        InboxVendorsStart.idle()
        val list = filters.supportFragmentManager.fragments.filterIsInstance<ExpandedFiltersFragment>().single()
        assertEquals(city, list.viewModel.city)
    }

    @Test
    fun theExpandedFiltersOpenAgainWithTheAppliedPriceRangeAndKeepIt() {
        val (main, list) = photographers("expanded_filters_enabled" to true)
        /** The expanded filters from the list's filter button: [choose] in them, then Apply; what they hand back. */
        fun filter(choose: (() -> View) -> Unit): Map<*, *> {
            // Idles first so the previous round's handed-back result has reached the list before
            // the button is looked up.
            InboxVendorsStart.idle()
            // Matched by prefix, so any text after "Filter" on the button still matches.
            await { views(list).firstOrNull { it is Button && it.text.startsWith("Filter") && it.isShown } }!!.performClick()
            val started = shadowOf(main).nextStartedActivityForResult
            val filters = Robolectric.buildActivity(FiltersExpandedActivity::class.java, started.intent).setup().get()
            InboxVendorsStart.idle()
            choose { filters.window.decorView }
            filters.findViewById<View>(R.id.applyButton)!!.performClick()
            await { filters.takeIf { it.isFinishing } } ?: throw AssertionError("still open, showing ${texts(filters.window.decorView)}")
            // The activity was built by hand, so its result is handed to MainActivity here; the
            // second round depends on the list having received the first round's range.
            shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(filters).resultIntent)
            return shadowOf(filters).resultIntent.getSerializableExtra("result") as Map<*, *>
        }
        // First round: tick Under 1,000 and apply.
        filter { root -> tapOn(root, "Price"); tapOn(root, "Under 1,000") }
        // the second time the price range comes checked, and Apply keeps it
        val again = filter { root -> tapOn(root, "Price") }
        // The second round only opens Price, so a result of listOf("1") can only come from the
        // range applied in the first round.
        assertEquals("${again["popularPriceRange"]}", listOf("1"), (again["popularPriceRange"] as? Iterable<*>)?.toList())
    }
}
