/*
 * Exercises the guest use cases against an in-process loopback server whose handler keeps a small
 * mutable model of event 9, so a write through one use case shows up in a later read through
 * another. The handler matches on method and path: a PUT to a list's guests route moves every id
 * in the body to that list, the event GET rebuilds its JSON from the current model, and unknown
 * routes get 404. Koin is built with koinApplication rather than startKoin, so each test instance
 * owns its own container, which tearDown closes along with the server.
 */
package net.wellavik.core.domain.guest

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.http_client.httpClientModule
import net.wellavik.core.domain.guest.di.guestModule
import net.wellavik.core.domain.guest.domain.entities.event.EventDetailEntity
import net.wellavik.core.domain.guest.domain.entities.home.GuestHomeEntity
import net.wellavik.core.domain.guest.domain.entities.table.TableResponseEntity
import net.wellavik.core.domain.guest.usecases.deletetable.DeleteTableUseCase
import net.wellavik.core.domain.guest.usecases.getallguests.GetAllGuestsError
import net.wellavik.core.domain.guest.usecases.getallguests.GetAllGuestsUseCase
import net.wellavik.core.domain.guest.usecases.getevent.EventDetailUseCase
import net.wellavik.core.domain.guest.usecases.geteventtable.GetEventTableUseCase
import net.wellavik.core.domain.guest.usecases.moveguesttolist.MoveGuestToListUseCase
import net.wellavik.testsupport.LoopbackServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.Koin
import org.koin.dsl.koinApplication

class GuestUseCasesTest {
    // guest id -> list id, and guest id -> status (0 pending, 1 attending, 2 declined) of event 9
    private val listOfGuest = mutableMapOf(1 to 0, 2 to 0, 3 to 0)
    /**
     * Fixed statuses: guests 1 and 3 attend and guest 2 declines, so the event reports 2 attending
     * and 1 declined.
     */
    private val statusOfGuest = mapOf(1 to 1, 2 to 2, 3 to 1)
    /**
     * Status of the home route, changed during a test to walk the error mapping.
     */
    private var homeStatus = 200
    private var online = true

    private val server = LoopbackServer { method, path, body ->
        val move = Regex("/tools/v1/guestlist/event/9/list/(\\d+)/guests").matchEntire(path)
        when {
            method == "PUT" && move != null -> {
                // Every run of digits in the body counts as a guest id, whatever the body's
                // format: a body holding 1 and 2 puts guests 1 and 2 on the captured list.
                Regex("\\d+").findAll(body).forEach { listOfGuest[it.value.toInt()] = move.groupValues[1].toInt() }
                204 to ""
            }
            method == "GET" && path == "/tools/v1/guestlist/event/9" -> 200 to eventJson()
            method == "DELETE" && path == "/tools/v1/guestlist/event/9/table/5" -> 204 to ""
            method == "GET" && path == "/tools/v1/guestlist/event/9/table/5" ->
                200 to """{"response":{"table":{"id":5,"name":"Family","size":8,"type":"round"}}}"""
            method == "GET" && path == "/tools/v1/guestlist/home" -> homeStatus to """{"response":{}}"""
            else -> 404 to "{}"
        }
    }

    private val koin: Koin = koinApplication {
        // The routes matched above all start with /tools/v1/, the prefix added to the second base
        // URL; the online lambda is read on each call.
        modules(httpClientModule(), guestModule(server.url, server.url + "tools/v1/", { online }))
    }.koin

    private fun eventJson(): String {
        // mutableMapOf keeps insertion order, so guests come out as 1, 2, 3.
        val guests = listOfGuest.entries.joinToString(",") {
            """{"id":${it.key},"name":"Guest ${it.key}","listId":${it.value},"status":${statusOfGuest[it.key]}}"""
        }
        // The totals derive from the maps: 3 guests, 2 with status 1, 1 with status 2.
        return """{"response":{"id":9,"title":"Ceremony","guestList":[$guests],"listList":[{"id":3,"name":"Friends"}],
            "totalGuests":${listOfGuest.size},"totalAttending":${statusOfGuest.values.count { it == 1 }},
            "totalDeclined":${statusOfGuest.values.count { it == 2 }}}}"""
    }

    @After
    fun tearDown() {
        koin.close()
        server.stop()
    }

    @Test
    fun guestsMovedToAListAreGroupedUnderItInTheEvent() {
        val moved = koin.get<MoveGuestToListUseCase>().moveToList(listOf(1, 2), 3, 9).blockingGet()
        assertEquals(Success(true), moved)
        assertTrue(server.requests.contains("PUT /tools/v1/guestlist/event/9/list/3/guests ids=[1, 2]"))

        val event = (koin.get<EventDetailUseCase>().getEventDetail(9, EventDetailEntity::class).blockingGet() as Success).value
        // After the move, list 3 holds guests 1 and 2 in insertion order, and guest 3 stays on
        // list 0.
        assertEquals(listOf(1, 2), event.guestList.filter { it.listId == 3 }.map { it.id })
        assertEquals(3, event.totalGuests)
        assertEquals(2, event.totalAttending)
        assertEquals(1, event.totalDeclined)
    }

    @Test
    fun tablesAreAddressedByEventAndTableId() {
        assertEquals(Success(true), koin.get<DeleteTableUseCase>().deleteFromList(tableId = 5, eventId = 9).blockingGet())
        val table = koin.get<GetEventTableUseCase>().fetchEventTable(eventId = 9, tableId = 5, type = TableResponseEntity::class).blockingGet()
        assertEquals("Family", (table as Success).value.table?.name)
        assertTrue(server.requests.contains("DELETE /tools/v1/guestlist/event/9/table/5"))
    }

    @Test
    fun serverAndConnectivityErrorsBecomeTheUseCasesErrors() {
        // A 404 is expected to become the use case's own error type, while a 500 falls back to
        // ErrorResponse.Unexpected.
        homeStatus = 404
        val notFound = (koin.get<GetAllGuestsUseCase>().fetchAllGuests(GuestHomeEntity::class).blockingGet() as Failure).error
        assertTrue(notFound is GetAllGuestsError.GetAllGuestsCauseError)
        homeStatus = 500
        val serverError = (koin.get<GetAllGuestsUseCase>().fetchAllGuests(GuestHomeEntity::class).blockingGet() as Failure).error
        assertTrue(serverError is ErrorResponse.Unexpected)
        // homeStatus is still 500 here, so a NoInternet result can only come from the connectivity
        // lambda.
        online = false
        val offline = (koin.get<GetAllGuestsUseCase>().fetchAllGuests(GuestHomeEntity::class).blockingGet() as Failure).error
        assertTrue(offline is ErrorResponse.NoInternet)
    }
}
