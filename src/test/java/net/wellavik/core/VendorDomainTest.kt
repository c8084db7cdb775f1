/*
 * Drives the vendor directory use cases against a local loopback backend, with the vendor module
 * wired into a fresh global Koin context before each test and stopped after. Each test queues
 * canned replies with backend.answer, keyed by method and path, then blocks on the use case and
 * casts the outcome to Success or Failure, so an outcome of the other kind fails the test with a
 * ClassCastException. The online flag is read through the lambda given to the module, so flipping
 * it mid-test changes connectivity for the next call without rebuilding Koin.
 */
package net.wellavik.core

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.http_client.httpClientModule
import net.wellavik.core.core_domain_vendor.di.createVendorModule
import net.wellavik.core.core_domain_vendor.domain.entities.ProviderEntity
import net.wellavik.core.core_domain_vendor.usecases.getdirectorycategories.GetDirectoryCategoriesError
import net.wellavik.core.core_domain_vendor.usecases.getdirectorycategories.GetDirectoryCategoriesUseCase
import net.wellavik.core.core_domain_vendor.usecases.getdirectoryfilters.FiltersFetcher
import net.wellavik.core.core_domain_vendor.usecases.getdirectoryfilters.FiltersParams
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

/**
 * The vendor directory envelope and its error paths through the vendor module as Koin wires it.
 */
class VendorDomainTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own backend, replies
     * and recorded calls.
     */
    private val backend = LoopbackBackend()
    private var online = true
    private lateinit var koin: Koin

    @Before
    fun start() {
        koin = startKoin {
            // The backend URL fills all three base URL parameters, the third lazily; the trailing
            // lambda returns online as it stands at each call.
            modules(httpClientModule(), createVendorModule(backend.url, backend.url, lazy { backend.url }) { online })
        }.koin
    }

    @After
    fun stop() {
        stopKoin()
        backend.close()
    }

    @Test
    fun directoryCategoriesAndTheEnvelopeErrors() {
        val categories = koin.get<GetDirectoryCategoriesUseCase>()
        backend.answer(
            "GET /directory/categories", 200,
            """{"response":{"results":[{"id":"1","title":"Venues","subCategories":[{"id":"2","title":"Farms"}]}],"trackingInfo":{"page":"dir"}},"error":null}"""
        )
        val group = (categories.getCategories(ProviderEntity.VendorCategoryGroup::class).blockingGet() as Success).value
        assertEquals("Venues", group.items.single().title)
        assertEquals("dir", group.trackingInfo!!.asJsonObject["page"].asString)

        // Answering the same route again lets one test walk several outcomes in turn; a 404 is
        // expected to become the use case's own ClientError, not a shared ErrorResponse.
        backend.answer("GET /directory/categories", 404, "{}")
        assertTrue((categories.getCategories(ProviderEntity.VendorCategoryGroup::class).blockingGet() as Failure).error is GetDirectoryCategoriesError.ClientError)

        // A 2xx whose envelope holds an error or no payload fails under its own (success) code.
        backend.answer("GET /directory/categories", 200, """{"response":null,"error":null}""")
        assertTrue((categories.getCategories(ProviderEntity.VendorCategoryGroup::class).blockingGet() as Failure).error is ErrorResponse.Unexpected)
        backend.answer("GET /directory/categories", 200, """{"response":{"results":[]},"error":{"message":"closed"}}""")
        assertTrue((categories.getCategories(ProviderEntity.VendorCategoryGroup::class).blockingGet() as Failure).error is ErrorResponse.Unexpected)

        // The last queued reply would give Unexpected, so NoInternet here can only come from the
        // connectivity lambda.
        online = false
        assertTrue((categories.getCategories(ProviderEntity.VendorCategoryGroup::class).blockingGet() as Failure).error is ErrorResponse.NoInternet)
    }

    @Test
    fun filtersAreAskedForTheChosenCatalogue() {
        backend.answer(
            "GET /directory/filters", 200,
            """{"response":{"results":[{"name":"Price","groupId":"2","count":3,"items":[]}]},"error":null}"""
        )
        val filters = koin.get<FiltersFetcher>()
            .fetch(FiltersParams("5", "2", "8", null, null, null, true), ProviderEntity.Filters::class)
            .blockingGet()
        assertEquals("Price", (filters as Success).value.item.single().name)
        // FiltersParams maps to the query: "5", "2" and "8" become sectorId, groupId and
        // id_poblacion, the nulls add nothing, and true becomes isBroadSearch=1; single() also
        // checks that exactly one request was made.
        assertEquals("sectorId=5&groupId=2&id_poblacion=8&isBroadSearch=1", backend.calls.single().query)
    }
}
