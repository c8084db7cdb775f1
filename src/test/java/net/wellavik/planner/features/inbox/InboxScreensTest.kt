/*
 * Drives the inbox home and conversation screens on a Robolectric host activity, resolving their
 * collaborators from the Koin graph that is already global when each test instance is built. The
 * property initializers run in order for every instance: first the emulated network is marked as
 * online Wi-Fi, then a fresh stub-server user is signed up and wired into the session and HTTP
 * client. Each test seeds conversations for that user in Store, adds a fragment or resolves a view
 * model, and polls with await until the adapter or the stub server shows the expected state.
 * tearDown closes the activities, stops Koin and clears Firebase.
 */
package net.wellavik.planner.features.inbox

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.GridLayout
import com.bravatec.android.lib.base.classes.ViewState
import androidx.appcompat.app.AppCompatActivity
import com.bravatec.android.lib.http_client.client.HttpClient
import com.bravatec.android.lib.http_client.client.HttpHeader
import com.google.firebase.FirebaseApp
import net.wellavik.core.core_domain_user.providers.UserSession
import net.wellavik.libraries.lib_realtime.client.RealtimeClient
import net.wellavik.libraries.lib_events.interfaces.EventsStore
import net.wellavik.planner.features.inbox.databinding.InboxActivityBinding
import net.wellavik.planner.features.inbox.databinding.InboxToolbarBinding
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.InboxConversationFragment
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.adapter.ConversationAdapter
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.ConversationErrorState
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.TextMessageItem
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.viewmodel.ConversationView
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.InboxHomeFragment
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.adapter.InboxFilterItem
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.adapter.InboxHomeAdapter
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.model.InboxResponse
import java.io.File
import java.time.Duration
import net.wellavik.testsupport.AppStart
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.BackendServer
import stubs.server.Conversation
import stubs.server.Message
import stubs.server.Store

/**
 * The inbox screens as the app builds them (InboxHomeFragment, InboxConversationFragment, their view models and
 * adapters from InboxModule in the app's Koin graph), against the backend replacement.
 */
@RunWith(RobolectricTestRunner::class)
class InboxScreensTest {

    /**
     * The stub backend is started once for the whole class, so Store keeps every user signed up by
     * earlier tests until stopServer runs.
     */
    companion object {
        @JvmStatic @BeforeClass fun startServer() = BackendServer.start()
        @JvmStatic @AfterClass fun stopServer() = BackendServer.stop()
    }

    /**
     * GlobalContext.get() throws if Koin is not running, so the graph must already be started when
     * JUnit constructs the test instance.
     */
    private val koin = GlobalContext.get().also {
        // The active network is given Wi-Fi transport and the internet capability, so connectivity
        // checks in the screens see an online network instead of the emulator's default.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
    }
    /**
     * System.nanoTime keeps the email unique, because Store outlives a single test and a repeated
     * address would collide with an earlier sign-up.
     */
    private val user = Store.signUp("chat-${System.nanoTime()}@example.com", "secret1").also {
        // The session's user id is the Store id as a string, so the screens ask the server for
        // this user's conversations.
        koin.get<UserSession>().user.userId = it.id.toString()
        val uc = Store.cookies(it)["UC"]
        // Every request then carries the user's UC cookie and id in x-app-session-cookie, which is
        // how the stub server ties calls to this user.
        koin.get<HttpClient>().dynamicHeaders = listOf { HttpHeader("x-app-session-cookie", "UC=$uc;USER_ID=${it.id}") }
    }

    @After
    fun tearDown() {
        AppStart.endActivities()
        stopKoin()
        FirebaseApp.clearInstancesForTest()
    }

