/*
 * Drives the native guest list end to end under Robolectric: each test seeds a fresh user in
 * Store, starts the app through the splash and main activities, opens the guest list from the more
 * menu, then taps rows, menus and dialogs and asserts on visible texts and on what Store holds.
 * Helpers split into screen openers, lookups over the live view tree and looper drivers. Loads run
 * asynchronously, so each step awaits a visible result before acting. openGuestList must run
 * before any helper that reads list.
 */
package net.wellavik.planner.multi.guestlist

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.webkit.CookieManager
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.time.Duration
import net.wellavik.core.core_domain_user.providers.UserSession
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.PlannerDeepNavigationController
import net.wellavik.launcher.environment.providers.EnvironmentUrls
import net.wellavik.launcher.presentation.screens.main.MainActivity
import net.wellavik.launcher.presentation.screens.splash.SplashScreenActivity
import net.wellavik.launcher.views.adapters.MoreMenuAdapter
import net.wellavik.libraries.lib_events.interfaces.EventsStore
import net.wellavik.planner.features.city_search.CitySearchDialogFragment
import net.wellavik.planner.features.city_search.databinding.CitySearchBinding
import net.wellavik.planner.multi.guestlist.databinding.CheckFormBinding
import net.wellavik.planner.multi.guestlist.databinding.ChipSearchBinding
import net.wellavik.planner.multi.guestlist.databinding.GuestListLayoutBinding
import net.wellavik.planner.multi.guestlist.databinding.GuestListEditFormBinding
import net.wellavik.planner.multi.guestlist.databinding.GuestListRefreshBinding
import net.wellavik.planner.multi.guestlist.databinding.GuestListScreenBinding
import net.wellavik.planner.multi.guestlist.databinding.GuestListSettingsBinding
import net.wellavik.planner.multi.guestlist.databinding.GuestlistListBinding
import net.wellavik.planner.multi.guestlist.databinding.GuestlistScreenBinding
import net.wellavik.planner.multi.guestlist.databinding.GuestlistSearchBinding
import net.wellavik.planner.multi.guestlist.databinding.GuestlistToolbarBinding
import net.wellavik.planner.multi.guestlist.presentation.fragments.addguest.AddGuestFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.addtable.AddTableFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.EventAnalyticsDialogFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.contacts.ImportContactsDialogFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail.EventDetailFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.EventFormDialogFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.dialogs.settings.GuestListSettingsDialog
import net.wellavik.planner.multi.guestlist.presentation.fragments.guestselector.GuestSelectorFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.home.GuestListFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.ManageGuestDialogFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.dialogs.ManageGuestDialog
import net.wellavik.planner.multi.guestlist.presentation.fragments.movetable.MoveTableDialog
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpeditonlineinvitations.RsvpEditOnlineInvitationsFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpinvitationpreview.RsvpInvitationPreviewFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequest.RsvpRequestDialogFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequest.RsvpRequestFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequestmessage.RequestRsvpMessageDialogFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpwebsite.WebsiteCreationDialogFragment
import net.wellavik.planner.ui.ViewIds
import net.wellavik.planner.ui.databinding.ListScreenBinding
import net.wellavik.planner.ui.databinding.SearchScreenBinding
import net.wellavik.planner.ui.fragments.searcher.SearchDialogFragment
import net.wellavik.planner.ui.fragments.selectors.model.SelectorItemModel
import net.wellavik.planner.ui.fragments.selectors.views.EntitySelectorDialog
import net.wellavik.planner.ui.fragments.selectors.views.SelectorBottomSheet
import net.wellavik.planner.ui.views.basicinputform.BasicInputDialogFragment
import net.wellavik.testsupport.AppStart
import net.wellavik.testsupport.HomeStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.server.Store

