/*
 * Tests saving a vendor to the favourites and removing it again, against the local stub backend.
 * Before each test a Wi-Fi network with internet capability is faked, so the app's connectivity
 * checks pass, and the test user's session cookie and id go into a dynamic header on the Koin
 * HttpClient. favourites() runs the presenter until its status view reports completion, then shows
 * the presenter through FavouritesAdapter in a bare activity and reads each row's visible texts.
 * Teardown closes activities, stops Koin, clears Firebase and stops the stub server.
 */
package net.wellavik.launcher.presentation.screens.providers

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.http_client.client.HttpClient
import com.bravatec.android.lib.http_client.client.HttpHeader
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import com.google.firebase.FirebaseApp
import net.wellavik.core.core_domain_vendor.usecases.addvendortofavorites.AddVendorToFavoritesUseCase
import net.wellavik.launcher.presentation.screens.providers.favorites.FavouritesPresenter
import net.wellavik.launcher.presentation.screens.providers.favorites.adapter.FavouritesAdapter
import net.wellavik.testsupport.AppStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.BackendServer
import stubs.server.Store

/** K7/K8: a vendor saved to and removed from the favourites, and the favourites list as its presenter and adapter show it, against stubs/server. */
@RunWith(RobolectricTestRunner::class)
class FavouritesTest {
    /**
     * JUnit 4 creates a new instance for every test method, so each test signs up a fresh user,
     * and nanoTime keeps the email unique across runs.
     */
    private val user = Store.signUp("favourites-${System.nanoTime()}@example.com", "secret1")
    /**
     * A getter rather than a stored value, so each access reads whatever Koin context is running
     * at that moment.
     */
    private val koin get() = GlobalContext.get()

    @Before
    fun start() {
        BackendServer.start()
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // The faked capabilities are attached to the active network, which is the one the app asks
        // about.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        val uc = Store.cookies(user)["UC"]
        // The header is produced by a lambda, and its value joins the user's UC cookie and id,
        // e.g. "UC=<cookie>;USER_ID=<id>".
        koin.get<HttpClient>().dynamicHeaders = listOf { HttpHeader("x-app-session-cookie", "UC=$uc;USER_ID=${user.id}") }
    }

    @After
    fun stop() {
        AppStart.endActivities()
        stopKoin()
        FirebaseApp.clearInstancesForTest()
        BackendServer.stop()
    }

    /** The favourites list's rows once the presenter has loaded them into the adapter. */
    private fun favourites(): List<String> {
        var loaded = false
        val status = object : StatusView {
            override fun setFilterEnabled(enabled: Boolean, title: String) = Unit
            override fun showMessage(message: String?) = Unit
            override fun clearResults() = Unit
            override fun hideContent() = Unit
            override fun showLoading() = Unit
            override fun hideLoading() = Unit
            // onRetry is the one callback that ends the wait below; all the others are no-ops.
            override fun onRetry() { loaded = true }
        }
        val presenter = FavouritesPresenter(status, koin.get<AnalyticsUtils>())
        presenter.refresh()
        // If loading never finishes within 15 seconds, the rows are read anyway and the assertion
        // reports the difference.
        val deadline = System.currentTimeMillis() + 15_000
        // idle runs the tasks queued on the main looper, and the short sleep gives the app's
        // background threads time to post their results.
        while (!loaded && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        // The AppCompat theme is set in apply, before setup runs onCreate, so AppCompat views can
        // inflate in this bare activity.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }.setup().get()
        val list = RecyclerView(host).apply { layoutManager = LinearLayoutManager(host); adapter = FavouritesAdapter(presenter) }
        host.setContentView(list)
        // The 6000-pixel height lets every row be laid out, since childCount counts only the rows
        // that are attached.
        list.measure(0, 0); list.layout(0, 0, 1080, 6000)
        // Each row becomes its texts joined by spaces, e.g. "My vendors 1".
        return (0 until list.childCount).map { texts(list.getChildAt(it)).joinToString(" ") }
    }

    /**
     * Depth-first over the view tree; a hidden view drops its whole subtree and empty texts are
     * skipped, so only what a user sees is compared.
     */
    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOfNotNull(v.text?.toString()?.takeIf { it.isNotEmpty() })
        v is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aSavedVendorIsListedAndRemovedAgain() {
        val save = koin.get<AddVendorToFavoritesUseCase>()
        // Against the stub server the same call toggles: the first call saves vendor 502 and the
        // second removes it.
        assertTrue(save.addVendor("502", "", "2", null).blockingGet() is Success)
        assertEquals(listOf("My vendors 1", "Luz Fotografía Photographers", "See all"), favourites())
        // the heart again takes it out
        assertTrue(save.addVendor("502", "", "2", null).blockingGet() is Success)
        // After removal only the header, with count 0, and the footer remain.
        assertEquals(listOf("My vendors 0", "See all"), favourites())
    }
}
