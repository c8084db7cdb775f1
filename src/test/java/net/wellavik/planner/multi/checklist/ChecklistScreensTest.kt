/*
 * Exercises the checklist and RSVP screens and view models from the app's Koin graph against the
 * in-process stub backend. Each test instance signs up its own user. start launches the server,
 * fakes a Wi-Fi connection, swaps in NoDeepLink and puts the user's session cookie on HttpClient;
 * stop hands teardown to AppStart. Some tests host fragments in a bare AppCompatActivity through
 * open. Others launch the real MainActivity through mainScreen, then find screens via
 * PlannerDeepNavigationController and wait with InboxVendorsStart. View-model tests call their
 * methods directly and poll the stub Store's objects until the backend's writes show up.
 */
package net.wellavik.planner.multi.checklist

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.SystemClock
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.bravatec.android.lib.http_client.client.HttpClient
import com.bravatec.android.lib.http_client.client.HttpHeader
import eu.davidea.flexibleadapter.FlexibleAdapter
import net.wellavik.core.core_domain_tracking.deeplink.DeepLinkTracker
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.PlannerDeepNavigationController
import net.wellavik.launcher.environment.providers.EnvironmentUrls
import net.wellavik.launcher.presentation.screens.main.MainActivity
import net.wellavik.planner.lib.legacy.providers.LegacyFeatureProvider
import net.wellavik.planner.multi.checklist.databinding.ChecklistRefreshBinding
import net.wellavik.planner.multi.checklist.databinding.ChecklistFormBinding
import net.wellavik.planner.multi.checklist.databinding.ChecklistScreenBinding
import net.wellavik.planner.multi.checklist.databinding.ChecklistSearchBinding
import net.wellavik.planner.multi.checklist.presentation.commons.models.Banner
import net.wellavik.planner.multi.checklist.presentation.commons.models.Category
import net.wellavik.planner.multi.checklist.presentation.commons.models.Period
import net.wellavik.planner.multi.checklist.presentation.commons.models.TaskDetail
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.ChecklistFragment
import net.wellavik.planner.multi.checklist.presentation.fragments.searchtasks.SearchTasksDialogFragment
import net.wellavik.planner.multi.checklist.presentation.fragments.managetask.ManageTaskFragment
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.TaskDetailFragment
import com.bravatec.android.lib.base.classes.ViewState
import net.wellavik.planner.multi.guestlist.presentation.commons.model.MessageOptions
import net.wellavik.planner.multi.guestlist.presentation.commons.model.RSVPGuest
import net.wellavik.core.domain.guest.usecases.sendinvitation.SendInvitationInput
import net.wellavik.planner.multi.guestlist.presentation.commons.model.WeddingWebsite
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpinvitationpreview.RsvpInvitationPreviewFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpinvitationpreview.model.RsvpPreviewState
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpinvitationpreview.viewmodel.RsvpInvitationPreviewViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequest.viewmodel.RsvpRequestViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequestmessage.model.MessageMode
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequestmessage.model.RequestFormError
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequestmessage.model.RequestFormState
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequestmessage.viewmodel.RequestMessageViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequest.RsvpRequestDialogFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequest.RsvpRequestFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequestmessage.RequestRsvpMessageDialogFragment
import net.wellavik.planner.ui.views.deal.DealView
import net.wellavik.planner.ui.views.fabs.models.FabItem
import net.wellavik.testsupport.AppStart
import net.wellavik.testsupport.HomeStart
import net.wellavik.testsupport.InboxVendorsStart
import net.wellavik.testsupport.NoDeepLink
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.BackendServer
import stubs.server.Guest
import stubs.server.Store
import stubs.server.dealOptIns

/** The checklist and RSVP-request screens as the app starts them (MainApplication's Koin graph), against stubs/server. */
@RunWith(RobolectricTestRunner::class)
class ChecklistScreensTest {
    /**
     * Runs at construction, before start launches BackendServer, so the account is created
     * directly in the Store; JUnit builds a new instance per test, giving each test a new user.
     */
    private val user = Store.signUp("screens-${System.nanoTime()}@example.com", "secret1")

