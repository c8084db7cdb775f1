/*
 * Runs the older home, HomeScreenFragment, under Robolectric against Store's signed-in user and
 * checks what its header, cards and dialogs show and do. Each test starts the app and a user,
 * opens MainActivity with typed_home_tab_enabled on and multi_home_enabled off, and waits until
 * the navigation controller's current screen is the home. Checks poll through await and shown,
 * which wait for a view or value to turn up, so no step assumes when a load has finished. Changes
 * made to user before home(), or before a call to onReturnFromScreen, decide which names and cards
 * the next load is expected to show. The main field is set only by home(), so the helpers that
 * read it need home() called first.
 */
package net.wellavik.launcher.presentation.homescreen

import android.app.DatePickerDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.Rect
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.core.view.allViews
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.PlannerDeepNavigationController
import net.wellavik.launcher.presentation.ViewIds
import net.wellavik.launcher.presentation.databinding.CardActionsBinding
import net.wellavik.launcher.presentation.homescreen.dialog.editprofile.EditProfileDialog
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.toolsstats.ToolsStatsCardAdapter
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.myvendor.viewholder.VendorTeamViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.myvendor.viewholder.bindVendorTeamCard
import net.wellavik.domain.homescreen.vendorteam.VendorTeamEntity
import net.wellavik.launcher.presentation.screens.webview.WebViewFragment
import net.wellavik.testsupport.AppStart
import net.wellavik.testsupport.HomeStart
import net.wellavik.testsupport.HomeStart.await
import net.wellavik.testsupport.HomeStart.press
import net.wellavik.testsupport.HomeStart.scrollTo
import net.wellavik.testsupport.HomeStart.shown
import net.wellavik.testsupport.HomeStart.tap
import net.wellavik.launcher.presentation.R
import net.wellavik.launcher.presentation.homescreen.dialog.guestlayer.GuestLayerDialog
import net.wellavik.planner.ui.views.forminput.FormInputView
import org.junit.Assert.assertEquals
import stubs.server.Store
import stubs.server.User
import stubs.server.dealOptIns
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/** The older home (HomeScreenFragment): tab 0 when typed_home_tab_enabled is on and multi_home_enabled off. */
@RunWith(RobolectricTestRunner::class)
class OldHomeJobsTest {
    /**
     * The Store user behind the home: tests change its fields to steer what the next load shows,
     * or read them afterwards to see what the app wrote back.
     */
    private lateinit var user: User

    @Before
    fun start() {
        // AppStart.stop in the @After method is the counterpart of this start after each test, and
        // the user below is made once the app has started.
        AppStart.start()
        user = HomeStart.signedIn()
    }

    @After
    fun stop() = AppStart.stop()

    @Test
    fun theOldHomeShowsItsCardsOnceLoaded() {
        val main = HomeStart.main("typed_home_tab_enabled" to true, "multi_home_enabled" to false)
        // Building the activity does not put the home on screen by itself; this waits until the
        // navigation controller's current screen is a HomeScreenFragment.
        await { GlobalContext.get().get<PlannerDeepNavigationController>().getCurrentScreen() as? HomeScreenFragment }
        // the tools stats card's line and the checklist card, in the content the loader gives way to
        shown(main, "1 of 2 guests attending")
        shown(main, "2 of 5 tasks completed")
    }

    /** The home's card list, the one of its lists with more than a few items. */
    private fun cards(home: HomeScreenFragment) =
        home.requireView().allViews.filterIsInstance<RecyclerView>().first { (it.adapter?.itemCount ?: 0) > 3 }

    /**
     * The shared opening of most tests: it sets the main field and returns the home once it is
     * current, while callers still wait for their own text, since the cards can arrive after this
     * returns.
     */
    private fun home(): HomeScreenFragment {
        main = HomeStart.main("typed_home_tab_enabled" to true, "multi_home_enabled" to false)
        return await { GlobalContext.get().get<PlannerDeepNavigationController>().getCurrentScreen() as? HomeScreenFragment }
    }

