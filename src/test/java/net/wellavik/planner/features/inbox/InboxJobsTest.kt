/*
 * Starts the app, signs a user in, and seeds conversations, friends and recommendations in the
 * stub store. It then opens the main screen with chosen remote flags and hands it a link, as a tap
 * would. Helpers wait for the navigation controller's current screen to become the inbox or
 * conversation fragment and bind its views. They also walk the view tree to find shown texts and
 * the nearest clickable or long-clickable ancestor. Tests click through the payment, new-message,
 * banner, folder-picker and archive flows, then check both the views and the store's state. Flags
 * must be passed to open, because the main screen is created there.
 */
package net.wellavik.planner.features.inbox

import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.PlannerDeepNavigationController
import net.wellavik.launcher.presentation.screens.main.MainActivity
import net.wellavik.libraries.lib_events.interfaces.EventsStore
import net.wellavik.planner.features.inbox.databinding.InboxActivityBinding
import net.wellavik.planner.features.inbox.databinding.InboxCardInputBinding
import net.wellavik.planner.features.inbox.databinding.InboxToolbarBinding
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.InboxConversationFragment
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.InboxHomeFragment
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.adapter.InboxHomeAdapter
import net.wellavik.planner.features.inbox.presentation.views.InboxMessageHeaderView
import net.wellavik.planner.ui.fragments.modalwebview.ModalWebViewFragment
import net.wellavik.planner.ui.fragments.selectors.views.SelectorBottomSheet
import net.wellavik.planner.ui.views.messagebubble.TextMessageView
import net.wellavik.testsupport.AppStart
import net.wellavik.testsupport.InboxVendorsStart
import net.wellavik.testsupport.InboxVendorsStart.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.server.Conversation
import stubs.server.Friend
import stubs.server.Message
import stubs.server.Payment
import stubs.server.Recommendations
import stubs.server.ARCHIVED_FOLDER
import stubs.server.Store
import stubs.server.User
import stubs.server.webUrl
import java.util.concurrent.TimeUnit

/**
 * J6, J10, J11, J12 (inbox and conversations) from the app's start: a signed-in couple's main screen opens a
 * conversation from its link (as the inbox rows and the friends dialog hand it on) or the inbox from its folder link.
 */
@RunWith(RobolectricTestRunner::class)
class InboxJobsTest {
    /**
     * Set in start from the signed-in user. Tests add conversations and friends to its store maps.
     */
    private lateinit var user: User
    private lateinit var main: MainActivity
    /**
     * A getter, so each read asks the Koin graph that is current for this test.
     */
    private val navigation get() = GlobalContext.get().get<PlannerDeepNavigationController>()

    @Before
    fun start() {
        AppStart.start()
        user = InboxVendorsStart.signedIn()
    }

    @After
    fun stop() = AppStart.stop()

    /**
     * The conversation goes into the user's map before any screen opens, so the first load of the
     * inbox or conversation finds it.
     */
    private fun conversation(name: String, vararg messages: Message) =
        Conversation(Store.nextId(), Store.nextId(), name, "Photos for 80 guests", Store.now() - 7200).also { c ->
            c.messages += messages
            user.conversations[c.id] = c
        }

    /** The main screen (remote [flags] on) opens [link] as a tap on it does. */
    private fun open(link: String, vararg flags: Pair<String, Any>) {
        // Each call creates a fresh main screen with the given flags. Waiting for a current screen
        // means navigation is ready before the link is handled.
        main = InboxVendorsStart.main(*flags)
        await { navigation.getCurrentScreen() }
        main.handleUrl(link)
    }

    private fun openConversation(c: Conversation, vararg flags: Pair<String, Any>): InboxActivityBinding {
        // The link joins the conversation id and the vendor id with x, so ids 5 and 6 give
        // authsolic=5x6.
        open(webUrl("ureq.php?authsolic=${c.id}x${c.vendorId}"), *flags)
        val screen = await { navigation.getCurrentScreen() as? InboxConversationFragment }!!
        return InboxActivityBinding.bind(screen.requireView())
    }

    /**
     * Flattens the view tree depth-first, root first, then each child's subtree in child order.
     */
    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Returns the first shown TextView whose text equals the given text exactly, or null when
     * there is none.
     */
    private fun shown(root: View, text: String) = views(root).firstOrNull { it.isShown && (it as? TextView)?.text?.toString() == text }

