/*
 * Tests the rules the guest list's view models enforce, with each view model taken from the
 * running Koin graph and the stub backend behind them. Each instance signs up its own user and
 * works on that user's first seeded event. start and stop bracket every test with the server, a
 * faked Wi-Fi connection and the session cookie, then end activities, Koin, Firebase and the
 * server. Guests and tables are written straight into the Store; effects are checked by polling
 * the Store's objects or the view states with await. One test also inflates the module's dialogs,
 * tabs and adapter rows in a bare activity.
 */
package net.wellavik.planner.multi.guestlist

import net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.EventAnalyticsDialogFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.EventFormDialogFragment
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import net.wellavik.planner.multi.checklist.presentation.fragments.addnewexpense.AddNewExpenseDialog
import net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.AddRelatedExpenseFragment
import net.wellavik.planner.multi.checklist.presentation.fragments.addpostposnementtasks.PostponementTasksFragment
import net.wellavik.planner.multi.checklist.presentation.fragments.searchtasks.SearchTasksDialogFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.addguest.AddGuestFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.addtable.AddTableFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.contacts.ImportContactsDialogFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.guestselector.GuestSelectorFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.dialogs.ManageGuestDialog
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.ManageGuestDialogFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail.EventDetailFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.home.GuestListFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpeditonlineinvitations.RsvpEditOnlineInvitationsFragment
import net.wellavik.planner.lib.legacy.providers.LegacyFeatureProvider
import net.wellavik.planner.multi.guestlist.presentation.fragments.movetable.MoveTableDialog
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.dialogs.settings.GuestListSettingsDialog
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpwebsite.WebsiteCreationDialogFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.pending.PendingGuestsDialogFragment
import net.wellavik.testsupport.AppStart
import org.robolectric.Robolectric
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.adapters.items.GuestInformationItem
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.adapters.items.InviteToEventItem
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.guestinfo.FormInfoGuestEvent
import com.bravatec.android.lib.base.classes.ViewState
import com.bravatec.android.lib.http_client.client.HttpClient
import com.bravatec.android.lib.http_client.client.HttpHeader
import com.google.firebase.FirebaseApp
import net.wellavik.core.core_domain_tracking.deeplink.DeepLinkTracker
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestTable
import net.wellavik.planner.multi.guestlist.presentation.fragments.contacts.model.ImportResult
import net.wellavik.planner.multi.guestlist.presentation.fragments.contacts.model.ImportedContact
import net.wellavik.planner.multi.guestlist.presentation.fragments.contacts.viewmodel.ImportContactsViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.model.EventFormError
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.model.EventFormViewState
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.viewmodel.EventFormViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.viewmodel.EventFormViewModelImpl
import net.wellavik.planner.multi.guestlist.presentation.fragments.movetable.model.GuestTableSnapshot
import net.wellavik.planner.multi.guestlist.presentation.fragments.movetable.viewmodel.MoveTableViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.sendlink.email.EmailEntryForm
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpeditonlineinvitations.model.RsvpEditAction
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpeditonlineinvitations.model.RsvpError
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpeditonlineinvitations.model.RsvpEvent
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpeditonlineinvitations.viewmodel.RsvpEditOnlineInvitationsViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import net.wellavik.testsupport.NoDeepLink
import stubs.server.BackendServer
import stubs.server.Seat
import stubs.server.Store
import stubs.server.Table

/** The rules the guest list's jobs rest on (refused inputs, the contacts the importer keeps), through its view models as the app's start wires them (guestListModule), against stubs/server; the jobs themselves: GuestListScreensTest. */
@RunWith(RobolectricTestRunner::class)
class GuestListJobsTest {
    /**
     * Per-instance sign-up means each test starts with a new user and that user's seeded events.
     */
    private val user = Store.signUp("guests-${System.nanoTime()}@example.com", "secret1")
    private val event = user.events.values.first()
    /**
     * A getter rather than a stored value, so each use reads the current global Koin graph.
     */
    private val koin get() = GlobalContext.get()

    @Before
    fun start() {
        BackendServer.start()
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        loadKoinModules(module { single<DeepLinkTracker> { NoDeepLink } })
        val uc = Store.cookies(user)["UC"]
        koin.get<HttpClient>().dynamicHeaders = listOf { HttpHeader("x-app-session-cookie", "UC=$uc;USER_ID=${user.id}") }
    }

    @After
    fun stop() {
        // Activities are ended before Koin stops, so no screen still holding graph objects
        // outlives the graph.
        AppStart.endActivities()
        stopKoin()
        FirebaseApp.clearInstancesForTest()
        BackendServer.stop()
    }

