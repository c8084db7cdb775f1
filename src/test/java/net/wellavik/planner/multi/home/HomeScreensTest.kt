/*
 * Tests the home module's sheets, the account menu and the website card by building each one
 * directly on a themed AppCompatActivity, without the app's Koin graph. Every callback appends a
 * tag, URL or vendor to a list, and the tests assert on those lists. After each show, the main
 * looper is advanced 2 seconds so the transaction commits and the tap debounce window passes.
 * Views are then bound through their generated layout bindings so the tests can read texts and
 * perform clicks.
 */
package net.wellavik.planner.multi.home

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.allViews
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.launcher.presentation.homescreen.model.menu.MenuItem
import net.wellavik.launcher.presentation.homescreen.model.vendorLayer.Found
import net.wellavik.launcher.presentation.homescreen.model.vendorLayer.Link
import net.wellavik.launcher.presentation.homescreen.model.vendorLayer.Options
import net.wellavik.launcher.presentation.homescreen.model.vendorLayer.Search
import net.wellavik.launcher.presentation.homescreen.model.vendorLayer.VendorInfo
import net.wellavik.launcher.presentation.homescreen.model.vendorLayer.VendorLayer
import net.wellavik.domain.homescreen.websites.WebsitesEntity
import net.wellavik.domain.homescreen.websites.WebsitesEntity.WebsiteStatus
import net.wellavik.planner.multi.home.databinding.HomeScreenListBinding
import net.wellavik.planner.multi.home.databinding.HomeStubBinding
import net.wellavik.planner.multi.home.databinding.IconImageBinding
import net.wellavik.planner.multi.home.databinding.PlannerCardBinding
import net.wellavik.planner.multi.home.databinding.ProfileBinding
import net.wellavik.planner.multi.home.presentation.adapters.cards.weddingwebsite.viewholder.WeddingWebsiteViewHolder
import net.wellavik.planner.multi.home.presentation.dialogs.AccountActionsSheet
import net.wellavik.planner.multi.home.presentation.dialogs.myaccount.MyAccountMenuFragment
import net.wellavik.planner.multi.home.presentation.dialogs.vendorslayer.VendorLayerDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/** The home module's sheets as the home screen shows them, each with its layout: the account actions and menu, and the vendor layer; and its website card. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeScreensTest {
    /**
     * JUnit creates a new instance for each test, so every test gets its own activity. The theme
     * is set before setup() so Material views can inflate.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
        .apply { get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light) }.setup().get()

    /**
     * Shows an account sheet with the given date and website. The four callbacks record "date",
     * "venue", "website" and "main", in that order. The boolean argument is true exactly when a
     * website is given.
     */
    private fun show(opened: MutableList<String>, date: String?, website: String?): Pair<AccountActionsSheet, ProfileBinding> {
        val sheet = AccountActionsSheet.create(
            null, "Ana", null, null, "Luis", null, date, "Finca Olivar", website, "Edit profile", website != null,
            { opened += "date" }, { opened += "venue" }, { opened += "website" }, { opened += "main" },
        )
        // show() commits the fragment asynchronously. The idleFor below runs that commit, so
        // requireView() succeeds afterwards.
        sheet.show(activity.supportFragmentManager, "account")
        // Past the taps' debounce window.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        return sheet to ProfileBinding.bind(sheet.requireView())
    }

    @Test
    fun theSheetShowsTheProfileAndAMissingDatePromptRunsItsActionAndCloses() {
        val opened = mutableListOf<String>()
        val (sheet, binding) = show(opened, date = null, website = null)
        assertEquals("Edit profile", binding.title.text.toString())
        // With no date and no website, the subtitle and detail rows show the HomeStrings prompts
        // for adding them instead of values.
        assertEquals(activity.getString(HomeStrings.addDate), binding.subtitle.text.toString())
        assertEquals("Finca Olivar", binding.nameText.text.toString())
        assertEquals(activity.getString(HomeStrings.addWebsite), binding.detailText.text.toString())

        // Tapping the missing-date prompt records only "date" and dismisses the sheet, so it is no
        // longer added once the looper has run.
        binding.subtitle.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("date"), opened)
        assertFalse(sheet.isAdded)
    }

    @Test
    fun aSetDateIsNoPromptAndTheWebsiteAndMainButtonOpenTheirActions() {
        val opened = mutableListOf<String>()
        val (_, binding) = show(opened, date = "June 20, 2027", website = "ana-y-luis")
        assertEquals("June 20, 2027", binding.subtitle.text.toString())
        assertEquals("ana-y-luis", binding.detailText.text.toString())
        // Once a date is set, tapping the subtitle records nothing, while tapping the website row
        // records "website".
        binding.subtitle.performClick()
        binding.detailText.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("website"), opened)

        // A second sheet is shown on the same activity. Its main button's first child records
        // "main" during the click itself, since the assertion runs without idling.
        show(opened, date = null, website = null).second.button.getChildAt(0).performClick()
        assertEquals(listOf("website", "main"), opened)
    }

    @Test
    fun theVendorLayerOffersTheSearchAndTheFoundVendorAndAnEmptySearchLinkKeepsItOpen() {
        val vendor = VendorInfo(3, null, "Photographers", "https://www.portal.example/photographers", null)
        val searched = mutableListOf<String>()
        val chosen = mutableListOf<VendorInfo>()
        // Builds and shows a vendor layer whose search option points at searchUrl. Searches go to
        // `searched` and the found vendor goes to `chosen`.
        fun open(searchUrl: String): Pair<VendorLayerDialog, PlannerCardBinding> {
            val layer = VendorLayer(
                "Did you find your photographer?",
                Options(Search("Keep searching", searchUrl, null), Found("I found one", vendor, null)),
                Link("Ask me later", null, null), null,
            )
            val dialog = VendorLayerDialog.newInstance(layer, { searched += it }, { chosen += it }, null)
            dialog.show(activity.supportFragmentManager, "vendors")
            shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
            return dialog to PlannerCardBinding.bind(dialog.requireView())
        }

        // With an empty search URL, tapping the secondary card records no search and leaves the
        // dialog open. Tapping the main card passes the vendor on and closes the dialog.
        val (dialog, binding) = open("")
        assertEquals("Did you find your photographer?", binding.caption.text.toString())
        assertEquals("Keep searching", binding.label.text.toString())
        assertEquals("I found one", binding.subtitle.text.toString())
        assertEquals("Ask me later", binding.title.text.toString())
        binding.secondaryCard.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), searched)
        assertTrue(dialog.isAdded)
        binding.card.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(vendor), chosen)
        assertFalse(dialog.isAdded)

        // With a non-empty URL, the secondary card hands that URL to the search callback.
        open("https://www.portal.example/photographers").second.secondaryCard.performClick()
        assertEquals(listOf("https://www.portal.example/photographers"), searched)
    }

    @Test
    fun theAccountMenuListsItsItemsAndATapOpensTheItemsUrl() {
        val opened = mutableListOf<String>()
        val items = listOf("Settings" to "https://www.portal.example/settings", "Help" to "https://www.portal.example/help")
            .map { (title, url) -> MenuItem(title, null, url, null, 0, null, null) }
        val menu = MyAccountMenuFragment.newInstance("My account", items) { opened += it }
        // commitNow attaches the fragment at once, so its view exists for the binding below.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, menu).commitNow()
        val list = HomeScreenListBinding.bind(menu.requireView()).recyclerView
        // The list is measured with unspecified sizes and laid out at 1080×1920 so the
        // RecyclerView creates its rows. Without a layout pass, childCount would stay 0.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)

        // Binds one row per laid-out child, in adapter order: "Settings", then "Help".
        val rows = (0 until list.childCount).map { IconImageBinding.bind(list.getChildAt(it)) }
        assertEquals(listOf("Settings", "Help"), rows.map { it.text.text.toString() })
        rows[1].root.performClick()
        assertEquals(listOf("https://www.portal.example/help"), opened)
    }

    @Test
    fun theWebsiteCardBoundAgainWithTheCreatedWebsiteShowsIt() {
        // Builds a website entity that differs only in status, description and link text.
        fun website(status: WebsiteStatus, description: String, link: String) = WebsitesEntity(status, null, null, "Wedding website",
            description, "0", WebsitesEntity.WebsiteLink(link, null), null, null, null, null, null, emptyList(), null)
        val holder = WeddingWebsiteViewHolder(HomeStubBinding.inflate(activity.layoutInflater, null, false))
        // bind() is called on the entity inside the holder's scope, first with the empty site and
        // then with the created one, as a reload would.
        with(holder) { website(WebsiteStatus.EMPTY, "Create your wedding website", "Create").bind() }
        // the couple created the website: the card comes again, as a reload gives it
        with(holder) { website(WebsiteStatus.CREATED, "Your website is online", "See").bind() }
        // After the second bind, the card shows only the created site's description, so the first
        // bind's text has been replaced.
        val texts = holder.itemView.allViews.filterIsInstance<TextView>().map { it.text.toString() }.toList()
        assertTrue("Your website is online" in texts)
        assertFalse("Create your wedding website" in texts)
    }
}