    @Before
    fun start() {
        BackendServer.start()
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        // Registers NoDeepLink as the DeepLinkTracker singleton in the running graph, so screens
        // that resolve a DeepLinkTracker get it.
        loadKoinModules(module { single<DeepLinkTracker> { NoDeepLink } })
        val uc = Store.cookies(user)["UC"]
        // The header carries both the UC cookie and the user id. This lets HttpClient requests
        // reach the stub server as this user, with no login step.
        GlobalContext.get().get<HttpClient>().dynamicHeaders = listOf { HttpHeader("x-app-session-cookie", "UC=$uc;USER_ID=${user.id}") }
    }

    @After
    fun stop() = AppStart.stop()

    /**
     * Loops until the condition holds or 15 seconds pass, idling the main looper and sleeping 20
     * ms each round. It neither returns a value nor fails on timeout, so callers assert
     * afterwards.
     */
    private fun await(until: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!until() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Lazy, so a bare host activity is built only by tests that call open; tests that use
     * mainScreen never create it.
     */
    private val activity by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }

    /**
     * Dialog fragments must be shown through show; other fragments go into android.R.id.content
     * with commitNow so they are added synchronously. Idling the looper then lets posted work run
     * before the attachment check, whose message is the fragment's class name.
     */
    private fun open(screen: Fragment) {
        if (screen is DialogFragment) screen.show(activity.supportFragmentManager, null)
        else activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.javaClass.simpleName, screen.view?.isAttachedToWindow == true)
    }

    @Test
    fun theScreensInflateWithTheirLayouts() {
        // A LegacyFeatureProvider that always reports the feature as disabled, passed to
        // ChecklistFragment.create.
        val legacy = object : LegacyFeatureProvider { override fun isFeatureEnabled() = false }
        listOf(
            ChecklistFragment.create(legacy, null, true, null),
            ManageTaskFragment.newInstance(null),
            RsvpRequestFragment.create(MessageOptions.REQUEST_RSVP),
            RsvpRequestDialogFragment.create(MessageOptions.SEND_ONLINE_INVITATION, null, null, null),
            RequestRsvpMessageDialogFragment.newInstance(emptyList(), null),
            RsvpInvitationPreviewFragment.create(null, SendInvitationInput(title = "Our wedding"), "Party", WeddingWebsite(), null),
        ).forEach { open(it) }
    }

    @Test
    fun theChecklistsAddTaskButtonAsksForTheAddIcon() {
        // Captures the FabItem that ChecklistFragment hands to its callback. fab!! fails if the
        // callback was not called by the time open returns.
        var fab: FabItem? = null
        open(ChecklistFragment.create(object : LegacyFeatureProvider { override fun isFeatureEnabled() = false }, null, true) { fab = it })
        assertEquals(DrawableIds.iconAdd, fab!!.icon)
    }

    @Test
    fun theTaskDetailShowsItsTaskAndItsStatusButtonMarksItDone() {
        // Uses the first of the tasks the Store seeded for the new user; the test later reads
        // completed on this same object to see the backend's change.
        val task = user.tasks.values.first()
        var title: String? = null
        val detail = TaskDetailFragment.newInstance(task.id) { title = it }
        open(detail)
        // The callback receives the title only after the detail has loaded, so waiting for it
        // non-null waits for the load.
        await { title != null }
        assertEquals(task.title, title)
        assertEquals(task.title, detail.requireView().findViewById<TextView>(ViewIds.subtitleView)!!.text.toString())

        // Clicking footerTitle is the status button; the await then polls the Store's task object
        // until the backend has marked it completed.
        detail.requireView().findViewById<TextView>(ViewIds.footerTitle)!!.performClick()
        await { task.completed }
        assertTrue(task.completed)
    }

    @Test
    fun aTaskWithALongTitleIsStruckThroughWhenMarkedDone() {
        // Replaces the seeded title with one long enough to run over several lines; the final
        // check is that the strike span reaches the title's last character.
        val task = user.tasks.values.first().apply {
            title = "Confirm with the venue the final guest count, the seating plan, the menu for the guests with " +
                "allergies, the time of the speeches, the first dance and the cake, the late snacks and when the bar closes at night"
        }
        val detail = TaskDetailFragment.newInstance(task.id) {}
        open(detail)
        val title = detail.requireView().findViewById<TextView>(ViewIds.subtitleView)!!
        // Waits until the subtitle shows the new long title, since the detail loads it
        // asynchronously after open.
        await { title.text.toString() == task.title }

        detail.requireView().findViewById<TextView>(ViewIds.footerTitle)!!.performClick()
        await { task.completed }
        InboxVendorsStart.idle() // the strike runs over 200 ms
        val text = title.text as Spanned
        // single() fails if there is no StrikethroughSpan or more than one, and the span's end
        // must equal the title length, so a strike covering only the first line fails.
        assertEquals(task.title.length, text.getSpanEnd(text.getSpans(0, text.length, StrikethroughSpan::class.java).single()))
    }

    /**
     * A getter, so the controller is resolved from the Koin graph that is current at each use,
     * which matters after AppStart.start.
     */
    private val navigation get() = GlobalContext.get().get<PlannerDeepNavigationController>()

    /** The main screen as the launcher opens it (AppStart), [user] signed in through the web login. */
    private fun mainScreen(): MainActivity {
        // The app is started before the Koin lookup, because EnvironmentUrls is read from the
        // graph that AppStart.start brings up.
        AppStart.start()
        val web = "https://${GlobalContext.get().get<EnvironmentUrls>().webHost}"
        // Each cookie the Store holds for the user is set on the web host as name=value. This is
        // what makes the web login see the user as signed in.
        Store.cookies(user).forEach { (name, value) -> CookieManager.getInstance().setCookie(web, "$name=$value") }
        return InboxVendorsStart.main()
    }

    /**
     * Flattens the view tree depth-first with each parent before its children; non-ViewGroup views
     * contribute only themselves.
     */
    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun theChecklistsSearchShowsTheTasksFound() {
        mainScreen().mainViewModel.createChecklistFragment()
        // Waits for navigation to report a ChecklistFragment as the current screen; the !! fails
        // the test if it never appears.
        val checklist = InboxVendorsStart.await { navigation.getCurrentScreen() as? ChecklistFragment }!!
        // Waits for a TextView reading "Set the budget", which shows that the task list has loaded
        // before the toolbar is used.
        InboxVendorsStart.await { views(checklist.requireView()).firstOrNull { (it as? TextView)?.text?.toString() == "Set the budget" } }
        InboxVendorsStart.idle(2) // the toolbar takes no tap in the clock's first second
        // performIdentifierAction runs the search menu item as if it were chosen from the toolbar,
        // without needing a tap on the item's view.
        ChecklistRefreshBinding.bind(checklist.requireView()).toolbar.menu.performIdentifierAction(ViewIds.searchMenuItem, 0)
        // The search dialog is shown in the checklist's child fragment manager, so it is looked up
        // there; waiting for its view ensures it has been created.
        val search = InboxVendorsStart.await { checklist.childFragmentManager.fragments.filterIsInstance<SearchTasksDialogFragment>().firstOrNull()?.view }!!
        // "budg" is a partial word, so the search is expected to match "Set the budget" by
        // substring.
        ChecklistSearchBinding.bind(search).searchEditText.setText("budg")
        // isShown keeps only rows that are actually visible; a hidden row with the same text would
        // not count as a result.
        InboxVendorsStart.await { views(search).firstOrNull { it.isShown && (it as? TextView)?.text?.toString() == "Set the budget" } }
            ?: throw AssertionError("no result row")
    }

    /** A finger's tap at [view]'s centre, through the window it is in. */
    private fun fingerTap(view: View) {
        InboxVendorsStart.idle(2) // past the safe-click guard
        // Presses the view through the window it is in, so the whole touch path runs, unlike
        // performClick, which skips it.
        HomeStart.press(view)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aNewTasksCategoryAndPeriodArePickedFromDropDownsATapOpens() {
        val main = mainScreen()
        main.mainViewModel.createChecklistFragment()
        val checklist = InboxVendorsStart.await { navigation.getCurrentScreen() as? ChecklistFragment }!!
        InboxVendorsStart.await { views(checklist.requireView()).firstOrNull { (it as? TextView)?.text?.toString() == "Set the budget" } }
        InboxVendorsStart.idle(2)
        ChecklistRefreshBinding.bind(checklist.requireView()).toolbar.menu.performIdentifierAction(ViewIds.addTaskMenuItem, 0)
        // The task form opens as a ManageTaskFragment in the checklist's child fragment manager;
        // its view is bound to ChecklistFormBinding to reach the fields.
        val form = ChecklistFormBinding.bind(InboxVendorsStart.await { checklist.childFragmentManager.fragments.filterIsInstance<ManageTaskFragment>().firstOrNull()?.view }!!)
        form.nameEditText.setText("Book the band")
        // Waits until the priority drop-down reports pickerMode, so the taps below open a picker
        // rather than landing on a view that is not ready.
        InboxVendorsStart.await { form.priorityDropDown.pickerMode }
        fingerTap(form.categoryDropDown)
        // HomeStart.tap picks the "Reception" entry by its text in the main activity's windows,
        // where the opened drop-down list is shown.
        HomeStart.tap(main, "Reception")
        fingerTap(form.priorityDropDown)
        HomeStart.tap(main, "1 month before")
        fingerTap(form.saveButton)
        // Reads the Store's tasks while holding the Store's lock, because the stub server may be
        // writing them on another thread.
        val task = InboxVendorsStart.await { synchronized(Store) { user.tasks.values.firstOrNull { it.title == "Book the band" } } } ?: throw AssertionError("no task added")
        // Picking "Reception" and "1 month before" should store category id 2 and period id 3, the
        // same pair the edit test builds by hand.
        assertEquals(listOf(2, 3), listOf(task.categoryId, task.periodId))
    }

    @Test
    fun aTaskRowLetGoBeforeItsSwipeEndsCanBeSwipedAgain() {
        mainScreen().mainViewModel.createChecklistFragment()
        val checklist = InboxVendorsStart.await { navigation.getCurrentScreen() as? ChecklistFragment }!!
        val row = InboxVendorsStart.await { views(checklist.requireView()).firstOrNull { (it as? TextView)?.text?.toString() == "Set the budget" } }!!
        // a finger drags the row a little to the left and lets go
        val at = IntArray(2).also { row.getLocationInWindow(it) }
        // The tap point is the row's centre in window coordinates: its window location plus half
        // its width and height.
        val (x, y) = at[0] + row.width / 2f to at[1] + row.height / 2f
        val time = SystemClock.uptimeMillis()
        row.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        // Four moves 16 ms apart, each 15 px further left, drag the row 60 px in total; the
        // release follows at 80 ms from the same position.
        for (step in 1..4) row.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 16, MotionEvent.ACTION_MOVE, x - step * 15, y, 0))
        row.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time + 80, MotionEvent.ACTION_UP, x - 60, y, 0))
        InboxVendorsStart.idle()
        // After the row is let go mid-swipe, the adapter must still have swiping enabled, so the
        // row can be swiped again.
        assertTrue((ChecklistRefreshBinding.bind(checklist.requireView()).recyclerView.adapter as FlexibleAdapter<*>).isSwipeEnabled)
    }

    @Test
    fun aTaskBeingEditedIsStillEditedOnceTheScreenTurns() {
        val task = user.tasks.values.first()
        // Builds a task detail by hand with category 2 "Reception" and period 3 "1 month before";
        // giving ManageTaskFragment a detail instead of null opens it for editing.
        val detail = TaskDetail(task.id, task.title, "", "", Category(2, "Reception", "", ""), 0L, Period(3, "1 month before"), Banner(),
            false, true, false, false, false, TaskDetail.VendorCategoryState.NONE, TaskDetail.BudgetState.NONE, false)
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        ManageTaskFragment.newInstance(detail).show(screen.get().supportFragmentManager, "edit")
        shadowOf(Looper.getMainLooper()).idle()
        // recreate destroys the activity and builds a new one, as a screen rotation would; the
        // fragment manager restores the dialog under its "edit" tag.
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val form = screen.get().supportFragmentManager.findFragmentByTag("edit")!!
        // The save button still reading "Edit" on the restored dialog shows that the edit mode
        // survived recreation.
        assertEquals("Edit", ChecklistFormBinding.bind(form.requireView()).saveButton.text)
    }

    @Test
    fun aTasksDealsShowInItsDetailAndOneIsTaken() {
        // Gives the task the Store's Photographers vendor category, the category whose deals the
        // detail is expected to list.
        val task = user.tasks.values.first().also { it.vendorCategoryId = Store.vendorCategories.first { c -> c.name == "Photographers" }.id }
        // Opens the task detail through the main view model by task id, so it arrives by the app's
        // own navigation.
        mainScreen().mainViewModel.getFragmentAt(task.id)
        val detail = InboxVendorsStart.await { navigation.getCurrentScreen() as? TaskDetailFragment }!!
        val deals = ChecklistScreenBinding.bind(detail.requireView()).exportSection.recyclerView
        // Waits for a visible DealView titled "10% off the album" inside the deals list; the elvis
        // fails with a clear message if none shows.
        val deal = InboxVendorsStart.await { views(deals).filterIsInstance<DealView>().firstOrNull { it.isShown && it.title == "10% off the album" } }
            ?: throw AssertionError("no deal shown")
        deal.performClick()
        // Taking the deal is confirmed on the backend side: the Store's dealOptIns for this user
        // must come to contain 801.
        InboxVendorsStart.await { dealOptIns[user.id]?.takeIf { 801 in it } } ?: throw AssertionError("the deal was not taken")
    }

    @Test
    fun anRsvpRequestGoesToThePickedGuestsWithItsMessageOnlyOnceTheFormIsComplete() {
        // The guest is written straight into the Store with an email, so the picker will load it
        // from the backend.
        val ann = Guest(Store.nextId(), "Annabel").also { it.email = "ann@example.com"; user.guests[it.id] = it }
        val koin = GlobalContext.get()
        val picker = koin.get<RsvpRequestViewModel> { parametersOf(null) }
        picker.loadGuests()
        await { picker.contacts.isNotEmpty() }
        // "nab" matches inside "Annabel", and single() asserts that the filter leaves exactly that
        // one row.
        picker.filterContacts("nab")
        val row = picker.filteredContacts.filterIsInstance<RSVPGuest>().single()
        // Selecting the row is expected to feed selectedGuests, which supplies the ids passed to
        // the message form.
        row.isSelected = true
        assertEquals(listOf(ann.id), picker.selectedGuests.map { it.id })

        val form = koin.get<RequestMessageViewModel> { parametersOf(picker.selectedGuests.map { it.id }) }
        form.loadRequestForm()
        await { (form.getViewState().value as? ViewState.Content<*>)?.value is RequestFormState.FormLoaded }
        // "Hi" with no message mode chosen makes sendMessage report both errors together, invalid
        // message first and then no mode, and nothing reaches the Store's invited set.
        form.setMessage("Hi")
        form.sendMessage()
        await { form.getViewState().value is ViewState.MultipleErrors<*> }
        val errors = (form.getViewState().value as ViewState.MultipleErrors<*>).errors
        assertEquals(listOf(RequestFormError.InvalidMessageError::class, RequestFormError.NoModeSelectedError::class), errors.map { it::class })
        assertTrue(user.invited.isEmpty())

        // With a longer message and PUBLIC_URL chosen the form returns to Idle, and the Store
        // records both the message and Annabel as invited.
        form.setMessage("Please confirm by May")
        form.setMessageMode(MessageMode.PUBLIC_URL)
        form.sendMessage()
        await { (form.getViewState().value as? ViewState.Content<*>)?.value == RequestFormState.Idle }
        assertEquals("Please confirm by May", user.invitationMessage)
        assertEquals(setOf(ann.id), user.invited)
    }

    @Test
    fun theOnlineInvitationIsSavedAsATemplateAndSentToThePickedGuests() {
        val ann = Guest(Store.nextId(), "Annabel").also { it.email = "ann@example.com"; user.guests[it.id] = it }
        val input = SendInvitationInput(title = "Our wedding", message = "Join us in June", includeRsvp = true)
        // Creating the view model is itself expected to save the input as a template, without any
        // further call; the wait observes the Store's templates.
        val preview = GlobalContext.get().get<RsvpInvitationPreviewViewModel> { parametersOf(null, input) }
        await { user.templates.isNotEmpty() }
        // The saved template's "title" field holds the input's title, and single() checks that
        // exactly one template was saved.
        assertEquals("Our wedding", user.templates.values.single()["title"])

        preview.sendInvitation(listOf(ann.id))
        // The send is finished when the state returns to IdleState; only then are the invited set
        // and message read from the Store.
        await { (preview.viewState.value as? ViewState.Content<*>)?.value == RsvpPreviewState.IdleState }
        assertEquals(setOf(ann.id), user.invited)
        assertEquals("Join us in June", user.invitationMessage)
    }
}