    /** What [read] gives once it is neither null nor false, waiting for the app's threads. */
    private fun <T : Any> await(read: () -> T?): T {
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.takeIf { it != false }?.let { return it }
            Thread.sleep(20)
        }
        return read() ?: throw AssertionError("timed out")
    }

    /**
     * Unwraps a Content state's value; any other state, or null, gives null.
     */
    private fun content(state: ViewState?) = (state as? ViewState.Content<*>)?.value

    /**
     * Each guest made here is seated at the test's event with a default Seat and stored in the
     * user's guests, so the view models see it as part of that event.
     */
    private fun guest(name: String) = stubs.server.Guest(Store.nextId(), name).also {
        it.events[event.id] = Seat()
        user.guests[it.id] = it
    }

    @Test
    fun aGuestMovesToATableSeatOnlyOnceATableIsChosen() {
        val bob = guest("Bob")
        // The table is given a size of 8 and stored in the event's tables; an empty table of size
        // 8 shows 8 available seats.
        val table = Table(Store.nextId(), "Table 1", 8, 1, null).also { event.tables[it.id] = it }
        // the snapshot's first value reaches the move as its event (the use case's last argument)
        val snapshot = GuestTableSnapshot(
            event.id,
            listOf(GuestTableSnapshot.GuestAssignment(bob.id, null, true)),
            listOf(GuestTable(table.id, table.name, table.size, GuestTable.Type.ROUND)),
        )
        // The view model takes the snapshot as its Koin parameter and builds its table info from
        // it.
        val move = koin.get<MoveTableViewModel> { parametersOf(snapshot) }
        assertEquals(listOf(8), move.getTableInfo().availableTableList.map { it.availableSites })
        // Records every view state the view model emits, so the state after each save can be read
        // from the last value.
        val states = move.viewState.test()
        move.save()
        assertTrue(states.values().last() is ViewState.Error<*>) // no table chosen yet
        move.selectTable(table.id)
        move.save()
        await { states.values().last() is ViewState.Content<*> }
        // The move is checked in the Store: Bob's seat at the event now carries the chosen table
        // id.
        assertEquals(table.id, bob.events[event.id]!!.tableId)
    }

    @Test
    fun eventsAreCreatedOnlyWithALongerName() {
        // Resolved as the implementation and used through the EventFormViewModel interface.
        val form = koin.get<EventFormViewModelImpl> { parametersOf(null) } as EventFormViewModel
        form.saveEvent("ab", true, true)
        // "ab" is refused with InvalidEventName, while "Brunch" below is accepted.
        assertTrue(await { (form.getViewState().value as? ViewState.Error<*>)?.error is EventFormError.InvalidEventName })

        form.saveEvent("Brunch", true, true)
        val created = await { content(form.getViewState().value) as? EventFormViewState.CreatedEvent }
        // The created event's id from the view state finds the new event in the Store, and its
        // title must be "Brunch".
        assertEquals("Brunch", user.events[created.id]!!.title)
    }

    @Test
    fun selectedContactsAreImportedAsGuests() {
        val contacts = koin.get<ImportContactsViewModel> { parametersOf(event.id) }
        // Three device contacts arrive as JSON; only "Al" and "Zoe" are listed, sorted by name,
        // and "1 Taxi" is left out.
        contacts.loadDeviceContacts("""[{"name":"Zoe","email":"zoe@example.com"},{"name":"Al"},{"name":"1 Taxi"}]""")
        await { content(contacts.viewState.value) == ImportResult.ContactsLoaded }
        val rows = contacts.agendaItems.filterIsInstance<ImportedContact>()
        assertEquals(listOf("Al", "Zoe"), rows.map { it.fullName() })
        // After sorting, the last row is Zoe, the only contact with an email; only she is
        // selected.
        rows.last().isSelected = true
        contacts.importSelected()
        await { content(contacts.viewState.value) == ImportResult.ImportSucceeded }
        // Only selected contacts are imported: the user's guests become exactly Zoe with her
        // email.
        assertEquals(listOf("Zoe" to "zoe@example.com"), user.guests.values.map { it.name to it.email })
    }

    @Test
    fun theSendLinkFormSavesAGuestsEmail() {
        val ann = guest("Ann")
        val form = koin.get<EmailEntryForm>()
        // "ann@" is rejected by isNameValid.
        assertFalse(form.isNameValid("ann@"))
        // updateItem saves the email for the guest with that id; the wait polls the Store's guest
        // until the change arrives.
        form.updateItem(ann.id, "ann@example.com")
        assertTrue(await { ann.email == "ann@example.com" })
    }

    @Test
    fun invitationTemplatesAreSavedOnlyWithATitle() {
        // Gives the user an invitation cover in the Store before the invitation is loaded.
        user.invitationCover = "https://media.portal.example/cover.png"
        val edit = koin.get<RsvpEditOnlineInvitationsViewModel>()
        edit.getInvitationInfo()
        await { content(edit.viewState.value) as? RsvpEvent.InvitationLoaded }
        // The title is a single space, so the save is refused with EmptyTitle, just as an empty
        // title would be.
        listOf(
            RsvpEditAction.UpdateUserName("Ann"), RsvpEditAction.UpdatePartnerName("Bob"), RsvpEditAction.UpdateTitle(" "),
            RsvpEditAction.UpdateLocation("Madrid", null), RsvpEditAction.UpdateMessage("Join us"),
        ).forEach { edit.set(it) }
        edit.saveTemplate()
        await { (edit.viewState.value as? ViewState.Error<*>)?.error as? RsvpError.EmptyTitle }

        edit.set(RsvpEditAction.UpdateTitle("Save the date"))
        edit.saveTemplate()
        // Once a real title is set the save succeeds; the saved template's name and the Store's
        // template titles both read "Save the date".
        assertEquals("Save the date", await { content(edit.viewState.value) as? RsvpEvent.TemplateSaved }.name)
        assertEquals(listOf("Save the date"), user.templates.values.map { it["title"] })
    }

    @Test
    fun theListsScreensInflateWithTheirLayouts() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val snapshot = GuestTableSnapshot(event.id, emptyList(), emptyList())
        // Each dialog is shown, checked as attached after the looper idles, then dismissed with
        // dismissAllowingStateLoss before the next one is shown.
        listOf<DialogFragment>(
            AddGuestFragment.newInstance(event.id) {},
            AddTableFragment.newInstance(event.id),
            ImportContactsDialogFragment.newInstance(event.id, {}, {}),
            GuestSelectorFragment.newInstance(emptyList(), canChangeStatus = true),
            MoveTableDialog.newInstance(snapshot, null),
            PendingGuestsDialogFragment.newInstance({}, {}),
            ManageGuestDialog.newInstance({}),
            PostponementTasksFragment.newInstance {},
            AddNewExpenseDialog(),
            AddRelatedExpenseFragment.create(),
            SearchTasksDialogFragment.create(emptyList(), categoryMode = false),
            GuestListSettingsDialog.create(event.id, true, GuestlistResourceIds.createSeatingChartTitle),
            WebsiteCreationDialogFragment.newInstance("Ann", "Bob", null, false, null) {},
            EventFormDialogFragment.create(event.id),
            EventAnalyticsDialogFragment.create(event.id),
            ManageGuestDialogFragment.create(unlockManageGuest = {}),
            RsvpEditOnlineInvitationsFragment.create(providers = null),
        ).forEach { screen ->
            screen.show(activity.supportFragmentManager, null)
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(screen.javaClass.simpleName, screen.view?.isAttachedToWindow == true)
            screen.dismissAllowingStateLoss()
        }
        val legacy = object : LegacyFeatureProvider { override fun isFeatureEnabled() = false }
        // Non-dialog tabs are added synchronously with commitNow into the activity's content view
        // and must be attached once the commit returns.
        listOf(EventDetailFragment.create(event.id, null), GuestListFragment.create(user.id.toString(), null, legacy, null, true)).forEach { tab ->
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
            assertTrue(tab.javaClass.simpleName, tab.view?.isAttachedToWindow == true)
        }
        // Each adapter item inflates its own layout with no parent and binds to it at position 0;
        // binding throws if the layout lacks a view the item uses.
        listOf(GuestInformationItem(null), InviteToEventItem(null, null, false, FormInfoGuestEvent(id = event.id, title = "Party")))
            .forEach { row -> row.bindView(android.view.LayoutInflater.from(activity).inflate(row.getLayoutRes(), null), 0) }
    }

    @Test
    fun aContactWithAnEmptyNameIsLeftOutOfTheOthers() {
        val contacts = koin.get<ImportContactsViewModel> { parametersOf(event.id) }
        // A contact whose name is an empty string is dropped from the listed contacts, leaving
        // only Zoe.
        contacts.loadDeviceContacts("""[{"name":"Zoe"},{"name":""}]""")
        await { content(contacts.viewState.value) == ImportResult.ContactsLoaded }
        assertEquals(listOf("Zoe"), contacts.agendaItems.filterIsInstance<ImportedContact>().map { it.fullName() })
    }

    @Test
    fun anInvitationTemplateWithoutAnEventStillNeedsALocation() {
        // Clearing the user's events leaves the invitation with no event to take a location from.
        user.events.clear()
        user.invitationCover = "https://media.portal.example/cover.png"
        val edit = koin.get<RsvpEditOnlineInvitationsViewModel>()
        edit.getInvitationInfo()
        await { content(edit.viewState.value) as? RsvpEvent.InvitationLoaded }
        listOf(
            RsvpEditAction.UpdateUserName("Ann"), RsvpEditAction.UpdatePartnerName("Bob"), RsvpEditAction.UpdateTitle("Save the date"),
            RsvpEditAction.UpdateLocation("", null), RsvpEditAction.UpdateMessage("Join us"),
        ).forEach { edit.set(it) }
        edit.saveTemplate()
        // An empty location is refused with EmptyLocation, and the Store's templates stay empty,
        // so nothing was saved.
        await { (edit.viewState.value as? ViewState.Error<*>)?.error as? RsvpError.EmptyLocation }
        assertTrue(user.templates.isEmpty())
    }
}