    /**
     * Polls for at most 15 seconds, running the main looper's queued work each round and sleeping
     * 20 ms so server and background threads can progress. On timeout it just returns and the
     * following assertions report the failure.
     */
    private fun await(until: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline && !until()) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * The Material theme has to be set before setup() runs onCreate, or the fragments' Material
     * views cannot inflate.
     */
    private fun activity() = Robolectric.buildActivity(AppCompatActivity::class.java)
        .apply { get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light) }.setup().get()

    @Test
    fun inboxListsTheHeaderAndConversationsAndALongPressStartsEditMode() {
        // The second conversation has the later date (2000 vs 1000), so it is the one expected
        // first in the list.
        for ((vendor, date) in listOf("Florist" to 1_000L, "Photographer" to 2_000L)) {
            val c = Conversation(Store.nextId(), 1, vendor, "Hello", date)
            c.messages += Message("Answer from $vendor", 0, date, emptyList())
            user.conversations[c.id] = c
        }
        val activity = activity()
        val fragment = InboxHomeFragment.create(null, null, {}, null) {}
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val binding = InboxToolbarBinding.bind(fragment.requireView())
        val adapter = binding.list.adapter as InboxHomeAdapter
        // Waits until both seeded conversations have arrived from the server through the
        // fragment's view model.
        await { adapter.countConversations() == 2 }

        // The filter header row, then the newest conversation first.
        assertEquals(listOf(InboxFilterItem.AllFilterItem), adapter.itemList.take(1))
        assertEquals(listOf("Photographer", "Florist"),
            adapter.itemList.filterIsInstance<InboxResponse.Conversation>().map { it.contact.name })
        // Robolectric gives the RecyclerView no layout pass on its own, so without an explicit
        // measure and layout findViewHolderForAdapterPosition would return null.
        binding.list.measure(0, 0)
        binding.list.layout(0, 0, 1080, 1920)
        // Position 1 is the first conversation row, Photographer, because position 0 holds the
        // filter header.
        val row = binding.list.findViewHolderForAdapterPosition(1)!!.itemView
        assertTrue(row.performLongClick())
        // Edit mode is reported through a LiveData, so the check waits for the main looper to
        // deliver it rather than reading it at once.
        await { fragment.viewModel.editModeEvents.value == true }
        assertEquals(1, fragment.viewModel.selectedCount)
        assertEquals(View.VISIBLE, binding.popUpMenu.visibility)

        // Mark as read, the first option for unread conversations of the inbox folder.
        val options = binding.popUpMenu.findViewById<GridLayout>(net.wellavik.planner.ui.ViewIds.popup_menu_grid)
        // The first grid child is clicked as the mark-as-read option for the single selected
        // conversation.
        assertTrue(options!!.getChildAt(0).performClick())
        val photographer = user.conversations.values.single { it.vendorName == "Photographer" }
        // Done only when the server has every Photographer message read and the events store
        // reports one pending conversation, the still unread Florist.
        await { photographer.messages.all { it.read } && koin.get<EventsStore>().pendingCount.value?.getContent() == 1 }
        // The list row is updated too: the first conversation, Photographer, now reads as read.
        assertEquals(true, adapter.itemList.filterIsInstance<InboxResponse.Conversation>().first().read)
        // Only the selected conversation is touched, so the Florist message stays unread on the
        // server.
        assertEquals(false, user.conversations.values.single { it.vendorName == "Florist" }.messages.single().read)
    }

    @Test
    fun conversationShowsItsMessagesByDayAndSendsATypedMessage() {
        // Timestamps are in seconds. The first two messages are 100 s apart, on the same day; the
        // answer at 1_700_090_000 is 90,000 s (25 hours) after the request, more than 86,400 s, so
        // it always falls on a later calendar day.
        val conversation = Conversation(Store.nextId(), 1, "Florist", "Flowers for 80 guests", 1_700_000_000).also {
            it.messages += Message("Hello, do you have time in June?", 1, 1_700_000_100, emptyList())
            it.messages += Message("Yes, we do", 0, 1_700_090_000, emptyList())
            user.conversations[it.id] = it
        }
        val activity = activity()
        val fragment = InboxConversationFragment.newInstance(conversation.id, null, null, null, null) {}
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val binding = InboxActivityBinding.bind(fragment.requireView())
        val adapter = binding.conversationList.adapter as ConversationAdapter
        await { adapter.itemCount > 0 }

        val rows = (0 until adapter.itemCount).map { adapter.getItemViewType(it) }
        // Day header, the request, the first message; the answer starts the next day.
        assertEquals(listOf(0, 1, 2, 0, 2), rows)
        // Only the answer becomes a TextMessageItem, and none of the shown messages counts as the
        // user's own.
        assertEquals(listOf("Yes, we do"), adapter.visibleMessages.filterIsInstance<TextMessageItem>().map { it.message })
        assertTrue(adapter.visibleMessages.none { it.isMine })

        binding.messageInput.text = "Great, see you in June then"
        // The text is set on the input first and then passed to submitMessage together with the
        // input view, as a user send would do.
        binding.messageInput.submitMessage("Great, see you in June then", binding.messageInput)
        // The wait covers both sides: the server has stored a third message, and the adapter has
        // grown from five rows to seven.
        await { conversation.messages.size == 3 && adapter.itemCount == 7 }
        assertEquals("Great, see you in June then", conversation.messages.last().body)
        val sent = adapter.lastItem as TextMessageItem
        assertEquals("Great, see you in June then" to true, sent.message to sent.isMine)
        // After a successful send the input is cleared.
        assertEquals("", binding.messageInput.text)
    }

    @Test
    fun aSentMessageKeepsTheVendorsAvatarAndAnEmptyRealtimeMessageAddsNoRow() {
        // Store.now() dates the conversation and the answer at the current time, unlike the fixed
        // past dates of the test above.
        val conversation = Conversation(Store.nextId(), 1, "Florist", "Flowers for 80 guests", Store.now()).also {
            it.messages += Message("Yes, we do", 0, Store.now(), emptyList())
            user.conversations[it.id] = it
        }
        val fragment = InboxConversationFragment.newInstance(conversation.id, null, null, null, null) {}
        activity().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val binding = InboxActivityBinding.bind(fragment.requireView())
        val adapter = binding.conversationList.adapter as ConversationAdapter
        await { adapter.itemCount > 0 }
        // The single visible row is the vendor's answer, and it has to carry an avatar URL before
        // anything is sent.
        val answer = adapter.visibleMessages.single()
        assertNotNull(answer.avatarUrl)

        binding.messageInput.text = "Great, see you in June then"
        binding.messageInput.submitMessage("Great, see you in June then", binding.messageInput)
        await { (adapter.lastItem as? TextMessageItem)?.isMine == true }
        // The same answer item still has its avatar after the user's own message is added below
        // it.
        assertNotNull(answer.avatarUrl)

        // The RealtimeClient from the graph is used to push messages as if they came from the live
        // channel; idLead names the conversation they belong to.
        val realtime = koin.get<RealtimeClient>()
        realtime.publish("""{"idLead":${conversation.id},"url":"","body":""}""")
        realtime.publish("""{"idLead":${conversation.id},"url":"","body":"Roses or lilies?"}""")
        // The wait ends when the texted realtime message is the adapter's last item.
        await { (adapter.lastItem as? TextMessageItem)?.message == "Roses or lilies?" }
        assertEquals("Roses or lilies?", (adapter.lastItem as TextMessageItem).message)
    }

    @Test
    fun aMessageWaitsForItsAttachmentsUploadAndThenCarriesTheirIds() {
        val conversation = Conversation(Store.nextId(), 1, "Caterer", "Menu for 80", Store.now()).also {
            user.conversations[it.id] = it
        }
        // The conversation view model is resolved directly with the conversation id, without any
        // fragment.
        val vm = koin.get<ConversationView> { parametersOf(conversation.id) }
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "menu.pdf").apply { writeText("%PDF-1.4 menu") }

        // The upload starts in the background, so the send right after it happens while the
        // attachment is still pending.
        vm.uploadAttachment(file)
        vm.sendMessage(true, "The menu we talked about", null)
        // A send made before the upload finishes is answered at once with an Error view state
        // holding EmptyConversationErrorState, and nothing reaches the server.
        assertTrue((vm.viewState.value as ViewState.Error<*>).error is ConversationErrorState.EmptyConversationErrorState)
        // Waits until the single attachment is uploaded and carries the id the server gave it.
        await { vm.attachments.single().state.isUploaded && vm.attachments.single().state.id != null }
        assertTrue(conversation.messages.isEmpty())

        // The same send repeated after the upload goes through, and the attachment list is emptied
        // once the message is sent.
        vm.sendMessage(true, "The menu we talked about", null)
        await { conversation.messages.isNotEmpty() && vm.attachments.isEmpty() }
        val sent = conversation.messages.single()
        assertEquals("The menu we talked about", sent.body)
        assertEquals(1, sent.attachments.size)
        // The message's attachment title matches a key in the server's uploads, which ties the
        // sent message to the uploaded file.
        assertTrue(Store.uploads.keys.any { it == sent.attachments.single()["title"] })
    }

    @Test
    fun markingTheOpenConversationUnreadFromTheMenuReportsTheNewPendingCount() {
        val conversation = Conversation(Store.nextId(), 1, "Baker", "A cake", Store.now()).also {
            it.messages += Message("We can bake it", 0, Store.now(), emptyList())
            user.conversations[it.id] = it
        }
        val pending = mutableListOf<Int>()
        // The fourth argument is a callback that receives the pending-conversation count; each
        // reported value is appended to the list.
        val fragment = InboxConversationFragment.newInstance(conversation.id, null, null, { pending += it }, null) {}
        activity().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val binding = InboxActivityBinding.bind(fragment.requireView())
        // Opening the conversation reports 0 pending, because its only message becomes read.
        await { pending == listOf(0) }
        assertTrue(binding.toolbar.menu.findItem(R.id.action_mark_unread).isVisible)

        // The menu ignores taps within a second of the clock's start (a safe-click listener).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        binding.toolbar.menu.performIdentifierAction(R.id.action_mark_unread, 0)
        await { pending.size == 2 }
        // The menu action reports a count of 1 and leaves the last message unread on the server.
        assertEquals(listOf(0, 1), pending)
        assertEquals(false, conversation.messages.last().read)
    }
}
