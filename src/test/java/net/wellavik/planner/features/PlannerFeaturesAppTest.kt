/*
 * Exercises the planner feature view models and screens inside the app's own Koin graph, taken
 * from GlobalContext, against BackendServer, which is started once per class. Each test instance
 * fakes an active Wi-Fi network with internet capability. It also signs up a fresh Store user and
 * signs it in by copying the Store's cookies into CookieManager and setting the session's userId.
 * View model tests trigger an action, wait on LiveData through await or next, then check the
 * Store's record of the user. Screen tests build activities with Robolectric and inspect views
 * after a recreation or a state restore. Teardown ends the activities, stops Koin and clears the
 * Firebase instances so the next test's application can set them up again.
 */
package net.wellavik.planner.features

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.webkit.CookieManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import co.com.matrimonio.launcher.R
import com.bravatec.android.lib.base.classes.ViewState
import com.google.firebase.FirebaseApp
import net.wellavik.core.core_domain_user.providers.UserSession
import net.wellavik.core.core_domain_user.usecases.notificationssettings.update.UpdateNotificationsSettingsInput
import net.wellavik.launcher.environment.providers.EnvironmentUrls
import net.wellavik.planner.feature.user_settings.presentation.dialogs.notifications.NotificationsFragment
import net.wellavik.planner.feature.user_settings.presentation.dialogs.usersettings.UserSettingsFragment
import net.wellavik.planner.feature.user_settings.presentation.dialogs.viewmodel.notifications.NotificationsSettingsView
import net.wellavik.planner.feature.user_settings.presentation.models.NotificationState
import net.wellavik.planner.feature.user_settings.presentation.models.SettingsError
import net.wellavik.planner.feature.user_settings.presentation.models.SettingsCommand
import net.wellavik.planner.feature.user_settings.presentation.models.SettingsEvent
import net.wellavik.planner.feature.user_settings.presentation.dialogs.viewmodel.UserSettingsView
import net.wellavik.core.core_domain_user.usecases.usersettings.changeusercommunitysettings.ChangeUserCommunitySettingsInput
import net.wellavik.planner.features.reviews.ReviewsDialogFragment
import net.wellavik.planner.features.reviews.ReviewsIds
import net.wellavik.planner.features.reviews.model.ReviewOutcome
import net.wellavik.planner.features.reviews.viewmodel.ReviewsActions
import net.wellavik.core.core_domain_review.usecases.sendreview.SendReviewInput
import net.wellavik.planner.features.vendor_search.VendorSearchDialog
import net.wellavik.planner.features.vendor_search.models.VendorSearchCategory
import net.wellavik.planner.features.vendor_search.viewmodel.VendorSearchViewModelApi
import net.wellavik.testsupport.AppStart
import java.util.concurrent.TimeUnit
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
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer
import stubs.server.Store
import stubs.server.User

/**
 * The planner feature screens as the app starts them: MainApplication's Koin graph (initKoin) wires
 * their view models over the app's domain modules, against the backend replacement.
 */
@RunWith(RobolectricTestRunner::class)
class PlannerFeaturesAppTest {

    companion object {
        @JvmStatic @BeforeClass fun startServer() = BackendServer.start()
        @JvmStatic @AfterClass fun stopServer() = BackendServer.stop()
    }

    /**
     * GlobalContext.get() needs Koin to be running already; here it is started by the application
     * Robolectric creates before this initializer runs.
     */
    private val koin = GlobalContext.get().also {
        // The connectivity shadow reports the active network as Wi-Fi with internet capability,
        // for any code that checks connectivity before a request.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
    }
    /**
     * Property initializers run in order, so koin is already set when signIn reads EnvironmentUrls
     * and UserSession from it.
     */
    private val user = Store.signUp("settings-${System.nanoTime()}@example.com", "secret1").also { signIn(it) }

    /** Stores a new session's cookies for the web host, as the app's sign-in does. */
    private fun signIn(user: User) {
        val web = "https://${koin.get<EnvironmentUrls>().webHost}"
        // Each cookie is stored as a name=value pair for the https URL of the web host.
        Store.cookies(user).forEach { (name, value) -> CookieManager.getInstance().setCookie(web, "$name=$value") }
        // Tests later replace this userId with one the server refuses.
        koin.get<UserSession>().user.userId = user.id.toString()
    }

    @After
    fun tearDown() {
        // Activities end before Koin stops. Firebase instances are then cleared so the next test's
        // application can initialize Firebase again.
        AppStart.endActivities()
        stopKoin()
        FirebaseApp.clearInstancesForTest()
    }

