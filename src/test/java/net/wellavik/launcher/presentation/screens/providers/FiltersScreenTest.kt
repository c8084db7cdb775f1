/*
 * Tests the filters screen as launched for group 1 and sector 2, against the stub backend with a
 * faked Wi-Fi network. VendorSearchState.city is set to town 11 before each test and cleared
 * after, because the screen reads that shared state and it would otherwise carry over to later
 * tests. rows() pumps the main looper until the list holds more than a given number of items, lays
 * the list out and reads each row's visible texts. One test checks the filter rows and the result
 * handed back on a tap; the other checks the vendor-name search and the detail result.
 */
package net.wellavik.launcher.presentation.screens.providers

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.com.matrimonio.launcher.R
import com.google.firebase.FirebaseApp
import net.wellavik.launcher.presentation.screens.providers.commons.model.Provider
import net.wellavik.launcher.presentation.screens.providers.filters.FiltersActivity
import net.wellavik.launcher.presentation.screens.providers.vendors.VendorSearchState
import net.wellavik.testsupport.AppStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.BackendServer

/** K5: the filters screen as the app opens it (category and city of the listing), against stubs/server. */
@RunWith(RobolectricTestRunner::class)
class FiltersScreenTest {

    @Before
    fun start() {
        BackendServer.start()
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        // The per-city vendor counts in the filter rows depend on this town id.
        VendorSearchState.city = Provider.City(townId = "11")
    }

    @After
    fun stop() {
        AppStart.endActivities()
        // Cleared here because the value outlives the activity.
        VendorSearchState.city = null
        stopKoin()
        FirebaseApp.clearInstancesForTest()
        BackendServer.stop()
    }

    private fun open(): FiltersActivity = Robolectric.buildActivity(
        FiltersActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), FiltersActivity::class.java).putExtra("groupId", "1").putExtra("sectorId", "2")
    ).setup().get()

    /** The rows' texts once [list] shows more than [min] rows, waiting for the app's threads. */
    private fun rows(list: RecyclerView, min: Int): List<String> {
        // The list is given up to 15 seconds to fill.
        val deadline = System.currentTimeMillis() + 15_000
        do {
            // do-while runs the looper at least once even when the count already exceeds min, so
            // pending layout work still happens.
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        } while ((list.adapter?.itemCount ?: 0) <= min && System.currentTimeMillis() < deadline)
        // Laying out a 6000-pixel-tall list attaches all rows so they can be read as children.
        list.measure(0, 0); list.layout(0, 0, 1080, 6000)
        return (0 until list.childCount).map { i ->
            texts(list.getChildAt(i)).joinToString(" ")
        }
    }

    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOfNotNull(v.text?.toString()?.takeIf { it.isNotEmpty() })
        v is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun filtersOfTheCategoryAndCityAreListedAndTheChosenOneIsHandedBack() {
        val screen = open()
        val list = screen.findViewById<RecyclerView>(R.id.activityFilterRvFilters)!!
        // the screen's header, the category group showing the listing's category, and its filters
        // with the count of the listing's vendors in the city
        assertEquals(
            listOf("Filters", "Category Photographers", "Venues", "Photographers 1", "Catering", "Music"),
            rows(list, 1)
        )
        // Child 4 is the "Catering" row in the order asserted above: header, category, Venues,
        // Photographers, then Catering.
        list.getChildAt(4).performClick()
        val result = shadowOf(screen)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals("native_filter", result.resultIntent.action)
        // The tapped filter's own sector id, 3, is handed back, not the sector 2 the screen was
        // opened with.
        assertEquals("3", result.resultIntent.getStringExtra("sectorId"))
        assertEquals("Catering", result.resultIntent.getStringExtra("title"))
    }

    @Test
    fun aVendorNameSearchListsTheMatchesOrTheNoResultsRow() {
        val screen = open()
        val vendors = screen.findViewById<RecyclerView>(R.id.activity_filter_rv_vendors)!!
        val search = screen.findViewById<TextView>(R.id.activity_filter_et_vendor_search)!!
        search.text = "nobody"
        // Moves the main looper's clock 100 ms forward so tasks the text change posted with a
        // delay get run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        // A search with no match shows a single row holding the no-coincidences string.
        assertEquals(listOf(RuntimeEnvironment.getApplication().getString(R.string.cities_no_coincidences)), rows(vendors, 0))

        search.text = "luz"
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        val deadline = System.currentTimeMillis() + 15_000
        // rows(vendors, 0) returns as soon as any row exists, which may still be the earlier
        // no-results row, so this keeps polling until the match replaces it.
        while (rows(vendors, 0) != listOf("Luz Fotografía Bogotá") && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(listOf("Luz Fotografía Bogotá"), rows(vendors, 0))
        vendors.getChildAt(0).performClick()
        assertEquals("native_detail", shadowOf(screen).resultIntent.action)
        // The detail URL is built from the matching vendor's id, 502.
        assertEquals("https://www.portal.example/vendor/502", shadowOf(screen).resultIntent.getStringExtra("detail"))
    }
}
