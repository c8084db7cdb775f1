/*
 * Tests the vendors tab's presenters directly against the stub backend, without their fragments.
 * Each test builds CategoriesPresenter or VendorsPresenter from Koin dependencies and a
 * hand-written view. These views record a "shown" entry in calls when the presenter shows or
 * clears results, and await(call) pumps the main looper until that entry appears. start() starts
 * BackendServer, makes the active network report Wi-Fi with internet, and adds the signed-up
 * user's session cookie and id as a header on the app's HttpClient. stop() ends activities, clears
 * VendorSearchState, stops Koin and Firebase, and stops the server last.
 */
package net.wellavik.launcher.presentation.screens.providers

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.bravatec.android.lib.http_client.client.HttpClient
import com.bravatec.android.lib.http_client.client.HttpHeader
import com.google.firebase.FirebaseApp
import net.wellavik.launcher.presentation.core.view.InstantAutoComplete
import net.wellavik.launcher.presentation.screens.providers.categories.CategoriesFragment
import net.wellavik.launcher.presentation.screens.providers.categories.CategoriesPresenter
import net.wellavik.launcher.presentation.screens.providers.commons.model.Provider
import net.wellavik.launcher.presentation.screens.providers.vendors.VendorSearchState
import net.wellavik.launcher.presentation.screens.providers.vendors.VendorsPresenter
import net.wellavik.launcher.presentation.screens.webview.LocationPermissionHelper
import net.wellavik.testsupport.AppStart
import org.robolectric.Robolectric
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.BackendServer
import stubs.server.Store

/**
 * K1-K4 (vendors tab): the categories listed, a search by category and city (and with filters), a vendor saved to
 * and taken out of the favourites from the list, an empty result as the list shows it; the tab's presenters as
 * VendorsFragment/CategoriesFragment build them from the app's Koin graph, against stubs/server.
 */
@RunWith(RobolectricTestRunner::class)
class VendorsTabTest {
    /**
     * The address carries nanoTime and JUnit makes a new instance for each test, so each test
     * signs up its own user in the shared Store, with empty favourites.
     */
    private val user = Store.signUp("vendors-${System.nanoTime()}@example.com", "secret1")
    /**
     * A getter rather than a stored value, so each use reads the Koin context running at that
     * moment.
     */
    private val koin get() = GlobalContext.get()
    /**
     * Names recorded by the fake views; await clears the list after each match.
     */
    private val calls = mutableListOf<String>()

    @Before
    fun start() {
        BackendServer.start()
        // Gives the active network Wi-Fi transport and internet capability, so code checking
        // connectivity sees the device online.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        // Only the UC cookie is taken from the user's session cookies; the header sends it
        // together with USER_ID.
        val uc = Store.cookies(user)["UC"]
        // The list holds a function that builds the header, not a fixed header.
        koin.get<HttpClient>().dynamicHeaders = listOf { HttpHeader("x-app-session-cookie", "UC=$uc;USER_ID=${user.id}") }
    }

    @After
    fun stop() {
        AppStart.endActivities()
        VendorSearchState.clear()
        stopKoin()
        FirebaseApp.clearInstancesForTest()
        BackendServer.stop()
    }