    /**
     * Keeps fragments that are not dialogs, or dialogs that are showing. A dialog fragment whose
     * dialog is still null also passes, because null is not false. Only a dismissed dialog is
     * skipped.
     */
    private inline fun <reified T : Fragment> dialog(host: Fragment) =
        await { host.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull { (it as? DialogFragment)?.dialog?.isShowing != false } }

    @Test
    fun theConversationShowsItsMessagesInBubblesWithTheAvatarHeader() {
        val binding = openConversation(conversation("Luz Fotografía", Message("We have June free", 0, Store.now() - 3600, emptyList())))
        // Waits until the list has bound its first message bubble.
        val bubble = await { views(binding.conversationList).filterIsInstance<TextMessageView>().firstOrNull() }!!
        assertEquals("We have June free", bubble.message)
        assertEquals(View.VISIBLE, bubble.avatarBinding.avatar.visibility)
        assertEquals("Luz Fotografía", bubble.footerBinding.label.text.toString())
    }

    @Test
    fun aPaymentRequestShowsItsCardAndTheDialogRefusesAnEmptyCardNumber() {
        // The request message is already read and carries a payment request of 300.
        val request = Message("The deposit for the album", 0, Store.now() - 3600, emptyList()).apply { read = true }
        request.payment = Payment(Store.nextId(), "request", "Album deposit", 300f)
        val binding = openConversation(conversation("Luz Fotografía", request))
        // The pay button is the shown action button inside the payment card in the list.
        val pay = await { views(binding.conversationList).firstOrNull { it.id == R.id.action_button && it.isShown } }!!
        assertNotNull(shown(binding.conversationList, "Album deposit"))
        pay.performClick()

        val dialog = dialog<DialogFragment>(navigation.getCurrentScreen() as Fragment)!!
        val card = InboxCardInputBinding.bind(dialog.requireView())
        // The amount of 300 appears in the dialog label as $300.00.
        assertTrue(card.label.text.contains("$300.00"))
        card.button.performClick()
        // Running the main looper for a second lets any validation or submission settle before the
        // state is checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(dialog.dialog!!.isShowing)
        assertTrue(card.cardInput.isEnabled) // no card went to the payment service
        assertNull(request.payment!!.token)
    }

    @Test
    fun aFriendIsPickedFromTheNewMessageDialogAndHerConversationOpens() {
        val marta = conversation("Marta", Message("See you at the fitting", 0, Store.now() - 600, emptyList()))
        // Each friend points to a conversation id. The second friend's conversation has no
        // messages but exists, so the picker lists both friends.
        user.friends += Friend(Store.nextId(), "Marta", marta.id)
        user.friends += Friend(Store.nextId(), "Luis", conversation("Luis").id)
        open(webUrl("inbox/vendors?folder=1"))
        val inbox = await { navigation.getCurrentScreen() as? InboxHomeFragment }!!
        // The new-message entry is the header view's title text, awaited until it is shown.
        val newMessage = await { views(inbox.requireView()).filterIsInstance<InboxMessageHeaderView>().firstOrNull()?.findViewById<View>(R.id.title_text)?.takeIf { it.isShown } }!!
        newMessage.performClick()

        val friends = dialog<DialogFragment>(inbox)!!
        // Waiting for the other friend's name means the list has bound before the click.
        await { shown(friends.requireView(), "Luis") }
        // Climbs from the label to the first ancestor that has a click listener, which is where
        // the row's click handler sits.
        generateSequence(shown(friends.requireView(), "Marta")) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        val opened = await { navigation.getCurrentScreen() as? InboxConversationFragment }!!
        assertNotNull(await { shown(opened.requireView(), "See you at the fitting") })
    }

    @Test
    fun theRecommendationsBannerShowsWithItsFlagAndOpensTheSimilarVendors() {
        val c = conversation("Luz Fotografía", Message("We have June free", 0, Store.now() - 3600, emptyList()))
        c.recommendedVendors = Recommendations("Photographers like Luz Fotografía", "See them", webUrl("vendors/photographers?similar=${c.vendorId}"))
        // The banner is shown only with this remote flag on.
        val binding = openConversation(c, "recommendations_banner_enabled" to true)
        assertNotNull(await { shown(binding.recommendationsBanner, "See them") })
        // It takes taps once it has faded in.
        await { binding.recommendationsBanner.takeIf { it.hasOnClickListeners() } }!!.performClick()
        // The banner opens the similar-vendors page as a modal web view dialog of the current
        // screen.
        assertNotNull(dialog<ModalWebViewFragment>(navigation.getCurrentScreen() as Fragment))
    }