    /**
     * Polls for up to 15 seconds, idling the main looper each round so posted values arrive. On
     * timeout it returns the last value and leaves the failure to the assertion.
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

    @Test
    fun notificationSettingsLoadAndAToggleIsStoredAndReloaded() {
        val settings = koin.get<NotificationsSettingsView>()
        settings.refreshNotifications()
        // The first Content after the refresh carries NotificationState.Idle, and the loaded
        // settings hold the Store user's mail with the offers email on.
        assertEquals(NotificationState.Idle, (settings.viewState.await { it is ViewState.Content<*> } as ViewState.Content<*>).value)
        assertEquals(user.mail, settings.notificationsSettings.email)
        assertEquals(true, settings.notificationsSettings.notifications?.email?.newsletters?.canReceiveOffersEmail)

        settings.updateNotificationsSettings(
            UpdateNotificationsSettingsInput(emailNotifications = UpdateNotificationsSettingsInput.EmailNotifications(canReceiveOffersEmail = false))
        )
        // The condition reads the view model's settings rather than the state, because the update
        // counts as applied once the offers flag reads false.
        settings.viewState.await { settings.notificationsSettings.notifications?.email?.newsletters?.canReceiveOffersEmail == false }
        assertEquals(false, user.notifications["canReceiveOffersEmail"])
        assertEquals(false, settings.notificationsSettings.notifications?.email?.newsletters?.canReceiveOffersEmail)
        // top5Discussions is still true, so the update changed only the field it named.
        assertEquals(true, settings.notificationsSettings.notifications?.email?.newsletters?.top5Discussions)
    }

    @Test
    fun aNotificationChangeTheServerRefusesIsAValidationError() {
        val settings = koin.get<NotificationsSettingsView>()
        // With the unknown userId, the view model is expected to report the refused update as
        // SettingsError.ValidationError.
        koin.get<UserSession>().user.userId = "999999"
        settings.updateNotificationsSettings(UpdateNotificationsSettingsInput(pushNotifications = UpdateNotificationsSettingsInput.PushNotifications(false)))
        assertEquals(SettingsError.ValidationError, (settings.viewState.await { it is ViewState.Error<*> } as? ViewState.Error<*>)?.error)
    }

    /**
     * Waits until the state holds expected either as a Content value or as an Error error. It
     * returns whichever of the two the last state holds, so assertEquals shows an unexpected
     * command or error instead of a timeout.
     */
    private fun UserSettingsView.next(expected: Any): Any? = viewState.await {
        (it as? ViewState.Content<*>)?.value == expected || (it as? ViewState.Error<*>)?.error == expected
    }.let { (it as? ViewState.Content<*>)?.value ?: (it as? ViewState.Error<*>)?.error }

    @Test
    fun accountSettingsLoadAndTogglesAndLinkedAccountsReachTheServer() {
        val account = koin.get<UserSettingsView>()
        // hideProgress is expected to end in SettingsCommand.Open, after which settings carries
        // the user's mail.
        account.hideProgress()
        assertEquals(SettingsCommand.Open, account.next(SettingsCommand.Open))
        assertEquals(user.mail, account.settings?.email)

        // Turning off massive wall messages is expected to give CommunitySettingsSaved and to
        // clear communityWall in the Store.
        account.updateCommunitySettings(ChangeUserCommunitySettingsInput(ChangeUserCommunitySettingsInput.CommunityMessages(canReceiveMassiveWallMessages = false)))
        assertEquals(SettingsCommand.CommunitySettingsSaved, account.next(SettingsCommand.CommunitySettingsSaved))
        assertEquals(false, user.communityWall)

        // The address sent here becomes the user's single linked account. Its key is then passed
        // to showMessageResource, and after Submit the Store has no linked accounts left.
        account.showEmailMessage("partner@example.com")
        assertEquals(SettingsCommand.Select, account.next(SettingsCommand.Select))
        val linked = user.linkedAccounts.entries.single()
        assertEquals("partner@example.com", linked.value)
        account.showMessageResource(linked.key)
        assertEquals(SettingsCommand.Submit, account.next(SettingsCommand.Submit))
        assertTrue(user.linkedAccounts.isEmpty())
    }

    @Test
    fun emailAndPasswordChangesAndDeactivationReachTheServer() {
        val account = koin.get<UserSettingsView>()
        // The new address is built from the user id; the Refresh command and the Store's mail
        // confirm the change.
        account.confirmUnlinkAccount("new-${user.id}@example.com")
        assertEquals(SettingsCommand.Refresh, account.next(SettingsCommand.Refresh))
        assertEquals("new-${user.id}@example.com", user.mail)

        // Copies the Store's current cookies for the user again after the email change, before the
        // next request.
        signIn(user)
        // With this argument, the expected state is the Ready event rather than a command.
        account.showToast("short")
        assertEquals(SettingsEvent.Ready, account.next(SettingsEvent.Ready))
        // The change is confirmed both by PasswordChanged and by the Store's password.
        account.showInfoMessage("another-secret2")
        assertEquals(SettingsCommand.PasswordChanged, account.next(SettingsCommand.PasswordChanged))
        assertEquals("another-secret2", user.password)

        signIn(user)
        // With a reason and the current password, this is expected to end in Back, with the Store
        // marking the user inactive.
        account.showDialog("moving on", "another-secret2")
        assertEquals(SettingsCommand.Back, account.next(SettingsCommand.Back))
        assertEquals(false, user.active)
    }

