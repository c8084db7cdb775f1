/*
 * Checks the city search view model through a standalone Koin application built from the HTTP
 * client, locations and city search modules, against BackendServer, with no activity involved. The
 * server runs once for the class, and each test's Koin application is closed after it. The view
 * model publishes ViewState values through LiveData, which the await helper reads by idling the
 * main looper between checks.
 */
package net.wellavik.planner.features

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import com.bravatec.android.lib.base.classes.ViewState
import com.bravatec.android.lib.http_client.httpClientModule
import net.wellavik.core.core_domain_locations.di.createModule as createLocationsModule
import net.wellavik.planner.features.city_search.di.module as citySearchModule
import net.wellavik.planner.features.city_search.models.City
import net.wellavik.planner.features.city_search.viewmodel.CitySearchViewModelApi
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.parametersOf
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.BackendServer

/**
 * The searches the planner feature screens rest on, through their view models as their Koin
 * modules wire them over the app's HTTP and domain modules, against the backend replacement.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeatureScreensTest {

    companion object {
        @JvmStatic @BeforeClass fun startServer() = BackendServer.start()
        @JvmStatic @AfterClass fun stopServer() = BackendServer.stop()
    }

    private val koin = koinApplication {
        androidContext(RuntimeEnvironment.getApplication())
        modules(
            httpClientModule(),
            createLocationsModule("https://bpapi.portal.example/app_users/2.5/", { true }),
            citySearchModule
        )
    }.koin

    @After
    fun tearDown() = koin.close()

    /**
     * Polls for up to 15 seconds. Each round idles the main looper so posted values are delivered,
     * and returns as soon as until accepts the value. On timeout it returns the last value, so the
     * following assertion reports what arrived.
     */
    private fun <T> LiveData<T>.await(until: (T?) -> Boolean): T? {
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until(value)) return value
            Thread.sleep(20)
        }
        return value
    }

    @Test
    fun citySearchListsTheCountrysCitiesAndAnEmptyQueryClearsThem() {
        val vm = koin.get<CitySearchViewModelApi> { parametersOf("2") }
        vm.search("Ma")
        // Waiting for either Content or Error lets an error fail the next assertion with its
        // toString as the message, instead of running into a timeout.
        val found = vm.viewState.await { it is ViewState.Content<*> || it is ViewState.Error<*> }
        @Suppress("UNCHECKED_CAST")
        val cities = (found as? ViewState.Content<*>)?.value as? List<City>
        assertEquals(found.toString(), listOf("Madrid"), cities?.map { it.desc })
        assertEquals("Madrid", cities!!.first().regionDesc)

        vm.search("")
        // An empty query is expected to replace the list with an empty Content, not an Error.
        val cleared = vm.viewState.await { (it as? ViewState.Content<*>)?.value == emptyList<City>() }
        assertEquals(emptyList<City>(), (cleared as ViewState.Content<*>).value)
    }
}