/**
 * The native guest list's screens as a couple uses them: the app's start (splash, main screen), the guest list
 * opened from the main screen's menu, then its rows, menus and dialogs tapped as a user would, checked on screen and
 * in what the backend replacement (stubs.server Store) keeps.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class GuestListScreensTest {
    /**
     * JUnit builds a new instance per test, so each test signs up its own user; System.nanoTime()
     * in the email keeps sign-ups within one run distinct in Store.
     */
    private val user = Store.signUp("screens-${System.nanoTime()}@example.com", "secret1")
    /**
     * The first of the user's events is the one most tests open and assert on.
     */
    private val event = user.events.values.first()
    /**
     * Set only by openGuestList; list.text, answerPermissions and the default argument of dialogs
     * throw UninitializedPropertyAccessException if used before it.
     */
    private lateinit var list: GuestListFragment

    @Before
    fun start() {
        // AppStart.start has to come first, since the Koin lookups below need GlobalContext to be
        // started.
        AppStart.start()
        val koin = GlobalContext.get()
        val web = "https://${koin.get<EnvironmentUrls>().webHost}"
        // The user's cookies from Store are written for the https origin of the environment's web
        // host, so web requests to that host carry them.
        Store.cookies(user).forEach { (name, value) -> CookieManager.getInstance().setCookie(web, "$name=$value") }
        // The session's user id is the Store id as a string, matching the user whose cookies were
        // just set.
        koin.get<UserSession>().user.userId = user.id.toString()
        AppStart.tutorialSeen()
    }

    @After
    fun stop() = AppStart.stop()

    // --- the screens ---

    /**
     * The guest list as the couple opens it: the app's start (splash, main screen) with the native guest list on in
     * remote config, then the more menu's "Guests" entry.
     */
    private fun openGuestList(remoteFlags: Map<String, Any> = emptyMap()) {
        // The splash runs first and hands back the intent MainActivity is built with. remoteConfig
        // has to follow it, because it waits for the splash's defaults before adding the flags,
        // and both come before MainActivity reads them.
        val start = AppStart.opened(SplashScreenActivity::class.java)
        // The map sum puts remoteFlags last, so a caller's value for either of these two keys
        // wins.
        remoteConfig(mapOf("native_deep_link_enabled" to true, "native_guestlist_enabled" to true) + remoteFlags)
        val main = Robolectric.buildActivity(MainActivity::class.java, start).setup().get()
        val menu = main.getMenuItems()
        // Polls until the more menu's adapter is a MoreMenuAdapter with at least one group; that
        // adapter is then used to find the entry's index.
        val entries = await { (menu.expandableListAdapter as? MoreMenuAdapter)?.takeIf { it.groupCount > 0 } }
        // ExpandableListView positions count header views first, so the group index whose anchor
        // is "Guests" is offset by headerViewsCount; first throws when no group has that anchor.
        menu.performItemClick(null, menu.headerViewsCount + (0 until entries.groupCount).first { entries.getGroup(it).anchor == "Guests" }, 0)
        // The screen is read from the navigation controller, since the menu tap navigates rather
        // than returning the fragment.
        list = await { nav().getCurrentScreen() as? GuestListFragment }
        // More than one item means the list's load has arrived; opening guests or events before
        // that would find nothing.
        await { (screen().recyclerView.adapter?.itemCount ?: 0) > 1 }
    }

    /**
     * Binds afresh on each call, so no cached binding can outlive a recreated view.
     */
    private fun screen() = GuestListRefreshBinding.bind(list.requireView())

    /**
     * Looked up on each call from Koin's GlobalContext, which AppStart sets up anew for each test.
     */
    private fun nav() = GlobalContext.get().get<PlannerDeepNavigationController>()

    /** An event's detail as the events row opens it. */
    private fun openEvent(title: String = event.title): EventDetailFragment {
        // The events row is found by its visible title; the cast below throws if the tap did not
        // make EventDetailFragment current.
        click(list.text(title))
        val detail = nav().getCurrentScreen() as EventDetailFragment
        await { "Add guests" in detail.texts() }
        await { "Lists" in detail.texts() } // the detail's own load of the event's settings puts its tabs when it comes: tapped after that
        return detail
    }

    /** An event's settings form, as its analytics' settings icon opens it. */
    private fun openEventForm(detail: EventDetailFragment) {
        click(detail.text("Guests"))
        // The icon has no text, so it is found by id among the analytics dialog's views.
        click(views(top<EventAnalyticsDialogFragment>().requireView()).first { it.id == GuestlistIds.rowThirdIcon })
        eventFormLoaded()
    }

    /** The event form's own fetch of the event writes its name and lists its settings' rows when it comes: acted on after that. */
    private fun eventFormLoaded() = await { GuestListLayoutBinding.bind(top<EventFormDialogFragment>().requireView()).recyclerView.adapter!!.itemCount > 0 }

    /** A guest's row: where GuestChildViewHolder listens for the tap that opens the guest. */
    private fun row(screen: Fragment, name: String) = screen.text(name).parent.parent as View

    /**
     * The box is searched inside the named row only. In every test that uses it, ticking a guest
     * brings up GuestSelectorFragment, which the following steps read.
     */
    private fun tick(screen: Fragment, name: String) = click(views(row(screen, name)).first { it.id == GuestlistIds.squareCheck })

    /** The edit icon of the header of a group, table, menu or list. */
    private fun editGroup(screen: Fragment, name: String) =
        click(views(screen.text(name).parent as View).first { it.id == GuestlistIds.iconImage })

    /** The number over a label of an event's header (attending, declined, guests). */
    private fun count(screen: Fragment, label: String) = ((screen.text(label).parent as ViewGroup).getChildAt(0) as TextView).text.toString()

    /** The guest form on top, once its own guest info has bound the guest into the fields and listed the events (the event's title shows). */
    private fun guestForm(): ManageGuestDialogFragment {
        val form = top<ManageGuestDialogFragment>()
        // The event's title shows only after the form's own load has listed the events, so fields
        // are set after that.
        await { event.title in form.texts() }
        return form
    }

    /** The guest form's name field and its save action. */
    private fun saveGuestForm(name: String) {
        val form = guestForm()
        // The name field is found by id among EditTexts, which also requires its row to be laid
        // out at that moment.
        views(form.requireView()).filterIsInstance<EditText>().first { it.id == GuestlistIds.autoCompleteText }.setText(name)
        menu(GuestlistListBinding.bind(form.requireView()).toolbar, R.id.guest_menu_save)
    }

    /** The name dialog of groups, menus and lists: its field and its save action. */
    private fun saveName(name: String) {
        // The input dialog's view matches SearchScreenBinding, whose field is named searchInput.
        val dialog = SearchScreenBinding.bind(top<BasicInputDialogFragment>().requireView())
        dialog.searchInput.setText(name)
        menu(dialog.toolbar, ViewIds.actionSave)
    }

    /**
     * Creates the guest straight in Store with a fresh id and an empty Seat in the test's event,
     * before the app loads, so the first fetch already lists it. groupId defaults to 0 unless a
     * group id is passed.
     */
    private fun guest(name: String, groupId: Int = 0) = stubs.server.Guest(Store.nextId(), name).also {
        it.groupId = groupId
        it.events[event.id] = stubs.server.Seat()
        user.guests[it.id] = it
    }

    // --- driving the looper and the views ---

    private fun idle(ms: Long = 200) {
        // Runs the main looper repeatedly for ms of wall-clock time with 20 ms sleeps, so results
        // that other threads post during that time still reach the main looper; a single idle runs
        // only what is already queued.
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Polls what until it yields a value, for up to 60 seconds of wall-clock time, then fails with
     * an AssertionError.
     */
    private fun <T : Any> await(what: () -> T?): T {
        val end = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < end) {
            // takeIf { it != false } lets Boolean conditions work: false counts as not ready like
            // null, and a true result ends the wait.
            what()?.takeIf { it != false }?.let { return it }
            idle(20)
        }
        throw AssertionError("timed out")
    }

    /** Taps the view that listens for [v]'s taps, past the app's guard against a second tap within a second. */
    private fun click(v: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        // Walks from v up the parent chain to the first view with a click listener, so tapping a
        // text inside a row taps the row; first throws when no ancestor listens.
        generateSequence(v) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        // The idle afterwards lets the tap's results, such as a dialog or a request, run before
        // the next step.
        idle()
    }

    /**
     * Advances the clock past the same one-second guard as click, then fires the menu item's
     * action by id without needing its view laid out.
     */
    private fun menu(toolbar: Toolbar, id: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        toolbar.menu.performIdentifierAction(id, 0)
        idle()
    }

    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /** The dialogs now showing, top-most last. */
    /** The new-guest form, opened from the add menu's "Add manually". */
    private fun openNewGuestForm(): ManageGuestDialogFragment {
        // Opens the guest list itself, so tests calling this must not call openGuestList first.
        openGuestList()
        menu(screen().toolbar, R.id.navigation_bar_add)
        click(top<SelectorBottomSheet>().text("Add manually"))
        return guestForm()
    }

    /** Picks [choice] in the picker [form] shows. */
    private fun pick(form: ManageGuestDialogFragment, choice: String) =
        click(await { dialogs(form.childFragmentManager).lastOrNull()?.takeIf { it.view != null && choice in it.texts() } }.text(choice))

    /**
     * Depth first with each fragment before its children, so nested dialogs come after their host
     * and the last entry is the newest. Only added fragments count, leaving out dismissed ones
     * still being torn down.
     */
    private fun dialogs(fm: FragmentManager = list.requireActivity().supportFragmentManager): List<DialogFragment> =
        fm.fragments.filter { it.isAdded }.flatMap { f -> listOfNotNull(f as? DialogFragment) + dialogs(f.childFragmentManager) }

    /**
     * filterIsInstance only sees DialogFragments, so T must be a dialog. A match without a view is
     * not ready yet; the idle afterwards lets its first layout pass run.
     */
    private inline fun <reified T : Fragment> top(): T = await { dialogs().filterIsInstance<T>().lastOrNull()?.takeIf { it.view != null } }.also { idle() }

    /**
     * Pre-order flattening of the whole tree, hidden views included; callers filter on isShown
     * where visibility matters.
     */
    private fun views(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Matches whole text after trimming, among shown views only; first throws when nothing
     * matches, failing the step.
     */
    private fun Fragment.text(text: String): TextView =
        views(requireView()).filterIsInstance<TextView>().first { it.isShown && it.text.toString().trim() == text }

    /**
     * Keeps tree order, which the analytics test relies on when it reads a number just before its
     * label.
     */
    private fun Fragment.texts(): List<String> =
        views(requireView()).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString().trim() }.filter { it.isNotEmpty() }

    /**
     * Remote config's values as a fetch would give them: added to the defaults the splash has set (it replaces them
     * all), before the guest list reads them.
     */
    private fun remoteConfig(flags: Map<String, Any>) {
        val config = FirebaseRemoteConfig.getInstance()
        // The splash's defaults are present once this key is; calling earlier would lose them,
        // since setDefaultsAsync replaces the whole default set.
        await { "native_guestlist_enabled" in config.all }
        // Every current value is carried over as its string form with the flags added last, so a
        // flag overrides the same key.
        val set = config.setDefaultsAsync(config.all.mapValues { it.value.asString() as Any } + flags)
        // Waits for the task to complete, so the guest list opened next reads the new values.
        await { set.isComplete }
    }

    /** The message options row of the guest list and one of its choices. */
    private fun messageGuests(option: String) {
        // Opens the options sheet from the guest list's row, then taps the option in the sheet on
        // top.
        click(list.text("Message your guests"))
        click(top<SelectorBottomSheet>().text(option))
    }

    /** Answers the app's permission requests as the system's permission dialog does, allowing the contacts only. */
    private fun answerPermissions(): List<String> {
        val activity = shadowOf(list.requireActivity())
        // Drains every activity started for result until none is left; ones that are not
        // permission requests are dropped, and the names of every request are returned flattened
        // in order.
        return generateSequence { activity.nextStartedActivityForResult }
            .filter { it.intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS }
            .flatMap { request ->
                val names = request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
                // Only READ_CONTACTS is allowed. For a request of POST_NOTIFICATIONS alone,
                // allowed is [false], results is [PERMISSION_DENIED] and nothing is granted.
                val allowed = names.map { it == Manifest.permission.READ_CONTACTS }
                names.filterIndexed { i, _ -> allowed[i] }.forEach { activity.grantPermissions(it) }
                val results = allowed.map { if (it) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }.toIntArray()
                // The result intent carries the names and results as the system's permission
                // activity would answer, so the app's permission callback sees the request
                // answered.
                activity.receiveResult(request.intent, Activity.RESULT_OK, Intent()
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results))
                idle()
                names.asSequence()
            }.toList()
    }

    /** The phone's contacts, as the contacts provider answers the query of the app's importer. */
    class PhoneContacts : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(projection).apply {
                addRow(arrayOf("Zoe Ruiz", "+34 600 000 001"))
                addRow(arrayOf("Alba Gil", "+34 600 000 002"))
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    // --- the jobs ---

    @Test
    fun twoGuestsAreAddedFromTheAddMenuAndAnEmptyNameIsRefused() {
        // An empty name must be refused with the message shown and nothing saved in Store.
        openNewGuestForm()
        saveGuestForm("")
        assertEquals("Enter the guest's name", top<ManageGuestDialogFragment>().text("Enter the guest's name").text)
        assertTrue(user.guests.isEmpty())

        saveGuestForm("Ann")
        // After a save the form hands over to ManageGuestDialog, whose toolbar button reopens a
        // new guest form for the second guest.
        await { dialogs().any { it is ManageGuestDialog } }
        click(GuestlistToolbarBinding.bind(top<ManageGuestDialog>().requireView()).button)
        saveGuestForm("Bob")
        await { user.guests.size == 2 }
        assertEquals(listOf("Ann", "Bob"), user.guests.values.map { it.name })
        await { "Bob" in list.texts() }
        // "(2)" is the count the list shows for the two guests added.
        assertTrue(list.texts().containsAll(listOf("(2)", "Ann", "Bob")))
    }

    @Test
    fun theGuestFormsAgeGenderAndGroupArePicked() {
        // The group goes into Store before the app loads, so the group picker lists it.
        val family = stubs.server.Group(Store.nextId(), "Family").also { user.groups[it.id] = it }
        val form = openNewGuestForm()
        listOf("Adult" to "Child", "Gender" to "Woman", "Group" to "Family").forEach { (label, choice) ->
            click(form.text(label))
            pick(form, choice)
        }
        saveGuestForm("Ann")
        val ann = await { user.guests.values.singleOrNull() }
        // The test expects Child saved as ageRange 2, Woman as gender 2, and the group's id.
        assertEquals(listOf(2, 2, family.id), listOf(ann.ageRange, ann.gender, ann.groupId))
    }

    @Test
    fun anEntityPickerGivenAFixedListShowsItsRowsAndTheAddedItemLast() {
        openGuestList()
        val rows = listOf(SelectorItemModel(id = 1, name = "Family"), SelectorItemModel(id = 2, name = "Friends"))
        // addNewItem is given id -1 and is expected to show after the fixed rows.
        EntitySelectorDialog.create(title = "Group", items = rows, addNewItem = SelectorItemModel(id = -1, name = "Unassigned"))
            .show(list.childFragmentManager, null)
        val names = listOf("Family", "Friends", "Unassigned")
        assertEquals(names, top<EntitySelectorDialog>().texts().filter { it in names })
    }

    @Test
    fun theGuestFormsEventAttendanceIsPicked() {
        val form = openNewGuestForm()
        // the event's own rows, under its switch (the form's first rows belong to a placeholder event with no title)
        val wedding = generateSequence(form.text(event.title) as View) { it.parent as? View }.first { v -> views(v).any { (it as? TextView)?.text == "Pending" } }
        // The tap opens the attendance picker for this event's own row.
        click(views(wedding).filterIsInstance<TextView>().first { it.text == "Pending" })
        pick(form, "Attending")
        saveGuestForm("Ann")
        val ann = await { user.guests.values.singleOrNull() }
        // The test expects Attending stored as status 1.
        assertEquals(1, ann.events[event.id]?.status)
    }

    @Test
    fun theGuestFormsCityIsSearchedAndPicked() {
        val form = openNewGuestForm()
        // The form is a RecyclerView, so the Contact header is scrolled into view before it can be
        // found and tapped.
        GuestlistListBinding.bind(form.requireView()).recyclerView.run { scrollToPosition(adapter!!.itemCount - 1) }
        idle()
        click(form.text("Contact"))
        // Opening Contact adds rows, so the list is scrolled to its end again to reach City.
        GuestlistListBinding.bind(form.requireView()).recyclerView.run { scrollToPosition(adapter!!.itemCount - 1) }
        idle()
        click(form.text("City"))
        val search = await { dialogs(form.childFragmentManager).filterIsInstance<CitySearchDialogFragment>().lastOrNull()?.takeIf { it.view != null } }
        CitySearchBinding.bind(search.requireView()).searchInput.setText("Ma")
        // The results come from the search's own load, so the tap waits for Madrid to be listed.
        click(await { search.texts().takeIf { "Madrid" in it } }.let { search.text("Madrid") })
        // Back to the top, so the name row is laid out again for saveGuestForm's lookup by id.
        GuestlistListBinding.bind(form.requireView()).recyclerView.scrollToPosition(0)
        idle()
        saveGuestForm("Ann")
        val ann = await { user.guests.values.singleOrNull() }
        assertEquals("Madrid", ann.city)
    }

    @Test
    fun theGuestFormShowsItsSectionHeaders() {
        val form = openNewGuestForm()
        assertTrue(form.texts().containsAll(listOf("Guest", "Invited to")))
        GuestlistListBinding.bind(form.requireView()).recyclerView.run { scrollToPosition(adapter!!.itemCount - 1) }
        idle()
        // Contact is the last section's header and shows only after scrolling to the end.
        assertTrue("Contact" in form.texts())
    }

    @Test
    fun aTappedGuestIsEditedAndRemovedFromItsForm() {
        val ann = guest("Ann")
        guest("Bob")
        openGuestList()
        click(row(list, "Ann"))
        // Saving the tapped guest's form with a new name must rename that same guest in Store.
        saveGuestForm("Anna")
        await { "Anna" in list.texts() }
        assertEquals("Anna", ann.name)

        click(row(list, "Bob"))
        val form = guestForm()
        // Remove guest is at the end of the form and must be scrolled into view.
        GuestlistListBinding.bind(form.requireView()).recyclerView.run { scrollToPosition(adapter!!.itemCount - 1) }
        idle()
        click(form.text("Remove guest"))
        // The removal asks for confirmation through an AlertDialog, whose positive button deletes
        // the guest.
        confirm()
        await { "Bob" !in list.texts() }
        assertEquals(listOf("Anna"), user.guests.values.map { it.name })
    }

    @Test
    fun groupsAreAddedRenamedAndCountTheirGuests() {
        val ann = guest("Ann")
        openGuestList()
        val detail = openEvent()
        click(detail.text("Add group"))
        // Add group opens the shared name dialog, and saving it creates the group in Store.
        saveName("Family")
        await { user.groups.isNotEmpty() }
        val family = user.groups.values.single()
        assertEquals("Family", family.name)

        tick(detail, "Ann")
        // Ticking a guest opens the selector, whose Move lists the groups in a sheet.
        click(top<GuestSelectorFragment>().text("Move"))
        click(top<SelectorBottomSheet>().text("Family"))
        await { "Family" in detail.texts() }
        assertEquals(family.id, ann.groupId)
        // the header counts the group's guest, not the row for typing a new one
        assertEquals("(1)", (detail.text("Family").parent as ViewGroup).let { h -> views(h).filterIsInstance<TextView>().first { it.id == GuestlistIds.nameText }.text })

        // a second name dialog works too: each dialog gets a view model of its own
        editGroup(detail, "Family")
        saveName("Family B")
        await { "Family B" in detail.texts() }
        assertEquals("Family B", family.name)
    }

    @Test
    fun menusAreAddedInTheEventsSettingsGivenToGuestsAndRemoved() {
        // Set in Store before the app loads the event, so its settings are read with this value.
        event.trackMeals = true
        val ann = guest("Ann")
        openGuestList()
        val detail = openEvent()
        openEventForm(detail)
        click(top<EventFormDialogFragment>().text("Menus"))
        val settings = top<GuestListSettingsDialog>()
        await { "Add menu" in settings.texts() } // the dialog's own load lists the menus and their add row when it comes: tapped after that
        // two name dialogs one after the other: each gets a view model of its own
        click(settings.text("Add menu"))
        saveName("Vegan")
        await { "Vegan" in settings.texts() }
        click(settings.text("Add menu"))
        saveName("Kids")
        await { "Kids" in settings.texts() }
        assertEquals(listOf("Vegan", "Kids"), event.menus.values.map { it.name })

        // The icon beside the menu's name removes that menu; the test expects only the first menu
        // to remain.
        click(views(settings.text("Kids").parent as View).first { it.id == R.id.icon_view })
        await { "Kids" !in settings.texts() }
        val vegan = event.menus.values.single()
        // Done closes the settings, which sets off the analytics closing and the detail reloading
        // described below.
        menu(GuestListSettingsBinding.bind(settings.requireView()).toolbar, R.id.actionDone)
        // a change in the settings closes the analytics over the detail, which reloads; its menu tab puts a ticked
        // guest on the menu
        await { dialogs().none { it is EventAnalyticsDialogFragment } }
        click(detail.text("Menu"))
        tick(detail, "Ann")
        click(top<GuestSelectorFragment>().text("Move"))
        click(top<SelectorBottomSheet>().text("Vegan"))
        await { "Vegan" in detail.texts() }
        await { ann.events[event.id]!!.menuId == vegan.id }
    }

    @Test
    fun theSeatingChartAndListsSettingsSayWhatTheirSwitchTurnsOnAndShowTheLists() {
        // Two lists go into Store with fresh ids before loading, so the Lists settings can show
        // both.
        listOf("Groom", "Bride").forEach { name -> Store.nextId().let { event.lists[it] = stubs.server.Named(it, name) } }
        openGuestList()
        val detail = openEvent()
        openEventForm(detail)
        click(top<EventFormDialogFragment>().text("Seating chart"))
        val seating = top<GuestListSettingsDialog>()
        // the seating chart is on: turned off by a finger, the switch keeps its words
        val switch = GuestListSettingsBinding.bind(seating.requireView()).switchView
        HomeStart.press(switch)
        idle()
        // The test expects the press to turn the switch off while its description stays visible.
        assertTrue(!switch.isChecked)
        assertTrue(seating.texts().toString(), "Seat your guests at tables" in seating.texts())
        // Dismissed before opening Lists, so top finds the newly opened settings dialog rather
        // than this one.
        seating.dismiss()
        idle()
        click(top<EventFormDialogFragment>().text("Lists"))
        await { top<GuestListSettingsDialog>().texts().takeIf { it.containsAll(listOf("Groom", "Bride")) } }
    }

    @Test
    fun tablesAreAddedRenamedGetAGuestAndAreRemoved() {
        // The seating chart is turned on in Store before loading, so the detail shows its Seating
        // chart tab.
        event.seatingChart = true
        val ann = guest("Ann")
        openGuestList()
        val detail = openEvent()
        click(detail.text("Seating chart"))
        click(detail.text("Add table"))
        GuestListLayoutBinding.bind(top<AddTableFragment>().requireView()).run {
            await { recyclerView.adapter!!.itemCount > 0 } // the form's own table info sets the name, shapes and size when it comes: typed in after that
            // firstInput is the table's name; save adds the table to the event in Store.
            firstInput.setText("Table 1")
            menu(toolbar, R.id.menu_save)
        }
        await { "Table 1" in detail.texts() }
        val table = event.tables.values.single()

        editGroup(detail, "Table 1")
        GuestListLayoutBinding.bind(top<AddTableFragment>().requireView()).run {
            // Waiting for the stored name shows the form's load has arrived before the field is
            // retyped.
            await { firstInput.text == "Table 1" } // the form's own table info sets the name, shapes and size when it comes: typed in after that
            firstInput.setText("Top table")
            menu(toolbar, R.id.menu_save)
        }
        await { "Top table" in detail.texts() }
        assertEquals("Top table", table.name)

        tick(detail, "Ann")
        click(top<GuestSelectorFragment>().text("Move"))
        // Move opens MoveTableDialog listing the tables, not the sheet used for groups.
        click(top<MoveTableDialog>().text("Top table"))
        await { ann.events[event.id]!!.tableId == table.id }

        editGroup(detail, "Top table")
        // In the edit form the view with id contentLayout starts the table's removal, which the
        // alert confirms.
        click(views(top<AddTableFragment>().requireView()).first { it.id == GuestlistIds.contentLayout })
        confirm()
        await { "Top table" !in detail.texts() }
        assertTrue(event.tables.isEmpty())
    }

    @Test
    fun aTableSizeTypedPastAnyNumberIsSavedAsTheLargestSize() {
        event.seatingChart = true
        openGuestList()
        val detail = openEvent()
        click(detail.text("Seating chart"))
        click(detail.text("Add table"))
        GuestListLayoutBinding.bind(top<AddTableFragment>().requireView()).run {
            await { counterInput.isShown } // the form's own table info picks the round table, whose size field shows, when it comes
            firstInput.setText("Table 1")
            // Twenty nines is beyond Long's range, so the field's text cannot be read as any
            // integer type.
            views(counterInput).filterIsInstance<EditText>().single().setText("99999999999999999999")
            menu(toolbar, R.id.menu_save)
        }
        await { event.tables.isNotEmpty() }
        // The test expects the stored size to be 12 for that text.
        assertEquals(12, event.tables.values.single().size)
    }

    @Test
    fun theAddTableAndEventFormsShowTheirTitles() {
        event.seatingChart = true
        openGuestList()
        click(list.text("Add event"))
        // An event form opened from Add event is expected to be titled Event.
        assertEquals("Event", GuestListLayoutBinding.bind(top<EventFormDialogFragment>().requireView()).toolbar.title?.toString())
        top<EventFormDialogFragment>().dismiss()
        val detail = openEvent()
        click(detail.text("Seating chart"))
        click(detail.text("Add table"))
        assertEquals("New table", GuestListLayoutBinding.bind(top<AddTableFragment>().requireView()).toolbar.title?.toString())
    }

    @Test
    fun listsAreAddedAndGetGuests() {
        val ann = guest("Ann")
        openGuestList()
        val detail = openEvent()
        click(detail.text("Lists"))
        click(detail.text("Add list"))
        // Add list uses the same name dialog as groups; saving it adds the list to the event in
        // Store.
        saveName("Bride's side")
        await { event.lists.isNotEmpty() }
        val side = event.lists.values.single()

        tick(detail, "Ann")
        click(top<GuestSelectorFragment>().text("Move"))
        click(top<SelectorBottomSheet>().text("Bride's side"))
        await { "Bride's side" in detail.texts() }
        // Moving a ticked guest to a list stores that list's id in the guest's seat for the event.
        assertEquals(side.id, ann.events[event.id]!!.listId)
    }

    @Test
    fun aGuestIsFoundBySearchAndOpened() {
        guest("Ann")
        val bob = guest("Bob")
        openGuestList()
        menu(screen().toolbar, R.id.navigation_bar_search)
        val search = top<SearchDialogFragment>()
        // A lowercase fragment is typed, so the test expects the search to match names regardless
        // of case.
        ListScreenBinding.bind(search.requireView()).searchInput.setText("bo")
        await { "Bob" in search.texts() }
        assertTrue("Ann" !in search.texts())
        click(search.text("Bob"))
        val form = guestForm()
        // The opened form must show the found guest's stored name in its name field.
        assertEquals("Bob", views(form.requireView()).filterIsInstance<EditText>().first { it.id == GuestlistIds.autoCompleteText }.text.toString())
        saveGuestForm("Bobby")
        await { bob.name == "Bobby" }
    }

    @Test
    fun theSelectorSetsAttendanceAndRemovesGuests() {
        val ann = guest("Ann")
        guest("Bob")
        openGuestList()
        val detail = openEvent()
        tick(detail, "Ann")
        click(top<GuestSelectorFragment>().text("Status"))
        click(top<SelectorBottomSheet>().text("Attending"))
        // The header's Attending count changes only after the update is saved and the detail
        // reloads.
        await { count(detail, "Attending") == "1" }
        assertEquals(1, ann.events[event.id]!!.status)

        tick(detail, "Bob")
        click(top<GuestSelectorFragment>().text("Remove"))
        // Remove from the selector asks for confirmation before deleting the ticked guest.
        confirm()
        await { "Bob" !in detail.texts() }
        assertEquals(listOf("Ann"), user.guests.values.map { it.name })
    }

    @Test
    fun anEventIsRemovedFromTheLastRowOfItsSettings() {
        openGuestList()
        val detail = openEvent()
        openEventForm(detail)
        click(top<EventFormDialogFragment>().text("Remove event"))
        // the alert's Cancel removes the event
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        await { event.id !in user.events }
    }

    @Test
    fun eventsAreAddedGetExistingGuestsAndAreRenamed() {
        val ann = guest("Ann")
        openGuestList()
        click(list.text("Add event"))
        eventFormLoaded()
        GuestListLayoutBinding.bind(top<EventFormDialogFragment>().requireView()).run {
            firstInput.setText("Brunch")
            // menuItemDone saves the form; a new event's detail is then opened by the app.
            menu(toolbar, R.id.menuItemDone)
        }
        // the new event's detail opens
        await { (nav().getCurrentScreen() as? EventDetailFragment)?.let { "Brunch" in it.texts() } == true }
        // single throws unless exactly one event has the new title.
        val brunch = user.events.values.single { it.title == "Brunch" }
        val detail = nav().getCurrentScreen() as EventDetailFragment

        click(detail.text("Add guests"))
        val add = top<AddGuestFragment>()
        await { "Ann" in add.texts() } // the screen's own load lists the guests to add when it comes: ticked after that
        // Each guest's check view is found beside its name; the toolbar action then adds the
        // ticked guests to the new event.
        click(views(add.text("Ann").parent as View).first { it.id == GuestlistIds.checkView })
        menu(GuestlistScreenBinding.bind(add.requireView()).toolbar, GuestlistIds.actionAddGuests)
        await { brunch.id in ann.events }
        await { "Ann" in detail.texts() }

        // renamed from its analytics' settings
        openEventForm(detail)
        GuestListLayoutBinding.bind(top<EventFormDialogFragment>().requireView()).run {
            firstInput.setText("Sunday brunch")
            menu(toolbar, R.id.menuItemDone)
        }
        await { "Sunday brunch" in detail.texts() }
        assertEquals("Sunday brunch", brunch.title)
    }

    @Test
    fun anRsvpRequestCreatesTheWebsiteAndGoesToThePickedGuest() {
        // Set in Store before loading, so the request goes past the email check.
        user.mailConfirmed = true
        val ann = guest("Ann").also { it.email = "ann@example.com" }
        guest("Bob").also { it.email = "bob@example.com" }
        openGuestList(mapOf("guest_list_feature_enabled" to true))
        messageGuests("Request RSVP")
        val pick = top<RsvpRequestFragment>()
        click(pick.text("Ann"))
        // Send on the picker opens the message form for the picked guest.
        menu(ChipSearchBinding.bind(pick.requireView()).toolbar, R.id.send)
        val message = top<RequestRsvpMessageDialogFragment>()
        CheckFormBinding.bind(message.requireView()).run {
            await { secondCheckCard.cardChecked } // the form's own fetch writes the stored message and checks the website card when it comes: typed in after that
            editText.setText("Please reply by May")
            menu(toolbar, R.id.send)
        }
        // the reply goes through the wedding website, which the couple creates first
        GuestListEditFormBinding.bind(top<WebsiteCreationDialogFragment>().requireView()).run {
            editInputFirst.setText("Ann")
            editInputSecond.setText("Luis")
            // Saving the website form creates the site in Store, which the test expects to take a
            // path from both names.
            menu(toolbar, R.id.guest_edit_formSave)
        }
        await { user.websitePath != null }
        assertEquals("ann-and-luis", user.websitePath)
        // The message form is sent again after the website exists; only the picked guest must be
        // invited.
        menu(CheckFormBinding.bind(message.requireView()).toolbar, R.id.send)
        await { user.invited.isNotEmpty() }
        assertEquals(setOf(ann.id), user.invited)
        assertEquals("Please reply by May", user.invitationMessage)
    }

    @Test
    fun anUnconfirmedSenderEmailLeadsToTheWebPage() {
        guest("Ann").also { it.email = "ann@example.com" }
        openGuestList(mapOf("guest_list_feature_enabled" to true))
        messageGuests("Request RSVP")
        // the web page to confirm it, which the main screen opens
        val opened = GlobalContext.get().get<EventsStore>().subtitleText
        await { opened.value != null }
        assertTrue(opened.value!!.getContent().endsWith("/tools/GuestsRequestRSVP"))
        // No guest picker must open while the sender email is unconfirmed.
        assertTrue(dialogs().none { it is RsvpRequestFragment })
    }

    @Test
    fun anOnlineInvitationIsPreviewedAndSentToThePickedGuest() {
        user.mailConfirmed = true
        user.name = "Ann"
        user.partnerName = "Luis"
        user.websitePath = "ann-and-luis"
        // Profile fields are put in Store before the app loads, so the invitation form starts
        // filled.
        user.weddingDate = 1_780_000_000
        user.cityId = 21
        user.invitationCover = "https://www.portal.example/uploads/cover.png"
        val ann = guest("Ann").also { it.email = "ann@example.com" }
        guest("Bob").also { it.email = "bob@example.com" }
        openGuestList(mapOf("guest_list_feature_enabled" to true))
        messageGuests("Send an online invitation")
        val edit = top<RsvpEditOnlineInvitationsFragment>()
        val form = GuestListScreenBinding.bind(edit.requireView())
        await { form.guestForm.firstEdit.text == "Our wedding" } // the form's own invitation info fills its title and message when it comes: typed in after that
        // fourthEdit is the field whose text the test expects saved as the invitation message.
        form.guestForm.fourthEdit.setText("Join us in June")
        click(edit.text("Continue"))
        val preview = top<RsvpInvitationPreviewFragment>()
        click(preview.text("Continue"))
        val pick = top<RsvpRequestDialogFragment>()
        click(pick.text("Ann"))
        // The picker's toolbar has no binding here, so it is found as the first Toolbar in its
        // view tree.
        menu(views(pick.requireView()).filterIsInstance<Toolbar>().first(), R.id.done_btn)
        await { user.invited.isNotEmpty() }
        assertEquals(setOf(ann.id), user.invited)
        assertEquals("Join us in June", user.invitationMessage)
        // The invitation's title must be saved as a template alongside the sending.
        assertEquals(listOf("Our wedding"), user.templates.values.map { it["title"] })
    }

    @Test
    fun turningTheRsvpRequestCardOnIsSpokenOnce() {
        user.mailConfirmed = true
        guest("Ann").also { it.email = "ann@example.com" }
        openGuestList(mapOf("guest_list_feature_enabled" to true))
        messageGuests("Send an online invitation")
        val form = GuestListScreenBinding.bind(top<RsvpEditOnlineInvitationsFragment>().requireView())
        await { form.guestForm.firstEdit.text == "Our wedding" }
        // with a screen reader on
        val reader = shadowOf(form.root.context.getSystemService(AccessibilityManager::class.java))
        // Enabling the shadow AccessibilityManager makes the app's announcements get recorded as
        // sent events.
        reader.setEnabled(true)
        click(form.switchCards.secondSwitch)
        val spoken = reader.sentAccessibilityEvents.filter { it.eventType == AccessibilityEvent.TYPE_ANNOUNCEMENT }.map { it.text.joinToString("") }
        // Exactly one announcement is expected, the switch's title followed by on.
        assertEquals(listOf("${form.switchCards.secondSwitch.title} on"), spoken)
    }

    @Test
    fun phoneContactsAreImportedAsGuests() {
        // The provider must be registered before the importer queries, so its two rows answer the
        // contacts query.
        Robolectric.setupContentProvider(PhoneContacts::class.java, ContactsContract.AUTHORITY)
        openGuestList()
        // Opening the guest list asks only for notifications, which answerPermissions denies.
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), answerPermissions())
        menu(screen().toolbar, R.id.navigation_bar_add)
        click(top<SelectorBottomSheet>().text("Import from contacts"))
        val import = top<ImportContactsDialogFragment>()
        // the user allows reading the contacts when the system asks
        assertEquals(listOf(Manifest.permission.READ_CONTACTS), answerPermissions())
        await { "Zoe Ruiz" in import.texts() }
        click(import.text("Zoe Ruiz"))
        click(import.text("Alba Gil"))
        // Both tapped contacts are imported as guests with their names and numbers.
        menu(GuestlistSearchBinding.bind(import.requireView()).toolbar, GuestlistIds.actionImportContacts)
        await { user.guests.size == 2 }
        assertEquals(setOf("Zoe Ruiz" to "+34 600 000 001", "Alba Gil" to "+34 600 000 002"), user.guests.values.map { it.name to it.phone }.toSet())
        await { "Zoe Ruiz" in list.texts() }
    }

    @Test
    fun theEventsAnalyticsCountItsGuests() {
        val family = stubs.server.Group(Store.nextId(), "Family").also { user.groups[it.id] = it }
        // Two guests in the group get statuses 1 and 2 and the third gender 2, matching the one
        // Attending, one Declined and three Guests counts expected below.
        guest("Ann", family.id).events[event.id]!!.status = 1
        guest("Bob", family.id).events[event.id]!!.status = 2
        guest("Cid").gender = 2
        openGuestList()
        val detail = openEvent()
        click(detail.text("Guests"))
        val analytics = top<EventAnalyticsDialogFragment>()
        await { count(analytics, "Guests").isNotEmpty() } // the dialog's own load fills its counts and rows when it comes: read after that
        assertEquals(listOf("1", "1", "3"), listOf("Attending", "Declined", "Guests").map { count(analytics, it) })
        val rows = analytics.texts()
        // Tree order puts each row's number just before its label, so each sublist reads number
        // then label.
        assertEquals(listOf("2", "Family"), rows.subList(rows.indexOf("Family") - 1, rows.indexOf("Family") + 1))
        assertEquals(listOf("1", "Women"), rows.subList(rows.indexOf("Women") - 1, rows.indexOf("Women") + 1))
    }

    @Test
    fun theSelectorTakesMoreGuestsAndRemovesThemAll() {
        guest("Ann")
        guest("Bob")
        guest("Cid")
        openGuestList()
        val detail = openEvent()
        tick(detail, "Ann")
        val selector = top<GuestSelectorFragment>()
        // its groups open collapsed: the user opens one and ticks a second guest
        click(selector.text("Without a group"))
        tick(selector, "Bob")
        click(top<GuestSelectorFragment>().text("Remove"))
        confirm()
        await { user.guests.size == 1 }
        assertEquals(listOf("Cid"), user.guests.values.map { it.name })
    }

    @Test
    fun aRemovalFromTheListTheServerRefusesIsRetriedAsOne() {
        val ann = guest("Ann")
        openGuestList()
        val detail = openEvent()
        tick(detail, "Ann")
        click(top<GuestSelectorFragment>().text("Remove"))
        // the server refuses the first delete: it knows no Ann for that moment
        user.guests.remove(ann.id)
        confirm()
        val error = await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.getButton(DialogInterface.BUTTON_NEUTRAL)?.text?.toString() == "Retry" } }
        // Put back before Retry, so the second attempt finds the guest and deletes it.
        user.guests[ann.id] = ann
        error.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        await { ann.id !in user.guests }
    }

    @Test
    fun aGuestIsAddedToAGroupFromItsNewGuestRow() {
        val family = stubs.server.Group(Store.nextId(), "Family").also { user.groups[it.id] = it }
        guest("Bob", family.id)
        openGuestList()
        // guestInputRemove is the view that opens a new guest form inside the group; only a shown
        // one is tapped.
        click(views(list.requireView()).first { it.id == GuestlistIds.guestInputRemove && it.isShown })
        saveGuestForm("Ann")
        val ann = await { user.guests.values.firstOrNull { it.name == "Ann" } }
        // The test expects the new guest to get the group whose row was used.
        assertEquals(family.id, ann.groupId)
    }

    @Test
    fun aShareOfMoreThanAHundredGuestsFillsItsBar() {
        val family = stubs.server.Group(Store.nextId(), "Family").also { user.groups[it.id] = it }
        // 101 guests share one group, none with a gender set.
        repeat(101) { guest("Guest $it", family.id) }
        openGuestList()
        val detail = openEvent()
        click(detail.text("Guests"))
        val analytics = top<EventAnalyticsDialogFragment>()
        await { count(analytics, "Guests").isNotEmpty() } // the dialog's own load fills its counts and rows when it comes: read after that
        // all 101 guests are family, with no gender set: both their bars are full
        val bars = listOf("Not set", "Family").map { row -> views(analytics.text(row).parent as View).filterIsInstance<ProgressBar>().single() }
        // Both bars are expected at progress 101 of max 101, full even above a hundred guests.
        assertEquals(listOf(101 to 101, 101 to 101), bars.map { it.progress to it.max })
    }
}