    /**
     * Set only in home(); reading it before home() has run throws
     * UninitializedPropertyAccessException, which affects coupleLine, openEditor and every shown
     * or tap on main.
     */
    private lateinit var main: net.wellavik.launcher.presentation.screens.main.MainActivity

    @Test
    fun theHeaderShowsTheCouple() {
        home()
        // The first name follows user.name and the second is the partner's, as the later checks
        // for "Marta & Luis" and "Ana María & Luis" show.
        shown(main, "Ana & Luis")
    }

    @Test
    fun thePartnersAvatarWithoutAPhotoHasThePartnersColour() {
        home()
        // Waiting for the names first means the header has been filled before its avatar's
        // background is read.
        shown(main, "Ana & Luis")
        // findBinding returns the binding already attached to profileHomeContent, so avatarImage
        // is the view on screen; the !! fails if that view has no binding.
        val header = DataBindingUtil.findBinding<CardActionsBinding>(main.findViewById<View>(R.id.profileHomeContent)!!)!!
        // Polled rather than asserted once: only a ColorDrawable background of exactly that colour
        // ends the wait, and a photo or any other colour keeps it waiting.
        await { (header.avatarImage.background as? ColorDrawable)?.color?.takeIf { it == Color.parseColor("#1976D2") } }
    }

    @Test
    fun aUserWithNoNameSeesTheCards() {
        // An empty name must not keep the cards from loading, which is why the check waits for the
        // checklist card's line and not for the header.
        user.name = ""
        home()
        shown(main, "2 of 5 tasks completed")
    }

    @Test
    fun theCardsBelowTheFirstOnesLoad() {
        val home = home()
        shown(main, "2 of 5 tasks completed")
        val cards = cards(home)
        // Scrolling to each title in list order needs those lower cards to have been loaded and
        // bound, not only the first screenful.
        scrollTo(cards, "Deals for you")
        scrollTo(cards, "Recommended for you")
    }

    @Test
    fun theVendorsCardOfACoupleWithNoVendorHiredSaysGetStarted() {
        // With no vendor booked, the title counts zero hired out of every vendor category in
        // Store; with 12 categories it reads "Get started: 0 of 12 hired".
        user.booked.clear()
        val home = home()
        shown(main, "2 of 5 tasks completed")
        val cards = cards(home)
        scrollTo(cards, "Get started: 0 of ${Store.vendorCategories.size} hired")
    }

    @Test
    fun theVendorsCardRefilledWithMoreVendorsThanItsBarHeldCountsThemAll() {
        val home = home()
        shown(main, "2 of 5 tasks completed")
        val cards = cards(home)
        // The default user has one vendor hired, so the card is found by "1 of N hired"; its view
        // holder is taken from the list so the test can bind it again directly.
        val card = cards.findContainingViewHolder(scrollTo(cards, "1 of ${Store.vendorCategories.size} hired")) as VendorTeamViewHolder
        // the card filled again with more vendors hired than its bar's maximum so far
        card.bindVendorTeamCard(VendorTeamEntity("My vendors", 5, 6, "See all", "", emptyList(), null, null), null)
        // Gives posted work and any animation of the bar two seconds of main-looper time before
        // the text and the bar are read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertEquals("5 of 6 hired", card.viewBinding.titleText.text.toString())
        // Five hired out of six must move the bar's max to 6 and its progress to 5, so a count
        // above the earlier maximum shows in both values.
        assertEquals(5 to 6, card.viewBinding.progressBar.let { it.progress to it.max })
    }

    @Test
    fun theRateCardsNotNowOpensTheFeedbackForm() {
        val home = home()
        shown(main, "2 of 5 tasks completed")
        // a finger pulls the cards' sheet up and scrolls it to the rate card
        val sheet = BottomSheetBehavior.from(home.requireView().findViewById<View>(ViewIds.bottomsheet_home_cards)!!)
        // Expanding the sheet and waiting for STATE_EXPANDED puts the lower cards inside the
        // visible part of the list before the button is pressed.
        sheet.state = BottomSheetBehavior.STATE_EXPANDED
        await { sheet.state.takeIf { it == BottomSheetBehavior.STATE_EXPANDED } }
        val cards = cards(home)
        // requestRectangleOnScreen over the whole button asks its parents to scroll it fully into
        // view, so the press at its centre lands on it and not on a clipped edge.
        press(scrollTo(cards, "Not now").apply { requestRectangleOnScreen(Rect(0, 0, width, height), true) })
        shown(main, "What could we do better?")
    }