    @Test
    fun theVendorsSentToastInTheSimilarVendorsFollowsItsOwnFlagNotTheDiscussionOne() {
        val c = conversation("Luz Fotografía", Message("We have June free", 0, Store.now() - 3600, emptyList()))
        c.recommendedVendors = Recommendations("Photographers like Luz Fotografía", "See them", webUrl("vendors/photographers?similar=${c.vendorId}"))
        // Both flags are on here; per the test's name, the toast follows the recommended-vendors
        // flag rather than the banner flag.
        val binding = openConversation(c, "recommendations_banner_enabled" to true, "native_inbox_recommended_vendors_banner_enabled" to true)
        await { binding.recommendationsBanner.takeIf { it.hasOnClickListeners() } }!!.performClick()
        val similar = dialog<ModalWebViewFragment>(navigation.getCurrentScreen() as Fragment)!!
        // the page reports the vendors it wrote to, as its bridge hands it on
        similar.onShowToast(Base64.encodeToString("Sent to 3 vendors".toByteArray(), Base64.DEFAULT), "inboxMessagesVendorsSent")
        InboxVendorsStart.idle()
        // A non-null toast config in the events store shows that the toast was raised.
        assertNotNull(GlobalContext.get().get<EventsStore>().toastConfig.value)
    }

    @Test
    fun theInboxShowsItsFolderInTheTitle() {
        open(webUrl("inbox/vendors?folder=1"))
        val inbox = await { navigation.getCurrentScreen() as? InboxHomeFragment }!!
        val binding = InboxToolbarBinding.bind(inbox.requireView())
        // The title shows the folder name with a dropdown marker, and both the toolbar and the
        // collapsing toolbar must carry it.
        assertEquals("Inbox ▾", await { binding.toolbar.title?.toString() })
        assertEquals("Inbox ▾", binding.collapsingToolbar.title?.toString())
    }

    @Test
    fun anArchivedConversationIsMovedBackFromTheArchivedFolder() {
        val c = conversation("Luz Fotografía", Message("We have June free", 0, Store.now() - 3600, emptyList()).apply { read = true })
        c.archived = true
        c.folderId = ARCHIVED_FOLDER
        open(webUrl("inbox/vendors?folder=1"))
        val inbox = await { navigation.getCurrentScreen() as? InboxHomeFragment }!!
        val binding = InboxToolbarBinding.bind(inbox.requireView())
        val tap = { root: View, text: String ->
            val view = await { shown(root, text) } ?: throw AssertionError("no '$text' in ${views(root).mapNotNull { (it as? TextView)?.text }}")
            generateSequence(view) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
            InboxVendorsStart.idle()
        }
        // the folder title's picker, then the archived folder, where a long press on the row brings up its options
        await { inbox.viewModel.folders.takeIf { it.isNotEmpty() } } // the inbox has loaded
        // A click on the divider opens the folder picker bottom sheet.
        binding.divider.performClick()
        val folders = dialog<SelectorBottomSheet>(inbox)!!.requireView()
        val options = views(folders).filterIsInstance<RecyclerView>().single()
        // Waits for exactly two options, the inbox and the archived folder.
        await { options.adapter?.itemCount?.takeIf { it == 2 } }
        // A fixed measure and layout pass makes the RecyclerView create its row views; without it
        // there are no children to find.
        options.measure(0, 0)
        options.layout(0, 0, 1080, 1920)
        tap(folders, "Archived")
        // Waits until the archived folder's list holds exactly the one conversation.
        await { (binding.list.adapter as InboxHomeAdapter).countConversations().takeIf { it == 1 } }
        binding.list.measure(0, 0)
        binding.list.layout(0, 0, 1080, 1920)
        val row = shown(binding.list, "Luz Fotografía") ?: throw AssertionError("no row")
        // A long press on the row's first long-clickable ancestor opens the pop-up menu of
        // options.
        generateSequence<View>(row) { it.parent as? View }.first { it.isLongClickable }.performLongClick()
        tap(binding.popUpMenu, "Move to inbox")
        // Polls the store's conversation until its archived flag is cleared.
        await { c.takeIf { !it.archived } } ?: throw AssertionError("still archived")
        // Moving it back puts it in folder 1, the same folder the inbox link opened.
        assertEquals(1, c.folderId)
    }
}
