package net.wellavik.planner.multi.checklist

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.bravatec.android.lib.base.classes.ViewState
import com.bravatec.android.lib.http_client.client.HttpClient
import com.bravatec.android.lib.http_client.client.HttpHeader
import com.google.firebase.FirebaseApp
import net.wellavik.core.core_domain_tracking.deeplink.DeepLinkTracker
import net.wellavik.testsupport.NoDeepLink
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel.ChecklistAction
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel.ChecklistViewModel
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel.entities.TaskFilter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.BackendServer
import stubs.server.Store

/** The checklist's task list through ChecklistViewModel as the app's start wires it (checklistModule), against stubs/server. */
@RunWith(RobolectricTestRunner::class)
class ChecklistListTest {

    /**
     * Runs after each test; stopping Koin and clearing Firebase instances lets the next test's
     * graph and Firebase setup start fresh instead of reusing this one's singletons.
     */
    @After
    fun stop() {
        stopKoin()
        FirebaseApp.clearInstancesForTest()
        BackendServer.stop()
    }

    /**
     * Polls every 20 ms for up to 15 seconds. Each round idles the main looper so that posted
     * view-state updates are delivered, then tests the current action. On timeout it returns
     * whatever action is current, possibly null. A wait that never succeeds therefore fails as a
     * bad cast at the caller rather than as a timeout.
     */
    private fun ChecklistViewModel.await(until: (ChecklistAction?) -> Boolean): ChecklistAction? {
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // Only a Content state carries an action; loading, error or empty states read as null
            // here, and until decides whether null is acceptable.
            val action = (viewState.value as? ViewState.Content<*>)?.value as? ChecklistAction
            if (until(action)) return action
            Thread.sleep(20)
        }
        return (viewState.value as? ViewState.Content<*>)?.value as? ChecklistAction
    }

    @Test
    fun tasksAreListedByGroupAndFilteredByCategory() {
        BackendServer.start()
        // Marks the active network as Wi-Fi with the internet capability, so code that asks
        // ConnectivityManager about the connection sees one.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        // The nanoTime suffix gives each run its own email, so repeated sign-ups in the shared
        // Store never reuse an account.
        val user = Store.signUp("checklist-${System.nanoTime()}@example.com", "secret1")
        val koin = GlobalContext.get()
        // the app's DeepLinkTracker definition (launcher AppModule) is not started yet; the page view's tracking reads it
        loadKoinModules(module { single<DeepLinkTracker> { NoDeepLink } })
        // Takes the UC cookie the Store issued for this user; the header also sends USER_ID, so
        // both must belong to the same signed-up account.
        val uc = Store.cookies(user)["UC"]
        // dynamicHeaders holds lambdas rather than fixed headers, so the session header is built
        // from the captured uc and user id for requests sent through this client.
        koin.get<HttpClient>().dynamicHeaders = listOf { HttpHeader("x-app-session-cookie", "UC=$uc;USER_ID=${user.id}") }

        val checklist = koin.get<ChecklistViewModel>()
        checklist.getAllTasks(TaskFilter.TODO, false)
        // The cast throws if await timed out on some other action, which makes the wait's failure
        // visible.
        val listed = checklist.await { it is ChecklistAction.GroupsFiltered } as ChecklistAction.GroupsFiltered
        // Keys each group by its title and lists its task titles in order, so the comparison
        // checks both grouping and order; two groups with the same title would collapse into one
        // key.
        val byGroup = listed.groups.associate { g -> g.taskGroup.title to g.taskGroup.items.map { it.title } }
        assertEquals(
            mapOf(
                "12 months before" to listOf("Set the budget", "Book the venue"),
                "6 months before" to listOf("Choose the dress", "Send the invitations"),
                "1 month before" to listOf("Confirm the menu"),
            ),
            byGroup,
        )
        // The category names are compared as an ordered list, so their order is checked as well as
        // their members.
        assertEquals(listOf("Reception", "Attire", "Ceremony", "Guests"), checklist.categoryNames.value)

        // Filtering by "Reception" keeps only that category's tasks and drops groups left with
        // none: "6 months before" disappears, and "12 months before" shrinks to "Set the budget".
        checklist.filterByCategory("Reception")
        val filtered = checklist.await { it is ChecklistAction.TasksFilteredByCategory } as ChecklistAction.TasksFilteredByCategory
        assertEquals(
            mapOf("12 months before" to listOf("Set the budget"), "1 month before" to listOf("Confirm the menu")),
            filtered.groups.associate { g -> g.taskGroup.title to g.taskGroup.items.map { it.title } },
        )
    }
}