    @Test
    fun theUserMenuOpensOverTheCards() {
        val home = home()
        shown(main, "Ana & Luis")
        // Taken before the click so the same view is checked after the menu opens.
        val menu = home.requireView().findViewById<View>(ViewIds.clUserMenu)!!
        home.requireView().findViewById<View>(ViewIds.open_menu)!!.performClick()
        // the menu slides in from the screen's right edge
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // After a second of looper time translationX must be exactly 0, the menu's resting place;
        // a value left partway through the slide fails the assert.
        assertEquals(0f, menu.translationX)
    }

    @Test
    fun aToolsStatsRowOpensItsTool() {
        home()
        var row: View = shown(main, "1 of 2 guests attending")
        // Climbs from the text up its parents until the view whose parent list uses
        // ToolsStatsCardAdapter, so the press goes to the whole row; if no parent matches, the
        // cast fails at the root.
        while ((row.parent as? RecyclerView)?.adapter !is ToolsStatsCardAdapter) row = row.parent as View
        // the row listens to the press and the release, not to clicks
        press(row, row.width / 2f, row.height / 2f)
        await {
            val page = GlobalContext.get().get<PlannerDeepNavigationController>().getCurrentScreen() as? WebViewFragment
            // Ends once the current WebViewFragment has an argument, under any key, whose text
            // contains "tools/Guests"; the key is searched for rather than named.
            page?.requireArguments()?.let { args -> args.keySet().firstOrNull { "tools/Guests" in args.get(it).toString() } }
        }
    }

    @Test
    fun theOldHomeReloadsOnceItsCardsHaveLoaded() {
        val home = home()
        shown(main, "1 of 2 guests attending")
        // Changed only after the first load, so the new name can appear only if the home loads
        // again.
        user.name = "Ana María"
        // what the navigation calls when the user comes back from a screen opened over the home
        home.onReturnFromScreen(false, true)
        shown(main, "Ana María & Luis")
    }

    @Test
    fun theSpecialOffersShowAndTheTickedOneIsSent() {
        home()
        // The offer is ticked first and the send button tapped after, so the sent set holds the
        // ticked offer.
        tap(main, "10% off the album")
        tap(main, "Send me these offers")
        // Waits until Store holds a non-empty opt-in set for this user, then requires it to be
        // exactly {801}, so nothing but the ticked offer was sent.
        assertEquals(setOf(801), await { dealOptIns[user.id]?.takeIf { it.isNotEmpty() } })
    }

    @Test
    fun afterSendingTheOffersTheDoneDialogSaysSoAndItsCloseButtonClosesIt() {
        home()
        tap(main, "10% off the album")
        tap(main, "Send me these offers")
        shown(main, main.getString(R.string.special_offers_done))
        // The done dialog is found by its tag; a different tag makes findFragmentByTag return null
        // and the cast throw.
        val done = main.supportFragmentManager.findFragmentByTag("special_offer_completed") as DialogFragment
        val close = done.requireView().findViewById<View>(R.id.closeButton)!!
        press(close)
        // Counts as closed once the fragment is being removed or its dialog is no longer showing,
        // whichever the looper reaches first.
        await { done.takeIf { it.isRemoving || it.dialog?.isShowing != true } }
    }

