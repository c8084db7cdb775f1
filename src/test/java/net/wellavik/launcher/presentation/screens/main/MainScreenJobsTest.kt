/*
 * Starts the app the way a user would, through the splash or through the activity the manifest
 * resolves for an opened link, with the remote config flags a test asks for, then builds
 * MainActivity from the intent that route yields. Tests drive tabs, menu entries, bridge calls the
 * page's script would make and activity results, and wait through the local await until the
 * navigation controller's current screen, a web view's last URL, a started intent or a Store
 * record matches. Store supplies the users, vendors, conversations, uploads and experiment
 * assignments, and what a test puts into it before main() decides what loads. Helpers put cookies
 * into the shared CookieManager so the app's web views and calls carry the session or visitor id.
 */
package net.wellavik.launcher.presentation.screens.main

import android.Manifest
import android.content.ComponentName
import android.content.IntentFilter
import android.provider.MediaStore
import android.util.Base64
import android.webkit.MimeTypeMap
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.launcher.presentation.customviews.tools.planning.views.ToolsBottomSheet
import net.wellavik.launcher.presentation.screens.providers.hub.ProvidersHubFragment
import net.wellavik.launcher.presentation.screens.providers.messages.MessagesFragment
import net.wellavik.launcher.presentation.screens.webview.javascriptinterface.classes.WebViewJavascriptProxy
import net.wellavik.testsupport.HomeStart
import stubs.server.Realtime
import stubs.server.channelOf
import stubs.server.vendorWrites
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.CookieManager
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import co.com.matrimonio.launcher.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.PlannerDeepNavigationController
import net.wellavik.launcher.environment.providers.EnvironmentUrls
import net.wellavik.launcher.presentation.screens.providers.favorites.FavouritesFragment
import net.wellavik.launcher.presentation.screens.providers.vendors.VendorsFragment
import net.wellavik.launcher.presentation.screens.splash.SplashScreenActivity
import net.wellavik.launcher.presentation.screens.webview.javascriptinterface.interfaces.LoginJavascriptInterface
import net.wellavik.launcher.presentation.screens.webview.WebViewFragment
import net.wellavik.launcher.views.activities.PermissionActivity
import net.wellavik.launcher.views.adapters.MoreMenuAdapter
import net.wellavik.planner.features.inbox.databinding.InboxActivityBinding
import net.wellavik.planner.features.inbox.databinding.InboxToolbarBinding
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.InboxConversationFragment
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.InboxHomeFragment
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.adapter.InboxHomeAdapter
import net.wellavik.planner.features.external.activities.ExternalActivity
import net.wellavik.planner.multi.auth.activities.auth.AuthActivity
import net.wellavik.planner.multi.auth.activities.auth.login.LoginFragment
import net.wellavik.planner.multi.auth.activities.auth.model.AuthOrigin
import net.wellavik.planner.multi.auth.databinding.AuthScrollBinding
import net.wellavik.planner.multi.checklist.databinding.ChecklistScreenBinding
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.ChecklistFragment
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.TaskDetailFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.home.GuestListFragment
import net.wellavik.testsupport.AppStart
import net.wellavik.testsupport.AuthFlows.answerNextTrackingScript
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.server.Conversation
import stubs.server.Message
import stubs.server.Store
import stubs.server.User
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * The main screen's jobs from the app's start (launcher or deep link, then MainActivity) against the backend
 * replacement, with remote flags as remote config holds them: links, tabs, back, the native screens its routes open,
 * the login state, HTTP errors, and the location explainer.
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenJobsTest {

    @Before
    fun start() = AppStart.start()

    /**
     * Ends what AppStart.start began, after every test, including those that build activities of
     * their own.
     */
    @After
    fun stop() = AppStart.stop()

    /**
     * signedIn puts the session cookies on this host, and the expected links and upload URLs are
     * built from it.
     */
    private val web = "https://www.portal.example"
    /**
     * A getter, so every use asks Koin's current graph for the controller instead of holding one
     * from an earlier start.
     */
    private val navigation get() = GlobalContext.get().get<PlannerDeepNavigationController>()

    /**
     * Moves the paused main looper's clock forward by whole seconds, running every task that falls
     * due in that span.
     */
    private fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Up to 400 rounds of 20 ms looper time and 20 ms real sleep, so about 8 seconds of each pass
     * before the AssertionError; the first non-null result ends the wait and is returned.
     */
    private fun <T> await(what: () -> T?): T {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            what()?.let { return it }
            // Real time passes for work on other threads, such as calls answered by Store, which
            // idling the looper alone does not move on.
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /** A couple signed in through the web login: its session cookies on the web host. */
    private fun signedIn(): User = Store.signUp("shell-${System.nanoTime()}@example.com", "secret1").also { user ->
        user.name = "Ana"
        // Each cookie goes onto the web host as name=value, the form a web login leaves, so the
        // app starts out signed in.
        Store.cookies(user).forEach { (name, value) -> CookieManager.getInstance().setCookie(web, "$name=$value") }
    }

    /**
     * The launcher (or, for [link], the activity the manifest gives a link opened outside the app) routes to the main
     * screen; [flags] as remote config holds them.
     */
    private fun main(vararg flags: Pair<String, Any>, link: String? = null): MainActivity {
        AppStart.tutorialSeen()
        // With no link the intent is the splash's; with one, the package manager picks the
        // activity for the ACTION_VIEW intent, so a link follows the route its manifest entry
        // gives it.
        val intent = if (link == null) AppStart.opened(SplashScreenActivity::class.java)
        else Intent(Intent.ACTION_VIEW, Uri.parse(link)).let { view ->
            val target = RuntimeEnvironment.getApplication().packageManager.resolveActivity(view, 0)!!.activityInfo.name
            // asSubclass throws at once if the resolved class is not an Activity.
            AppStart.opened(Class.forName(target).asSubclass(Activity::class.java), view)
        }
        val config = FirebaseRemoteConfig.getInstance()
        // The current values plus the flags, the flags winning on a duplicate key since they come
        // later; every value becomes a string, so true is set as "true".
        val defaults = config.setDefaultsAsync(config.all.mapValues { it.value.asString() } + flags.map { (k, v) -> k to v.toString() })
        // The defaults are applied asynchronously, and MainActivity is built only after they
        // complete, so it reads the flags the test set.
        await { defaults.takeIf { it.isComplete } }
        // The extra second of looper time runs what the activity posts while it starts.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { idle() }
    }

    /**
     * Throws ClassCastException if the tab's root is not a WebViewFragment; the shadow gives the
     * last URL, headers and evaluated script.
     */
    private fun webViewOfTab(index: Int) = shadowOf((navigation.getRootScreenOfTab(index) as WebViewFragment).webView)

    /** A tap on the more menu's entry titled [title] (a group of its list). */
    private fun tapMenu(main: MainActivity, title: String) {
        val list = main.getMenuItems()
        // Waits until the menu's adapter has groups, which arrive after the activity starts.
        val menu = await { (list.expandableListAdapter as? MoreMenuAdapter)?.takeIf { it.groupCount > 0 } }
        // first throws NoSuchElementException when no group carries that anchor.
        val group = (0 until menu.groupCount).first { menu.getGroup(it).anchor == title }
        // List positions count the headers first, so one header and the group at index 2 give
        // position 3.
        list.performItemClick(null, list.headerViewsCount + group, 0)
    }

    @Test
    fun aLinkOnAColdStartOpensItsPage() {
        main(link = "$web/tools/Budget")
        // On a cold start the link's path loads in the first tab's web view.
        await { webViewOfTab(0).lastLoadedUrl?.takeIf { it.contains("/tools/Budget") } }
    }

    @Test
    fun afterAColdStartFromALinkTheMenusLoginStartsTheNativeLogin() {
        val main = main("native_auth_enabled" to true, link = "$web/tools/Budget")
        // the login waits for the sign-up data of the tracking page, which the app's start (the splash) loads
        answerNextTrackingScript("") {
            main.mainViewModel.getMoreMenuController().getMenuHelper()!!.findViewById<Button>(R.id.loginButton)!!.performClick()
        }
        // nextStartedActivity removes each intent as it is read, so the poll walks the started
        // intents until one targets AuthActivity.
        await { shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == AuthActivity::class.java.name } }
    }

    @Test
    fun anAuthRequiredLinkWhileLoggedOutShowsTheWebLoginThenOpensItsPageOnceSignedIn() {
        // No cookies are set yet, so this link has to bring up the login dialog before anything
        // else.
        val main = main(link = "$web/tools/Messages?authsolic=55x2")
        await { main.loginDialog.takeIf { it.isShowing() } }
        val dialog = ShadowDialog.getLatestDialog()
        // The login's web view is the first child of the dialog's rlContainer.
        val login = dialog.findViewById<ViewGroup>(R.id.rlContainer)!!.getChildAt(0) as WebView
        val page = shadowOf(login)
        assertTrue(page.lastLoadedUrl!!.startsWith("$web/users-login.php"))
        assertTrue(login.settings.javaScriptEnabled)
        assertTrue(dialog.findViewById<Toolbar>(R.id.toolbar)!!.menu.findItem(R.id.close)!!.isVisible)
        // The user signs in on the page (its session cookies), which moves on to r and finishes; the app asks it for
        // the session.
        signedIn()
        // The login page's URL carries where to go next in its r parameter; the !! fails if it is
        // missing.
        val result = Uri.parse(page.lastLoadedUrl).getQueryParameter("r")!!
        login.loadUrl(result)
        // Robolectric's web view runs no page, so the test loads r and calls onPageFinished
        // itself; that is what makes the app evaluate the session check below.
        page.webViewClient.onPageFinished(login, result)
        assertEquals("androidAppUsersProxy.onVerificaComSessionResult(verificaComSession());", page.lastEvaluatedJavascript)
        (page.getJavascriptInterface("androidAppUsersProxy") as LoginJavascriptInterface).onVerificaComSessionResult("true")
        // The requested page, the conversation the link asks for, opens.
        await { navigation.getCurrentScreen() as? InboxConversationFragment }
        // The page goes on where its refresh points (as the server serves it to the web view's session); the login
        // dialog closes over the opened page.
        val served = (URL(result).openConnection() as HttpURLConnection)
            .apply { setRequestProperty("Cookie", CookieManager.getInstance().getCookie(result)) }.inputStream.reader().readText()
        // Takes the target of the served page's meta refresh, so content="0;url=X" gives X; the
        // pattern needs digits before the semicolon.
        val next = Regex("http-equiv=\"refresh\" content=\"\\d+;url=([^\"]+)\"").find(served)!!.groupValues[1]
        login.loadUrl(next)
        page.webViewClient.onPageFinished(login, next)
        // Finishing that next page is what closes the dialog, ending the wait.
        await { main.loginDialog.takeIf { !it.isShowing() } }
    }

    @Test
    fun anotherTabLoadsItsPageWhenPicked() {
        val main = main()
        main.getTabBar().getTabAt(1)!!.view.performClick()
        // Tab index 1 loads its page only once picked, with a URL containing /vendors.
        await { webViewOfTab(1).lastLoadedUrl?.takeIf { it.contains("/vendors") } }
    }

    @Test
    fun aSupportLinkOpensInTheExternalScreen() {
        val main = main()
        // A support-host link has to leave the main screen for ExternalActivity rather than load
        // in a tab.
        main.handleUrl("https://engagedsupport.portal.example/hc/contact")
        await { shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == ExternalActivity::class.java.name } }
    }

    @Test
    fun withTheNativeVendorsTabAWebTabReloadsWhenTheAccountScreenReturns() {
        val main = main("typed_vendors_tab_enabled" to true)
        main.getTabBar().getTabAt(3)!!.view.performClick()
        // Waits for a web page that has loaded a URL, so url below is not null when compared.
        val page = await { (navigation.getCurrentScreen() as? WebViewFragment)?.takeIf { shadowOf(it.webView).lastLoadedUrl != null } }
        val url = shadowOf(page.webView).lastLoadedUrl
        // 102: the account screen's request; a RESULT_OK reloads the page, its own URL the referer
        page.onActivityResult(102, Activity.RESULT_OK, null)
        // The reload sends the page's own earlier URL as its referer, so the same page was loaded
        // again.
        assertEquals(url, shadowOf(page.webView).lastAdditionalHttpHeaders["referer"])
    }

    @Test
    fun aVendorPageFromTheVendorsTabOpensOnThatTab() {
        val main = main()
        main.getTabBar().getTabAt(1)!!.view.performClick()
        // Opens the Photographers search on tab index 1, the tab picked just before.
        main.createSearchScreen("Photographers", null, null, null, 1)
        await { navigation.getCurrentScreen() as? VendorsFragment }
        // the list opens a picked vendor's page through FragmentsView.openUrlInTab, on the tab it is on
        main.openUrlInTab("$web/vendor/${Store.vendors.first().id}", 1)
        val page = await { navigation.getCurrentScreen() as? WebViewFragment }
        // The vendor's page has to open over the list, on the same tab.
        await { shadowOf(page.webView).lastLoadedUrl?.takeIf { it.contains("/vendor/") } }
    }

    @Test
    fun reselectingTheTabOrBackPopsTheScreenPushedOnIt() {
        val main = main()
        // Pushes favourites onto tab 0; reselecting tab 0 pops back to its web root, and back
        // after a second push does the same.
        main.openFavorites(0)
        await { navigation.getCurrentScreen() as? FavouritesFragment }
        main.getTabBar().getTabAt(0)!!.view.performClick()
        await { navigation.getCurrentScreen() as? WebViewFragment }
        main.openFavorites(0)
        await { navigation.getCurrentScreen() as? FavouritesFragment }
        main.onBackPressed()
        await { navigation.getCurrentScreen() as? WebViewFragment }
    }

    /**
     * Gives this run a new visitor id in the gp_anon_id cookie on the environment's domain, unique
     * through nanoTime, and records in Store that this visitor is in the given variant.
     */
    private fun checklistVariant(id: String, name: String) {
        val visitor = "visitor-${System.nanoTime()}"
        CookieManager.getInstance().setCookie("https://.${GlobalContext.get().get<EnvironmentUrls>().domain}", "gp_anon_id=$visitor")
        // Keyed by the experiment id and the visitor joined by a slash, matching the experiment
        // and bucketing ids inside the record.
        Store.experiments["checklist-web-vs-native/$visitor"] = mapOf(
            "bucketing_id" to visitor, "bucketing_id_type" to "anonymous", "created_at" to "2026-01-01T00:00:00Z",
            "experiment_id" to "checklist-web-vs-native", "updated_at" to "2026-01-01T00:00:00Z",
            "variant_id" to id, "variant_name" to name,
        )
    }

    @Test
    fun theMenusChecklistAndGuestsOpenTheirNativeScreens() {
        // The native checklist is its experiment's non-control variant (isChecklistNative asks the experiments
        // service for the visitor's bucketing id, the gp_anon_id cookie the splash keeps): the service has this
        // visitor in the native one.
        checklistVariant("1", "native")
        signedIn()
        val main = main("native_deep_link_enabled" to true, "native_guestlist_enabled" to true)
        tapMenu(main, "Checklist")
        await { navigation.getCurrentScreen() as? ChecklistFragment }
        // Going back to the tab's root first means the second entry is opened from the same place,
        // not over the checklist.
        navigation.goToRootFragment()
        tapMenu(main, "Guests")
        await { navigation.getCurrentScreen() as? GuestListFragment }
    }

    @Test
    fun theMessagesEntryAndAnInboxRowOpenTheNativeInboxAndItsVendorProfileShows() {
        val user = signedIn()
        val vendor = Store.vendors.first()
        // A conversation with one message, under a new id from Store, with the first vendor.
        val conversation = Conversation(Store.nextId(), vendor.id, vendor.name, "Flowers for 80 guests", Store.now())
        conversation.messages += Message("Flowers for 80 guests", 1, Store.now(), emptyList())
        user.conversations[conversation.id] = conversation
        val main = main("native_deep_link_enabled" to true, "native_inbox_enabled" to true)
        val header = main.mainViewModel.getMoreMenuController().getMenuHelper()!!
        // The messages entry is pressed only once the menu shows the user as logged in.
        await { header.userMenu?.takeIf { it.isLogged } }
        header.findViewById<View>(R.id.userMessages)!!.performClick()
        val inbox = await { navigation.getCurrentScreen() as? InboxHomeFragment }
        val list = InboxToolbarBinding.bind(inbox.requireView()).list
        // Exactly one conversation in the adapter before the list is laid out.
        await { (list.adapter as InboxHomeAdapter).countConversations().takeIf { it == 1 } }
        list.measure(0, 0)
        // Robolectric does not lay this list out by itself, so measuring and laying it out at 1080
        // by 1920 creates the view holders; the row pressed is at adapter position 1.
        list.layout(0, 0, 1080, 1920)
        idle()
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val chat = await { navigation.getCurrentScreen() as? InboxConversationFragment }
        val toolbar = InboxActivityBinding.bind(chat.requireView()).toolbar
        await { toolbar.menu.findItem(R.id.action_vendor_profile)?.takeIf { it.isVisible } }
        // Idles once more so the item is fully in place before its action runs.
        idle()
        toolbar.menu.performIdentifierAction(R.id.action_vendor_profile, 0)
        val page = await { navigation.getCurrentScreen() as? WebViewFragment }
        // The vendor profile action has to open that vendor's page, its id in the URL.
        await { shadowOf(page.webView).lastLoadedUrl?.takeIf { it.contains("/vendor/${vendor.id}") } }
    }

    @Test
    fun aPageOpenedFromTheTaskDetailShowsAboveIt() {
        val user = signedIn()
        // The first task gets the first vendor category, which the check at the end expects in a
        // Vendors search link.
        val task = user.tasks.values.first().also { it.vendorCategoryId = Store.vendorCategories.first().id }
        val main = main()
        // getFragmentAt with the task's id is what opens that task's detail.
        main.mainViewModel.getFragmentAt(task.id)
        val detail = await { navigation.getCurrentScreen() as? TaskDetailFragment }
        val screen = ChecklistScreenBinding.bind(detail.requireView())
        // Waits for the title to match and the guests section's content to be shown, so the card
        // exists and is visible.
        await { screen.takeIf { it.titleText.text.toString() == task.title && it.guestsSection.content.isShown } }
        val card = screen.guestsSection.firstCard
        val time = SystemClock.uptimeMillis()
        // A down and an up 50 ms apart at (1, 1), a real touch sequence on the card rather than
        // performClick.
        card.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        card.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
        val page = await { navigation.getCurrentScreen() as? WebViewFragment }
        await { shadowOf(page.webView).lastLoadedUrl?.takeIf { it.contains("/tools/Vendors?category=") } }
    }

    @Test
    fun afterTheNativeLoginTheMenuShowsTheUser() {
        // The user exists in Store but no cookie is set, so the menu starts out logged out.
        val user = Store.signUp("login-${System.nanoTime()}@example.com", "secret1").also { it.name = "Marta" }
        val main = main()
        val header = main.mainViewModel.getMoreMenuController().getMenuHelper()!!
        await { header.userMenu?.takeIf { !it.isLogged } }
        // what the menu's login starts with the native login on (after the web page hands its sign-up data)
        main.mainViewModel.startAuth(false, null, AuthOrigin.Menu())
        // Robolectric does not start activities, so the started-for-result intent is taken here
        // and AuthActivity is built from it by hand.
        val request = await { shadowOf(main).nextStartedActivityForResult }
        val auth = Robolectric.buildActivity(AuthActivity::class.java, request.intent).setup().get()
        idle()
        // single throws unless exactly one LoginFragment is attached.
        val form = AuthScrollBinding.bind(auth.supportFragmentManager.fragments.filterIsInstance<LoginFragment>().single().requireView())
        form.email.setText(user.mail)
        form.password.setText("secret1")
        // The click goes to the first child of the continue button.
        form.continueButton.getChildAt(0).performClick()
        // Waits for the login to finish the auth activity with RESULT_OK.
        await { auth.takeIf { it.isFinishing && shadowOf(it).resultCode == Activity.RESULT_OK } }
        // Hands the auth result back to the main activity as if it returned there; the menu then
        // reloads the user.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(auth).resultIntent)
        await { header.userMenu?.takeIf { it.isLogged } }
        // The menu's name has to be Marta, the name given in Store.
        assertEquals("Marta", header.findViewById<TextView>(R.id.userName)!!.text.toString())
    }

    @Test
    fun aRefusedSessionReachesTheMainScreen() {
        val user = signedIn()
        val main = main("native_deep_link_enabled" to true, "native_inbox_enabled" to true)
        val header = main.mainViewModel.getMoreMenuController().getMenuHelper()!!
        await { header.userMenu?.takeIf { it.isLogged } }
        // The chat button starts enabled, so turning off is the change the test looks for.
        val chatButton = main.getPusherImageView()
        assertTrue(chatButton.isEnabled)
        // Ends the user's sessions in Store, so the cookies the app holds are refused from here
        // on.
        Store.endSessions(user)
        header.findViewById<View>(R.id.userMessages)!!.performClick()
        // the inbox's call is refused ("Session cookie invalid"): the main screen holds its chat button off a moment
        await { chatButton.takeIf { !it.isEnabled } }
    }

    /**
     * The page's JavaScript bridge named androidAppUsersProxy, on which tests make the calls a
     * page's script would.
     */
    private fun bridgeOfTab(index: Int) = webViewOfTab(index).getJavascriptInterface("androidAppUsersProxy") as WebViewJavascriptProxy

    @Test
    fun withThePlannerTabTheMainScreenStartsWithIt() {
        val main = main("planner_tab_enabled" to true)
        // The flag adds a fifth tab, the planner, at bar index 2.
        assertEquals(5, main.getTabBar().tabCount)
        assertEquals(main.getString(R.string.page_title_planning), main.getTabBar().getTabAt(2)!!.text.toString())
        await { webViewOfTab(0).lastLoadedUrl }
        // the tab after the planner tab opens its own screen (main tab 2), not the next one's
        main.getTabBar().getTabAt(3)!!.view.performClick()
        // Bar index 3 opens navigation tab 2, so the bar's positions after the planner run one
        // ahead of the navigation's tabs.
        await { navigation.getCurrentScreen()?.takeIf { it === navigation.getRootScreenOfTab(2) } }
    }

    @Test
    fun withoutTheTypedHomeTabTheFirstTabIsStillTheHome() {
        val main = main("typed_home_tab_enabled" to false)
        // The first tab keeps the home title even with the typed home tab off.
        assertEquals(main.getString(R.string.page_title_home), main.getTabBar().getTabAt(0)!!.text.toString())
    }

    @Test
    fun thePlannerTabOpensThePlanningToolsAndAToolOpensItsPage() {
        signedIn()
        val main = main("planner_tab_enabled" to true)
        main.getTabBar().getTabAt(2)!!.view.performClick()
        // Row 1 of the sheet is the checklist, which has to load in the first tab's web view.
        pickTool(main, 1)
        await { webViewOfTab(0).lastLoadedUrl?.takeIf { it.contains("/tools/Checklist") } }
    }

    /** A tap on the row at [position] of the planning tools sheet the planner tab opened (1: Checklist). */
    private fun pickTool(main: MainActivity, position: Int) {
        // The planner tab opens a sheet, found by its TAG in the activity's fragment manager.
        val sheet = await { main.supportFragmentManager.findFragmentByTag(ToolsBottomSheet.TAG) as? ToolsBottomSheet }
        idle()
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.rvTools)!!
        list.measure(0, 0)
        // A 4000-pixel tall layout lets every row get a view holder before one is pressed.
        list.layout(0, 0, 1080, 4000)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun thePlannerTabFromVendorsKeepsVendorsOnTheBarAndAToolShowsItsPage() {
        signedIn()
        val main = main("planner_tab_enabled" to true)
        main.getTabBar().getTabAt(1)!!.view.performClick()
        await { webViewOfTab(1).lastLoadedUrl }
        main.getTabBar().getTabAt(2)!!.view.performClick()
        // Picking the planner leaves the bar on Vendors, index 1, since it opens a sheet and not a
        // tab.
        assertEquals(1, main.getTabBar().selectedTabPosition)
        pickTool(main, 1)
        await { webViewOfTab(0).lastLoadedUrl?.takeIf { it.contains("/tools/Checklist") } }
        assertEquals(0, main.getTabBar().selectedTabPosition)
        // After the tool, the bar is on the home tab and its root is the current screen.
        assertSame(navigation.getRootScreenOfTab(0), navigation.getCurrentScreen())
    }

    @Test
    fun withTheVendorsTabAToolPickedOnVendorsMovesTheBarToTheHomeTabItShowsOn() {
        signedIn()
        val main = main("planner_tab_enabled" to true, "vendors_tab_enabled" to true)
        // Taps made through the window like a finger, each followed by a second of looper time.
        finger(main.getTabBar().getTabAt(1)!!.view)
        finger(main.getTabBar().getTabAt(2)!!.view)
        pickTool(main, 1)
        await { webViewOfTab(0).lastLoadedUrl?.takeIf { it.contains("/tools/Checklist") } }
        assertEquals(0, main.getTabBar().selectedTabPosition)
        finger(main.getTabBar().getTabAt(1)!!.view)
        // After the tool moved the bar, Vendors has to bring back its own root.
        await { navigation.getCurrentScreen()?.takeIf { it === navigation.getRootScreenOfTab(1) } }
    }

    /** A finger's tap at [view]'s centre, through the window. */
    private fun finger(view: View) {
        // HomeStart.press taps at the view's centre, through the window.
        HomeStart.press(view)
        idle()
    }

    @Test
    fun withoutTabPrioritiesTheWebChecklistFromThePlannerSheetShowsOnTheHomeTab() {
        // The control variant, so the checklist picked from the sheet opens as a web page, not as
        // the native screen.
        checklistVariant("0", "control")
        signedIn()
        val main = main("planner_tab_enabled" to true, "native_deep_link_enabled" to true)
        main.getTabBar().getTabAt(2)!!.view.performClick()
        pickTool(main, 1)
        await { webViewOfTab(0).lastLoadedUrl?.takeIf { it.contains("/tools/Checklist") } }
        // The page has to show on the home tab's own root, not on a screen pushed on another tab.
        assertSame(navigation.getRootScreenOfTab(0), navigation.getCurrentScreen())
    }

    @Test
    fun withTheVendorsTabTheWebChecklistFromThePlannerSheetShowsOnTheHomeTab() {
        checklistVariant("0", "control")
        signedIn()
        // with legacy navigation on, nothing else brings navigation back to tab 0
        val main = main("planner_tab_enabled" to true, "native_deep_link_enabled" to true, "vendors_tab_enabled" to true,
            "legacy_navigation_enabled" to true)
        main.getTabBar().getTabAt(2)!!.view.performClick()
        pickTool(main, 1)
        // the home tab shows while its page loads (not the Ideas tab, main tab 2)
        assertSame(navigation.getRootScreenOfTab(0), navigation.getCurrentScreen())
        await { webViewOfTab(0).lastLoadedUrl?.takeIf { it.contains("/tools/Checklist") } }
        // The bar has to follow, on index 0.
        assertEquals(0, main.getTabBar().selectedTabPosition)
        assertSame(navigation.getRootScreenOfTab(0), navigation.getCurrentScreen())
    }

    @Test
    fun theSnackbarAndTheAlertAPageAsksForShow() {
        val main = main()
        // A snackbar and an alert asked for by the page have to show their texts on the main
        // screen.
        bridgeOfTab(0).showSnackBar("Your list is saved", null)
        HomeStart.shown(main, "Your list is saved")
        bridgeOfTab(0).showBottomAlert("Link your accounts", "$web/tools/Budget", "default")
        HomeStart.shown(main, "Link your accounts")
    }

    @Test
    fun aRowOfTheVendorsHubMessagesOpensItsLink() {
        val user = signedIn()
        val vendor = Store.vendors.first()
        // Conversation id 7 with the first vendor, the only one the hub's messages are expected to
        // list.
        user.conversations[7] = Conversation(7, vendor.id, vendor.name, "Prices for our date", Store.now())
        val main = main("typed_vendors_tab_enabled" to true)
        main.getTabBar().getTabAt(1)!!.view.performClick()
        val hub = await { navigation.getCurrentScreen() as? ProvidersHubFragment }
        // Picks the hub's messages section by its title from the app's strings.
        HomeStart.tap(main, main.getString(R.string.providers_tab_title_messages))
        // single throws unless exactly one MessagesFragment is attached to the hub.
        val messages = hub.childFragmentManager.fragments.filterIsInstance<MessagesFragment>().single()
        // the section's header, the conversation, the footer
        val list = await { messages.view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { it.adapter?.itemCount == 3 } }
        list.measure(0, 0)
        // Lays the list out at 1080 by 1920 so view holders exist; position 1 is the conversation,
        // between header and footer.
        list.layout(0, 0, 1080, 1920)
        idle()
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // its ureq.php?authsolic=7x<vendor> link opens the conversation
        await { navigation.getCurrentScreen() as? InboxConversationFragment }
    }

    @Test
    fun theVendorsHubMessagesWithNoConversationSaySo() {
        signedIn()
        val main = main("typed_vendors_tab_enabled" to true)
        main.getTabBar().getTabAt(1)!!.view.performClick()
        await { navigation.getCurrentScreen() as? ProvidersHubFragment }
        HomeStart.press(HomeStart.shown(main, main.getString(R.string.providers_tab_title_messages)))
        // With no conversation, the section has to show the app's empty-messages text.
        HomeStart.shown(main, main.getString(R.string.providers_dont_have_messages))
    }

    @Test
    fun aNavBarButtonOfAPageRunsItsActionInThePage() {
        val main = main()
        val page = navigation.getRootScreenOfTab(0) as WebViewFragment
        // A nav bar button titled Share whose action runs the script share() in the page; it is
        // passed Base64 encoded with NO_WRAP.
        val item = """{"buttonText":"Share","actionType":"javascript","action":{"jsAction":"share()"}}"""
        bridgeOfTab(0).navBarActionItem(Base64.encodeToString(item.toByteArray(), Base64.NO_WRAP))
        // The button is expected as the menu item with id 500.
        val button = await { page.toolbar?.menu?.findItem(500) }
        idle()
        page.toolbar!!.menu.performIdentifierAction(button.itemId, 0)
        idle()
        // The page's last evaluated script must be exactly share().
        assertEquals("share()", webViewOfTab(0).lastEvaluatedJavascript)
    }

    /**
     * The web page shares the file [name] ([bytes], of type [mime]) to stories with a viewer for
     * [viewerType] installed: the view intent the app starts, and the bytes its URI reads.
     */
    private fun sharedFileOpened(name: String, bytes: ByteArray, mime: String, viewerType: String): Pair<Intent, ByteArray> {
        // Store serves these bytes under uploads/ with the given name.
        Store.uploads[name] = bytes
        val viewer = ComponentName("com.example.viewer", "com.example.viewer.View")
        // The extension after the last dot, such as jpg, maps to the given type, so the downloaded
        // file gets that type.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping(name.substringAfterLast('.'), mime)
        shadowOf(RuntimeEnvironment.getApplication().packageManager).apply {
            addActivityIfNotPresent(viewer)
            // A viewer activity is registered with a view filter for viewerType, so the app's view
            // intent resolves to it.
            addIntentFilterForActivity(viewer, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataType(viewerType) })
        }
        val main = main()
        // The page passes the file's URL Base64 encoded, with story as the target.
        bridgeOfTab(0).shareInstagram(Base64.encodeToString("$web/uploads/$name".toByteArray(), Base64.NO_WRAP), "story")
        val opened = await { shadowOf(main).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }
        // Reads the bytes through the content resolver, the way the viewer would open the URI.
        val read = main.contentResolver.openInputStream(opened.data!!)!!.use { it.readBytes() }
        // Removed so the upload is served only while this case runs.
        Store.uploads.remove(name)
        return opened to read
    }

    @Test
    fun sharingToStoriesOpensTheDownloadedImageInTheGallery() {
        val picture = byteArrayOf(1, 2, 3, 4, 5)
        val (opened, read) = sharedFileOpened("story-${System.nanoTime()}.jpg", picture, "image/jpeg", "image/*")
        // The picture has to be saved into the MediaStore images collection and read back
        // unchanged.
        assertTrue(opened.data.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()))
        assertTrue(picture.contentEquals(read))
    }

    @Test
    fun aSharedPdfOpensInAViewerThroughTheAppsFileProvider() {
        val pdf = "%PDF-1.4".toByteArray()
        val (opened, read) = sharedFileOpened("plan-${System.nanoTime()}.pdf", pdf, "application/pdf", "application/pdf")
        // A PDF is shared through the app's own file provider, whose authority is the package name
        // plus .fileprovider.
        assertEquals(RuntimeEnvironment.getApplication().packageName + ".fileprovider", opened.data!!.authority)
        assertTrue(pdf.contentEquals(read))
    }

    @Test
    fun theAddressCollectorLinkOpensItsPageWithNativeLinksOn() {
        main("native_deep_link_enabled" to true, link = "$web/tools/address-collector/list")
        val page = await { navigation.getCurrentScreen() as? WebViewFragment }
        // With native links on, this path still opens as a web page in the app.
        await { shadowOf(page.webView).lastLoadedUrl?.takeIf { it.contains("/tools/address-collector/list") } }
    }

    @Test
    fun aRealtimeNoticeOfAVendorMessageOpensItsConversation() {
        val user = HomeStart.signedIn()
        val main = main("native_deep_link_enabled" to true, "native_inbox_enabled" to true)
        // Waits until the user's realtime channel is subscribed, so the message written next is
        // delivered.
        await { Realtime.subscribed(channelOf(user)).takeIf { it } }
        // The vendor writes into the user's conversation 1, one the user from HomeStart already
        // has.
        vendorWrites(user, user.conversations.getValue(1), "Are you there?")
        // The notice reads the vendor's name, a colon and the message; tapping it has to open the
        // conversation.
        HomeStart.tap(main, "Luz Fotografía: Are you there?")
        await { navigation.getCurrentScreen() as? InboxConversationFragment }
    }

    @Test
    fun theLocationExplainerAsksForFineLocationAndADenialWarnsAndCloses() {
        val controller = Robolectric.buildActivity(PermissionActivity::class.java)
        // GifDrawable's native part can't load on this host (README): onCreate stops at the GIF, its buttons wired
        runCatching { controller.create() }
        val activity = controller.get()
        // The enable button asks for the location permission.
        activity.findViewById<View>(R.id.enable)!!.performClick()
        // Fine location is the one permission requested, and nothing else.
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        // Answers request code 2 with a denial for fine location.
        activity.onRequestPermissionsResult(2, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(activity.getString(R.string.toast_error_permissions), ShadowToast.getTextOfLatestToast())
        // The denial shows the permissions error toast and finishes the activity.
        assertTrue(activity.isFinishing)
    }
}