    private fun await(call: String) {
        // Allows 15 seconds of wall time; each pass runs the main looper's queued tasks, then
        // sleeps 20 ms so results from other threads can be posted.
        val deadline = System.currentTimeMillis() + 15_000
        while (call !in calls && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        // If the deadline passes, this fails with the calls seen so far.
        assertTrue("no $call in $calls", call in calls)
        // Clearing means a later await waits for a new "shown", not the one already seen.
        calls.clear()
    }

    /** The vendors list as VendorsFragment is to its presenter: records what the presenter asks of it. */
    private val tab = object : VendorsTabView {
        override val hostActivity: Activity? = null
        override fun updateTrackingParams(params: Map<String, Any>, updateTitle: Boolean) = Unit
        override fun refreshLoadingItem() = Unit
        override fun setFilterEnabled(enabled: Boolean, title: String) = Unit
        // error() makes any presenter call for the vendors view fail the test.
        override fun getVendorsView(): VendorsView = error("not asked")
        override fun refreshTabs() = Unit
        // The only call recorded: await("shown") waits for showResults.
        override fun showResults() { calls += "shown" }
        override fun showGpsDialog() = Unit
        override fun loadUserLocation() = Unit
        override fun showLoadingIndicator() = Unit
        override fun hideLoadingView() = Unit
        override fun showTabs() = Unit
        override fun hideTabs() = Unit
        override fun openLink(url: String) = Unit
        override fun showEmptyState() = Unit
        override fun showTabTitle(title: String) = Unit
        override fun onRefresh() = Unit
        override fun openTab(title: String) = Unit
        override fun showMessage(message: String) = Unit
        override fun onRetry() = Unit
    }

    /** The list of one category with the city saved as the city box saves it. */
    private fun vendors(sectorId: String, city: Provider.City?): VendorsPresenter {
        // The city is written both to the location helper and to VendorSearchState, the two places
        // this helper treats as the city box's.
        koin.get<LocationPermissionHelper>().saveSelectedCity(city)
        VendorSearchState.setCity(city)
        // Positional arguments: the fake view, "1", the sector, three empty strings, "1", one
        // null, and the rest resolved by type from Koin; their order must match the constructor's.
        return VendorsPresenter(
            tab, "1", sectorId, "", "", "", "1", koin.get(), koin.get(), koin.get(), null, koin.get(), koin.get(),
            koin.get(), koin.get(), koin.get(), koin.get(), koin.get()
        )
    }

    /**
     * Company names of the presenter's rows in order; a row whose vendor or name is null is
     * skipped.
     */
    private fun names(p: VendorsPresenter) = (0 until p.getCount()).mapNotNull { p.getVendor(it)?.companyName }

    @Test
    fun theCategoriesAreListed() {
        // Here clearResults is the recorded call, so await("shown") waits for the presenter to
        // clear its results.
        val view = object : ProviderSearchView {
            // A bare Activity that is built but not started, enough to give the presenter one.
            override fun provideActivity(): Activity = Robolectric.buildActivity(Activity::class.java).get()
            override fun getCategory() = CategoriesFragment.BottomPadding.NORMAL
            override fun setCategory(category: CategoriesFragment.BottomPadding?) = Unit
            override fun hideContent() = Unit
            override fun showProgress() = Unit
            override fun hideProgress() = Unit
            override fun showError() = Unit
            override fun showEmptyState() = Unit
            override fun clearInput() = Unit
            override fun clearResults() { calls += "shown" }
            override fun showHint(hint: String?) = Unit
            override fun showQuery(query: String) = Unit
            override fun trackSearch(venueId: String?, categoryId: String?, subCategoryId: String?, search: String?) = Unit
            override fun bindAutoComplete(field: InstantAutoComplete?) = Unit
            override fun setFilterEnabled(enabled: Boolean, title: String) = Unit
            override fun showMessage(message: String?) = Unit
            override fun onRetry() = Unit
        }
        val presenter = CategoriesPresenter(view, koin.get(), koin.get(), null, koin.get(), koin.get(), koin.get(), koin.get())
        // Only showProgress is called; the categories are read after clearResults has been seen.
        presenter.showProgress()
        await("shown")
        // the search box first, then the server's categories
        assertEquals(listOf(null, "Venues", "Photographers", "Catering", "Music"), presenter.getCategories().map { it.categoryTitle })
    }

    @Test
    fun aSearchByCategoryAndCityWithFilters() {
        val catering = vendors("3", Provider.City(townId = "12", regionId = "102"))
        // reloadVendors runs the search for the sector and the city saved by vendors().
        catering.reloadVendors()
        await("shown")
        assertEquals(listOf("Sabor Catering"), names(catering))
        // with a price filter the filtered search runs and still answers the chosen category and city
        val photos = vendors("2", Provider.City(townId = "11", regionId = "101"))
        // openDirectory gets a mutable filter map holding a price range and false; the answer is
        // read once showResults comes.
        photos.openDirectory(mutableMapOf("popularPriceRange" to listOf("1")), false)
        await("shown")
        assertEquals(listOf("Luz Fotografía"), names(photos))
    }

    @Test
    fun anEmptyResultEndsTheList() {
        val presenter = vendors("4", Provider.City(townId = "11", regionId = "101"))
        presenter.reloadVendors()
        await("shown")
        // An empty answer still reaches showResults, so await returns; getCount and getTotalItems
        // both read 0.
        assertEquals(0, presenter.getCount())
        assertEquals(0, presenter.getTotalItems())
        assertTrue(presenter.isRefreshing()) // no next page is asked for
    }

    @Test
    fun theHeartSavesAndRemovesAVendor() {
        val presenter = vendors("2", Provider.City(townId = "11", regionId = "101"))
        presenter.reloadVendors()
        await("shown")
        // Counts the callback's runs: 1 after the save, 2 after the removal.
        var saved = 0
        // Row 0 is the vendor whose id Store's favourites should then hold.
        presenter.saveVendor(0, { saved++ })
        val deadline = System.currentTimeMillis() + 15_000
        // Pumps the looper as await() does, but keyed on the callback count instead of a recorded
        // call.
        while (saved == 0 && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(setOf(502), user.favourites.toSet())
        assertTrue(presenter.getVendor(0)!!.isFavorite == true)
        // A second saveVendor on the same row must take it out of the favourites; the loop waits
        // until saved moves past 1.
        presenter.saveVendor(0, { saved++ })
        // Reuses the first wait's deadline, so both waits share one 15-second budget.
        while (saved == 1 && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(emptySet<Int>(), user.favourites.toSet())
    }
}
