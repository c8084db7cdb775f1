/*
 * Runs InboxHomeViewModelImpl over six dependencies taken from the global Koin graph, against an
 * in-process backend server. Field initializers mark the shadow connectivity as an
 * internet-capable Wi-Fi network and sign up a fresh user in the stub store. They also make the
 * HTTP client send that user's session cookie and id with each request. Tests put conversations
 * straight into the store, call the view model, and poll its LiveData on the main looper until the
 * expected state arrives.
 */
package net.wellavik.planner.features.inbox

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.lifecycle.LiveData
import com.bravatec.android.lib.base.classes.ViewState
import com.bravatec.android.lib.http_client.client.HttpClient
import com.bravatec.android.lib.http_client.client.HttpHeader
import com.google.firebase.FirebaseApp
import net.wellavik.core.core_domain_user.providers.UserSession
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.model.InboxAction
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.model.InboxError
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.viewmodel.InboxHomeViewModelImpl
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.BackendServer
import stubs.server.Conversation
import stubs.server.Message
import stubs.server.Store

/**
 * The inbox list and its read state through InboxHomeViewModelImpl, built over the use cases of the app's
 * Koin graph (as InboxModule declares it), against the backend replacement.
 */
@RunWith(RobolectricTestRunner::class)
class InboxHomeViewModelTest {

    companion object {
        /**
         * All tests in the class share one server, started once before them and stopped once
         * after.
         */
        @JvmStatic @BeforeClass fun startServer() = BackendServer.start()
        @JvmStatic @AfterClass fun stopServer() = BackendServer.stop()
    }

    /**
     * The network shadow is set up while the test instance is built, so connectivity checks see an
     * active network with internet.
     */
    private val koin = GlobalContext.get().also {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
    }
    /**
     * The nanoTime suffix gives each test instance a distinct e-mail, so sign-up does not collide
     * with an earlier account.
     */
    private val user = Store.signUp("inbox-${System.nanoTime()}@example.com", "secret1").also {
        koin.get<UserSession>().user.userId = it.id.toString()
        val uc = Store.cookies(it)["UC"]
        // The header is supplied by a lambda, with a value of the form UC=<cookie>;USER_ID=<id>.
        koin.get<HttpClient>().dynamicHeaders = listOf { HttpHeader("x-app-session-cookie", "UC=$uc;USER_ID=${it.id}") }
    }

    @After
    fun tearDown() {
        stopKoin()
        FirebaseApp.clearInstancesForTest()
    }

    /**
     * Polls for up to 15 seconds. Each round drains the main looper so posted LiveData updates
     * land, then tests the current value. On timeout it returns whatever value is there, so the
     * caller's cast fails instead of hanging.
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

    /**
     * Each conversation gets two messages, the second timestamped one unit later. The vendor's
     * answer is therefore the newest, and the list expects it as the body. The conversation is
     * stored under its id in the user's map.
     */
    private fun conversation(vendor: String, date: Long) = Conversation(Store.nextId(), 1, vendor, "Hello", date).also {
        it.messages += Message("Hello", 1, date, emptyList())
        it.messages += Message("Answer from $vendor", 0, date + 1, emptyList())
        user.conversations[it.id] = it
    }

    @Test
    fun inboxListsConversationsAndMarkingOneReadLowersThePendingCount() {
        val older = conversation("Florist", 1_000)
        val newer = conversation("Photographer", 2_000)
        val vm = InboxHomeViewModelImpl(koin.get(), koin.get(), koin.get(), koin.get(), koin.get(), koin.get())

        vm.getConversations()
        val inbox = ((vm.viewState.await { it is ViewState.Content<*> } as ViewState.Content<*>).value as InboxAction.InboxLoaded).inbox
        // Newest first: the conversation dated 2000 precedes the one dated 1000.
        assertEquals(listOf(newer.id, older.id), inbox.conversations.map { it.id })
        assertEquals(listOf("Answer from Photographer", "Answer from Florist"), inbox.conversations.map { it.body })
        assertEquals(listOf(false, false), inbox.conversations.map { it.read })
        assertEquals(2, inbox.pendingMessages)
        assertEquals(2, vm.conversationCountEvents.value)

        // The last row is the older conversation, because the list is ordered newest first.
        vm.selectConversations(listOf(inbox.conversations.last()))
        vm.markSelectedRead()
        val marked = (vm.viewState.await { (it as? ViewState.Content<*>)?.value is InboxAction.MarkConversationsRead }
            as ViewState.Content<*>).value as InboxAction.MarkConversationsRead
        assertEquals(listOf(older.id), marked.idList)
        // Marking one conversation lowers the pending count from 2 to 1. The store shows every
        // message of that conversation read, while the other keeps unread ones, and a successful
        // mark clears the selection.
        assertEquals(1, marked.pendingMessages)
        assertEquals(true, older.messages.all { it.read })
        assertEquals(false, newer.messages.all { it.read })
        assertEquals(false, vm.hasSelection)
    }

    @Test
    fun aFailedMarkReadKeepsTheSelectionAndCarriesItsSize() {
        val gone = conversation("Caterer", 1_000)
        val vm = InboxHomeViewModelImpl(koin.get(), koin.get(), koin.get(), koin.get(), koin.get(), koin.get())
        vm.getConversations()
        val inbox = ((vm.viewState.await { it is ViewState.Content<*> } as ViewState.Content<*>).value as InboxAction.InboxLoaded).inbox
        // The conversation is removed from the store after the list has loaded, so the view model
        // still holds it but the mark-read request for it fails.
        user.conversations.remove(gone.id)

        vm.selectConversations(inbox.conversations)
        vm.markSelectedRead()
        val error = (vm.viewState.await { it is ViewState.Error<*> } as ViewState.Error<*>).error
        // The error carries the size of the selection, here 1, and the selection is kept after a
        // failure.
        assertEquals(1, (error as InboxError.MarkReadError).count)
        assertEquals(true, vm.hasSelection)
    }
}