    @Test
    fun vendorSearchListsTheMatchingVendorsAndAnAddEntry() {
        val search = koin.get<VendorSearchViewModelApi> { parametersOf(false) }
        search.vendorSearchCategory = VendorSearchCategory(2, "Photographers")
        // The query is pushed after the category is set, and the wait accepts the first non-null
        // result list.
        search.searchTextSubject.onNext("luz")
        val results = search.searchResults.await { it != null }
        // Expects the matching vendor followed by one entry with an empty name, and loading
        // switched off once results have arrived.
        assertEquals(listOf("Luz Fotografía", ""), results?.map { it.name })
        assertEquals(false, search.isLoading.value)

        var added: String? = null
        // The listener keeps the URL handed over on add, and the wait on refreshEvent ends once
        // that URL is set.
        search.setAddedUrlListener { added = it }
        search.setSelectedVendor(results!!.first())
        search.toggleHired()
        search.addVendor()
        search.refreshEvent.await { added != null }
        // Vendor 502 is booked in the Store, and its id appears in the URL passed to the listener.
        assertEquals(setOf(502), user.booked)
        assertTrue(added!!.endsWith("tools/Vendors?vendor=502"))
    }

    @Test
    fun theVendorSearchKeepsItsTextsWhenTheScreenIsRecreated() {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        VendorSearchDialog.newInstance(VendorSearchCategory(2, "Photographers"), R.string.guest_vendor_search_title, R.string.app_name, R.string.app_name, R.string.app_name)
            .show(screen.get().supportFragmentManager, "search")
        shadowOf(Looper.getMainLooper()).idle()
        // a rotation: the restored search shows the title it was opened with
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // After recreate, the fragment manager restores the dialog under its tag, so this lookup
        // returns the new instance.
        val search = screen.get().supportFragmentManager.findFragmentByTag("search") as VendorSearchDialog
        // The restored dialog shows, in ratingText, the title resource it was created with.
        assertEquals(screen.get().getString(R.string.guest_vendor_search_title), search.view!!.findViewById<TextView>(R.id.ratingText)!!.text.toString())
    }

    @Test
    fun anInternalReviewIsSentAndClosesThePrompt() {
        val reviews = koin.get<ReviewsActions>()
        reviews.sendReview(SendReviewInput(comments = "More colours", userId = user.id.toString(), appVersion = "1.0", system = "android", model = "robolectric", deviceToken = ""))
        // Expects ReviewSent as Content, and a Store review carrying the comment with the user's
        // id as id_user.
        assertEquals(ReviewOutcome.ReviewSent, (reviews.state.await { it is ViewState.Content<*> } as? ViewState.Content<*>)?.value)
        assertTrue(Store.reviews.any { it["comments"] == "More colours" && it["id_user"] == user.id.toString() })
    }

    @Test
    fun aReviewPromptRestoredByTheSystemStillSendsAsTheUser() {
        // AppTheme is set on the activity before setup so the dialog inflates with the app's
        // theme.
        fun activity() = Robolectric.buildActivity(AppCompatActivity::class.java).apply { get().setTheme(R.style.AppTheme) }
        val first = activity().setup()
        ReviewsDialogFragment.create(user.id.toString(), "1.0", "android", "robolectric", null, false, true)
            .showNow(first.get().supportFragmentManager, "reviews")
        // Saves the first activity's state into the bundle, then pauses, stops and destroys it,
        // the way the system does before a restore.
        val state = Bundle().also { first.saveInstanceState(it).pause().stop().destroy() }
        // setup(state) rebuilds the activity from the bundle, and its fragment manager must
        // restore exactly one ReviewsDialogFragment.
        val dialog = activity().setup(state).get().supportFragmentManager.fragments.filterIsInstance<ReviewsDialogFragment>().single()
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS) // past the form's slide-in and the tap guard
        val form = dialog.requireView().findViewById<View>(ReviewsIds.step2View)!!
        form.findViewById<EditText>(ReviewsIds.commentInput)!!.setText("A dark mode")
        // The test relies on a click on bodyText to send the comment from the restored form.
        form.findViewById<View>(ReviewsIds.bodyText)!!.performClick()
        AppStart.await("the restored prompt's review", 600) { Store.reviews.any { it["comments"] == "A dark mode" }.takeIf { it } }
        // The review sent by the restored dialog must still carry the id of the user it was
        // created for.
        assertEquals(user.id.toString(), Store.reviews.single { it["comments"] == "A dark mode" }["id_user"])
    }

    @Test
    fun theFeatureScreensInflateWithTheirLayouts() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
        // Adds the fragment synchronously and idles the looper. If no view was created, the
        // fragment's class name becomes the failure message.
        fun show(fragment: Fragment) {
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            shadowOf(Looper.getMainLooper()).idle()
            assertNotNull(fragment.javaClass.simpleName, fragment.view)
        }
        show(NotificationsFragment.newInstance("Notifications"))
        show(UserSettingsFragment.newInstance("Account", null))
        show(ReviewsDialogFragment.create("1", "1.0", "android", "robolectric", null, false, false))
        show(VendorSearchDialog.newInstance(VendorSearchCategory(2, "Photographers"), R.string.app_name, R.string.app_name, R.string.app_name, R.string.app_name))
        // Each show call adds one fragment, hence at least four.
        assertTrue(activity.supportFragmentManager.fragments.size >= 4)
    }
}