    /** The older profile editor as a finger opens it: the cards' sheet hidden, then the countdown. */
    private fun openEditor(home: HomeScreenFragment): View {
        // The countdown is tapped only after the sheet reaches STATE_HIDDEN, the order in which
        // the editor opens to a finger.
        home.requireView().findViewById<View>(ViewIds.profile_layout)!!.performClick()
        val sheet = BottomSheetBehavior.from(home.requireView().findViewById<View>(ViewIds.bottomsheet_home_cards)!!)
        await { sheet.state.takeIf { it == BottomSheetBehavior.STATE_HIDDEN } }
        home.requireView().findViewById<View>(ViewIds.countdown)!!.performClick()
        // The nullable cast lets await keep polling while no fragment has that tag yet.
        val editor = await { main.supportFragmentManager.findFragmentByTag("edit_profile_fragment") as EditProfileDialog? }
        // the dialog's own profile writes the names back into the home's state when it comes: typed in after that
        await { editor.viewModel.weddingDateText.value }
        return editor.requireView()
    }

    @Test
    fun afterAReloadTheCoupleLineFollowsTheNamesTypedInTheEditor() {
        val home = home()
        shown(main, "1 of 2 guests attending")
        user.name = "Marta"
        // The reload must bring Marta into the couple line before the editor opens, so the edit
        // below starts from the reloaded state.
        home.onReturnFromScreen(false, true)
        coupleLine("Marta & Luis")
        val editor = openEditor(home)
        // Changing the partner's field to Pablo must move the home's couple line with no save, as
        // soon as the text changes.
        await { editor.allViews.filterIsInstance<EditText>().firstOrNull { it.text.toString() == "Luis" } }.setText("Pablo")
        coupleLine("Marta & Pablo")
    }

    /** The grey couple line of the header's content (the toolbar's title and subtitle show the same names). */
    private fun coupleLine(text: String) =
        await { main.findViewById<View>(R.id.profileHomeContent)?.allViews?.firstOrNull { it is TextView && it.text.toString() == text } }

    @Test
    fun theEditorsCountdownShowsTheDaysLeft() {
        val home = home()
        shown(main, "1 of 2 guests attending")
        // The editor's countdown, found with the same id as the home's.
        val countdown = openEditor(home).findViewById<View>(ViewIds.countdown)!!
        // the wedding is 40 days and an hour away
        await { countdown.allViews.firstOrNull { it is TextView && it.text.toString() == "40" } }
    }

    @Test
    fun theEditProfileDialogClosesAfterASave() {
        val home = home()
        shown(main, "1 of 2 guests attending")
        val editor = openEditor(home)
        await { editor.allViews.filterIsInstance<EditText>().firstOrNull { it.text.toString() == "Ana" } }.setText("Ana María")
        tap(main, "Save")
        // The edit reaches Store's user only through Save, so the check reads user.name rather
        // than the screen.
        await { user.name.takeIf { it == "Ana María" } }
        // await needs a non-null result, so true stands for the dialog's tag having gone from the
        // fragment manager.
        await { true.takeIf { main.supportFragmentManager.findFragmentByTag("edit_profile_fragment") == null } }
    }

    @Test
    fun theGuestLayerTakesTheDateByAFingerAndThePhone() {
        val home = home()
        // The guest layer opens over the home without a tap, as a child fragment tagged with its
        // class name.
        val layer = await { home.childFragmentManager.findFragmentByTag(GuestLayerDialog::class.java.name)?.view }
        val phone = await { layer.findViewById<FormInputView>(R.id.thirdInput)?.getInput() }
        // the layer's own load fills the form (the phone too) when it answers: typed in after that
        val weddingDate = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(Date(TimeUnit.SECONDS.toMillis(user.weddingDate)))
        // Seeing that date shows the layer's load has filled the form, so the phone typed next is
        // not overwritten by it.
        await { layer.findViewById<FormInputView>(R.id.firstInput)?.getText()?.takeIf { it == weddingDate } }
        phone.setText("600 123 456")
        shown(main, "600 123 456")
        // a finger on the date field's text opens its picker
        val date = layer.findViewById<FormInputView>(R.id.firstInput)!!.viewBinding.description
        // Lets pending layout settle so the description view has a size before the press aimed at
        // its centre.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        press(date)
        // Passes once Robolectric's latest dialog is a DatePickerDialog.
        await { ShadowDialog.getLatestDialog() as? DatePickerDialog }
    }
}
