package net.wellavik.planner.multi.home

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.core.view.allViews
import androidx.core.widget.doAfterTextChanged
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.design_system.views.gpedittext.GPEditText
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.PlannerDeepNavigationController
import net.wellavik.launcher.presentation.homescreen.dialog.editprofile.EditProfileDialog
import net.wellavik.launcher.presentation.homescreen.dialog.vendorsearch.VendorSearchDialog
import net.wellavik.launcher.presentation.screens.main.MainActivity
import net.wellavik.launcher.presentation.screens.webview.WebViewFragment
import net.wellavik.launcher.views.dialogs.ChatDialog
import net.wellavik.planner.features.reviews.ReviewsDialogFragment
import net.wellavik.planner.multi.home.presentation.adapters.cards.keepsearching.viewholder.KeepSearchingCard
import net.wellavik.planner.multi.home.presentation.adapters.cards.mydresses.DressesAdapter
import net.wellavik.planner.multi.home.presentation.fragments.HomeFragment
import net.wellavik.planner.ui.views.avatar.AvatarView
import net.wellavik.testsupport.AppStart
import net.wellavik.testsupport.HomeStart
import net.wellavik.testsupport.HomeStart.await
import net.wellavik.testsupport.HomeStart.scrollTo
import net.wellavik.testsupport.HomeStart.shown
import net.wellavik.testsupport.HomeStart.tap
import net.wellavik.testsupport.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.Realtime
import stubs.server.Store
import stubs.server.User
import stubs.server.channelOf
import stubs.server.conciergeWrites
import stubs.server.dealOptIns
import stubs.server.vendorWrites
import java.util.concurrent.TimeUnit

/** The newer home (HomeFragment): tab 0 when the remote flags typed_home_tab_enabled and multi_home_enabled are on. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    private lateinit var user: User
    private lateinit var main: MainActivity

    @Before
    fun start() {
        AppStart.start()
        user = HomeStart.signedIn()
    }

    @After
    fun stop() = AppStart.stop()

    private lateinit var cards: RecyclerView

    private fun home(vararg flags: Pair<String, Any>): HomeFragment {
        main = HomeStart.main("typed_home_tab_enabled" to true, "multi_home_enabled" to true, *flags)
        val navigation = GlobalContext.get().get<PlannerDeepNavigationController>()
        return await { (navigation.getCurrentScreen() as? HomeFragment)?.takeIf { it.viewModel.sectionsAndCards.value != null } }
            .also { cards = it.binding!!.recyclerView }
    }

    @Test
    fun everyCardLoadsOnce() {
        val home = home()
        scrollTo(cards, "Choose the dress") // the checklist card's next task
        scrollTo(cards, "1 of 2 guests attending") // the tools card's line
        scrollTo(cards, "How was\nLuz Fotografía?")
        scrollTo(cards, "Create your wedding website")
        val adapter = home.binding!!.recyclerView.adapter!!
        assertEquals(1, (0 until adapter.itemCount).count { adapter.getItemViewType(it) == "headerPhoto".hashCode() })
    }

    /** The special offers' list, in the sheet the home shows on its start. */
    private fun specialOffers() = await { main.supportFragmentManager.findFragmentByTag("special_offer")?.view?.allViews?.firstNotNullOfOrNull { it as? RecyclerView } }

    /** A tap on the box of the offer at [position]. */
    private fun tickOffer(offers: RecyclerView, position: Int) =
        await { offers.findViewHolderForAdapterPosition(position) }.itemView.allViews.filterIsInstance<CheckBox>().single().performClick()

    @Test
    fun theSpecialOffersTickedAreStored() {
        home()
        val offers = specialOffers()
        for (position in 0 until offers.adapter!!.itemCount) {
            offers.scrollToPosition(position)
            tickOffer(offers, position)
        }
        tap(main, "Send me these offers")
        assertEquals(setOf(801, 802), await { dealOptIns[user.id]?.takeIf { it.size == 2 } })
        shown(main, "The vendors will contact you soon")
    }

    @Test
    fun anOfferUntickedAfterSelectAllIsNotSent() {
        home()
        val offers = specialOffers()
        tap(main, "Select all")
        tickOffer(offers, 0)
        tap(main, "Send me these offers")
        assertEquals(setOf(802), await { dealOptIns[user.id] })
    }

    @Test
    fun aDiscussionStartsFromTheCommunityCard() {
        home()
        scrollTo(cards, "Start a discussion")
        tap(main, "Start a discussion")
        tap(main, "Ask a question")
        val page = await { GlobalContext.get().get<PlannerDeepNavigationController>().getCurrentScreen() as? WebViewFragment }
        assertTrue(page.requireArguments().let { args -> args.keySet().any { "community/new?type=question" in args.get(it).toString() } })
    }

    @Test
    fun theReviewAppCardOpensAndClosesTheRatePrompt() {
        home()
        scrollTo(cards, "Yes")
        tap(main, "Yes")
        shown(main, "Yes, I like it")
        scrollTo(cards, "Not now") // the card's own answer, where the list has it now (a reload may have rebound it)
        tap(main, "Not now")
        await { main.supportFragmentManager.fragments.none { it is ReviewsDialogFragment }.takeIf { it } }
    }

    @Test
    fun returningToTheHomeReloadsItsCards() {
        val home = home()
        scrollTo(cards, "Choose the dress")
        user.tasks.values.first { !it.completed }.completed = true
        // what the navigation calls when the user comes back from a screen opened over the home
        home.onReturnFromScreen(false, true)
        scrollTo(cards, "3 of 5 tasks done")
    }

    @Test
    fun myAccountOpensWhileTheHomeReloads() {
        val home = home()
        await { home.viewModel.state.accountEmail.value }
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        val avatar = home.binding!!.toolbar.allViews.filterIsInstance<AvatarView>().first()
        // the backend replacement answers nothing while the test holds its store: coming back to the home reloads it
        // (its names emptied until the answer) and a finger on the avatar meanwhile opens My account
        synchronized(Store) {
            home.onReturnFromScreen(false, true)
            HomeStart.press(avatar)
            val header = shown(main, "Hi, ${user.mail}").rootView.allViews.filterIsInstance<AvatarView>().first()
            assertEquals(home.viewModel.state.ownerColor().value, header.color?.defaultColor)
        }
    }

    @Test
    fun myAccountsFeedbackFormSendsOnlyATypedMessage() {
        val home = home()
        await { home.viewModel.state.accountEmail.value }
        // a finger a second after the last (the safe-click guard drops quicker taps)
        fun press(view: View) = HomeStart.press(view.also { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS) })
        press(home.binding!!.toolbar.allViews.filterIsInstance<AvatarView>().first())
        press(shown(main, "Give feedback"))
        press(shown(main, "Send")) // the empty form's
        shown(main, "Send").rootView.allViews.filterIsInstance<GPEditText>().single { it.isShown }.inputView.setText("Great app")
        press(shown(main, "Send"))
        val sent = await { Store.reviews.filter { it["id_user"] == user.id.toString() }.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Great app"), sent.map { it["comments"] })
    }

    @Test
    fun theRealtimeChannelReachesTheBadgesAndTheChat() {
        home("typed_vendors_tab_enabled" to true)
        await { Realtime.subscribed(channelOf(user)).takeIf { it } }
        // the main screen loads its menu twice as it starts, and each answer sets the badge to the unread count it read:
        // the vendor writes once the first has shown the couple's one message, and the badge's texts are kept as they
        // are set, since the other answer, read before the message, can come after the channel's count
        val tab = main.getTabBar().getTabAt(0)!!.customView!!
        await { texts(tab).takeIf { "1" in it } }
        val badge = mutableListOf<String>()
        tab.allViews.filterIsInstance<TextView>().forEach { it.doAfterTextChanged { text -> badge += text.toString() } }
        vendorWrites(user, user.conversations.values.first(), "Are you there?")
        await { badge.takeIf { "2" in it } }
        shown(main, "Luz Fotografía: Are you there?")
        // the assistant's messages reach the chat on the native vendors tab: once its categories are in (their load
        // hides the chat), the chat opens on the message; before that only its badge would count it
        main.getTabBar().getTabAt(1)!!.select()
        shown(main, "Photographers")
        conciergeWrites(user, "Your assistant has news", 3)
        await { (ShadowDialog.getLatestDialog() as? ChatDialog)?.takeIf { it.isShowing } }
    }

    @Test
    fun theHeaderOpensTheProfileEditorAndTheVenueSearch() {
        val home = home()
        tap(main, "Ana & Luis")
        tap(main, "Add venue")
        val search = await { main.supportFragmentManager.findFragmentByTag("vendor_search_fragment") as? VendorSearchDialog }
        await { search.viewModel.hscVM.vendorHolder.categoryId.value }
        search.requireView().findViewById<EditText>(net.wellavik.launcher.presentation.ViewIds.etVendorSearch)!!.setText("Hacienda")
        tap(main, "Hacienda Los Olivos")
        assertEquals(501, await { user.vendorId })
        // with new_edit_profile_enabled off the header's editor is the older dialog
        tap(main, "Ana & Luis")
        tap(main, "Edit profile")
        await { home.childFragmentManager.fragments.firstOrNull { it is EditProfileDialog }?.view }
    }

    @Test
    fun theHeaderLinksTheWebsite() {
        user.websitePath = "ana-y-luis"
        home()
        shown(main, "Our website")
    }

    /** The address with [path] that the app opened, in its own web view or in the browser. */
    private fun opened(path: String): String? {
        val page = GlobalContext.get().get<PlannerDeepNavigationController>().getCurrentScreen() as? WebViewFragment
        return page?.requireArguments()?.let { args -> args.keySet().map { args.get(it).toString() } }?.firstOrNull { path in it }
            ?: shadowOf(main).nextStartedActivity?.dataString?.takeIf { path in it }
    }

    private fun pageWith(path: String) = await { opened(path) }

    @Test
    fun theGuestListLinkOpensTheGuestList() {
        home()
        scrollTo(cards, "Guest list")
        // tapped again if a reload of the home rebound the card meanwhile
        await { tap(main, "Guest list"); opened("tools/Guests") }
    }

    @Test
    fun theWebsiteCardCreatesTheWebsite() {
        home()
        scrollTo(cards, "Create")
        tap(main, "Create")
        pageWith("tools/website-wizard")
    }

    @Test
    fun aVendorIsAddedFromTheMyVendorsCard() {
        home()
        scrollTo(cards, "Catering")
        tap(main, "Catering")
        val search = await { main.supportFragmentManager.findFragmentByTag("vendor_search_fragment") as? VendorSearchDialog }
        search.requireView().findViewById<EditText>(net.wellavik.launcher.presentation.ViewIds.etVendorSearch)!!.setText("Sabor")
        shown(main, "Sabor Catering")
    }

    @Test
    fun theVendorRowsOpenTheirPages() {
        home()
        // the booked vendor opens its category in the vendors manager, not the search
        scrollTo(cards, "Photographers")
        tap(main, "Photographers")
        pageWith("tools/Vendors?category=2")
        assertTrue(main.supportFragmentManager.findFragmentByTag("vendor_search_fragment") == null)
    }

    @Test
    fun seeVendorsOpensTheChosenCategory() {
        home()
        // tapped once the card's content is bound (a category chosen), again if a reload of the home rebound the card meanwhile
        await {
            val card = cards.findContainingViewHolder(scrollTo(cards, "See vendors")) as KeepSearchingCard
            if (card.selectedVendor != null) tap(main, "See vendors")
            opened("vendors?sector=${Store.vendorCategories.first().id}")
        }
    }

    @Test
    fun theSavedDressesShow() {
        user.dresses += listOf(71, 72)
        home()
        // the list takes the card's width and lays out the dresses' rows (their images come from the web);
        // scrolled to again if a reload of the home rebound the card meanwhile
        await { scrollTo(cards, "My dresses"); cards.allViews.filterIsInstance<RecyclerView>().firstOrNull { it.adapter?.itemCount == 2 && it.adapter is DressesAdapter && it.width > 0 && it.childCount > 0 } }
        shown(main, "See my dresses (2)")
    }

    @Test
    fun theOlderProfileEditorShowsAndSavesTheNames() {
        val home = home()
        tap(main, "Ana & Luis")
        tap(main, "Edit profile")
        val editor = await { home.childFragmentManager.fragments.firstOrNull { it is EditProfileDialog } as EditProfileDialog? }
        // the dialog's own profile writes the names back into the home's state when it comes: typed in after that
        await { editor.viewModel.weddingDateText.value }
        val first = await { editor.view?.allViews?.filterIsInstance<EditText>()?.firstOrNull { it.text.toString() == "Ana" } }
        shown(main, "Luis")
        first.setText("Ana María")
        tap(main, "Save")
        assertEquals("Ana María", await { user.name.takeIf { it == "Ana María" } })
    }

    @Test
    fun theCityChooserHasItsTitle() {
        user.cityId = 11
        home("new_edit_profile_enabled" to true)
        tap(main, "Ana & Luis")
        tap(main, "Edit profile")
        tap(main, "Bogotá")
        shown(main, "Choose your city")
    }

    @Test
    fun theProfilesVenuePickerFindsAVenueByNameForANewCouple() {
        user.cityId = 11
        home("new_edit_profile_enabled" to true)
        tap(main, "Ana & Luis")
        tap(main, "Edit profile")
        tap(main, "Venue")
        shown(main, "Choose your venue")
        ShadowDialog.getLatestDialog().findViewById<EditText>(co.com.matrimonio.launcher.R.id.searchInput)!!.setText("Hacienda")
        tap(main, "Hacienda Los Olivos")
        tap(main, "Save")
        assertEquals(501, await { user.vendorId })
        // the home's summary names the saved venue once the home has reloaded (opened again until then)
        await {
            tap(main, "Ana & Luis")
            val summary = ShadowDialog.getLatestDialog()
            summary.window!!.decorView.takeIf { "Hacienda Los Olivos" in texts(it) } ?: run { summary.dismiss(); null }
        }
    }

    @Test
    fun theBudgetCardOpensTheBudget() {
        home()
        // a finger's press and release where the card shows its content, through the list (again if a reload rebound the card)
        await {
            opened("tools/Budget") ?: run {
                val text = scrollTo(cards, "Estimated cost")
                val at = Rect(0, 0, text.width, text.height).also { cards.offsetDescendantRectToMyCoords(text, it) }
                HomeStart.press(cards, at.exactCenterX(), at.exactCenterY())
                null
            }
        }
    }
}
