/*
 * Robolectric tests for the profile form and the account dialog, run over the application's Koin
 * graph against the stub backend server started once for the class. Each test instance first marks
 * the emulated network as Wi-Fi with internet. It then signs up a fresh user in the server's
 * store, copies that user's cookies onto the web host and puts the id into the session. Finally it
 * starts a themed activity to host the dialogs. Save callbacks append to `saved`, so an empty list
 * means nothing was reported as saved, and assertions read the store's user directly.
 */
package net.wellavik.planner.multi.home

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.webkit.CookieManager
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.FirebaseApp
import net.wellavik.core.core_domain_user.providers.UserSession
import net.wellavik.launcher.environment.providers.EnvironmentUrls
import net.wellavik.launcher.presentation.homescreen.HomeScreenViewModel
import net.wellavik.launcher.presentation.homescreen.model.menu.Menu
import net.wellavik.launcher.presentation.homescreen.model.menu.MenuItem
import net.wellavik.launcher.presentation.homescreen.model.menu.MenuSection
import net.wellavik.planner.multi.home.databinding.AvatarNameBinding
import net.wellavik.planner.multi.home.databinding.EditFormBinding
import net.wellavik.planner.multi.home.databinding.HomeScreenListBinding
import net.wellavik.planner.multi.home.presentation.dialogs.myaccount.MyAccountDialog
import java.util.concurrent.TimeUnit
import net.wellavik.planner.multi.home.presentation.dialogs.editprofile.EditProfileBottomSheet
import net.wellavik.planner.multi.home.presentation.dialogs.editprofile.EditProfileFullDialog
import net.wellavik.planner.features.city_search.CitySearchDialogFragment
import net.wellavik.planner.features.city_search.databinding.CitySearchBinding
import net.wellavik.testsupport.AppStart
import net.wellavik.testsupport.HomeStart
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer
import stubs.server.Store

/** The account dialog, and the profile form as the home (bottom sheet) and the account menu (full screen) open it, over MainApplication's Koin graph, against stubs/server. */
@RunWith(RobolectricTestRunner::class)
class EditProfileFormTest {
    companion object {
        @JvmStatic @BeforeClass fun startServer() = BackendServer.start()
        @JvmStatic @AfterClass fun stopServer() = BackendServer.stop()
    }

    /**
     * Reading the global context requires Koin to be started already, and this initializer must
     * run before `user`, which resolves `EnvironmentUrls` and `UserSession` from it. The network
     * capabilities are set on the active network so connectivity checks see Wi-Fi with internet.
     */
    private val koin = GlobalContext.get().also {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
    }
    /**
     * The nano-time suffix gives every test instance its own email, so sign-ups never collide
     * within one server run. City 11 and the name "Ana" are what the forms wait for once the
     * profile loads.
     */
    private val user = Store.signUp("form-${System.nanoTime()}@example.com", "secret1").also { user ->
        user.cityId = 11
        user.name = "Ana"
        val web = "https://${koin.get<EnvironmentUrls>().webHost}"
        // Each cookie pair from the store is set on the web host, so requests from that host carry
        // this user's cookies.
        Store.cookies(user).forEach { (name, value) -> CookieManager.getInstance().setCookie(web, "$name=$value") }
        koin.get<UserSession>().user.userId = user.id.toString()
    }
    /**
     * The Material theme is set on the instance before `setup()` runs it through its lifecycle, so
     * Material views inflate in the dialogs.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
        .apply { get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light) }.setup().get()
    private val saved = mutableListOf<Boolean>()

    @After
    fun tearDown() {
        // Ending activities and stopping Koin leaves the next test's application free to start its
        // own graph. Clearing Firebase instances lets that application initialize Firebase again.
        AppStart.endActivities()
        stopKoin()
        FirebaseApp.clearInstancesForTest()
    }

    /**
     * Each pass of the loop drains the main looper and sleeps 20 ms, for up to 15 seconds. It
     * returns silently on timeout, so the assertions that follow report a condition that never
     * held.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Opens the form and waits until the loaded profile fills it. */
    private fun open(
        dialog: EditProfileFullDialog = EditProfileFullDialog.newInstance(HomeScreenViewModel(), 2, { saved += it }, null)
    ): Pair<EditProfileFullDialog, EditFormBinding> {
        dialog.show(activity.supportFragmentManager, "edit")
        // The drop-down shows the city name only after the profile has come back from the server
        // and filled the form.
        waitFor { dialog.binding?.sortDropDown?.text == "Bogotá" }
        return dialog to dialog.binding!!
    }

    /**
     * The save action is taken to be the toolbar menu's first item, which is run without a real
     * tap.
     */
    private fun EditFormBinding.clickSave() = toolbar.menu.performIdentifierAction(toolbar.menu.getItem(0).itemId, 0)

    @Test
    fun theHomesSheetSavesTheEditedProfileOnTheServerAndCloses() {
        // The callback records `true` on every save, so a single save yields `[true]`.
        val (dialog, form) = open(EditProfileBottomSheet.newInstance(HomeScreenViewModel(), 1) { saved += true })
        form.emailField.inputView.setText("Ana Ruiz")
        form.dateField.inputView.setText("Luis")
        form.clickSave()
        waitFor { saved.isNotEmpty() }
        assertEquals(listOf(true), saved)
        assertEquals("Ana Ruiz", user.name)
        assertEquals("Luis", user.partnerName)
        // Saving both updates the store and dismisses the sheet.
        assertFalse(dialog.isAdded)
    }

    @Test
    fun theAccountDialogListsTheUserTheSectionsAndLogoutWhichOpensItsUrlAndCloses() {
        val opened = mutableListOf<String>()
        // Only the title and the URL vary; every other `MenuItem` argument is null or 0.
        fun item(title: String, url: String) = MenuItem(title, null, url, null, 0, null, null)
        val menu = Menu(item("Log out", "https://www.portal.example/logout"), listOf(MenuSection("Planning", listOf(item("Help", "https://www.portal.example/help")))))
        val dialog = MyAccountDialog.newInstance("Ana", null, "Bride", menu, { opened += it }, navigator = null)
        dialog.show(activity.supportFragmentManager, "account")
        // Idling two seconds of looper time lets the dialog add its child fragment and bind its
        // list.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        val list = HomeScreenListBinding.bind(dialog.childFragmentManager.fragments.first().requireView()).recyclerView
        // Measuring and laying out the list creates its child views, which `getChildAt` needs; an
        // unlaid-out list has none.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // the user, the section's title and item, then logout
        assertEquals(4, list.adapter!!.itemCount)
        // Child 3 is the logout row, the last of the four rows counted above.
        list.getChildAt(3).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("https://www.portal.example/logout"), opened)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun theAccountDialogOpenedBeforeTheEmailArrivesListsTheUserWithNoLetter() {
        val dialog = MyAccountDialog.newInstance(null, null, "Bride", null, { }, navigator = null)
        dialog.show(activity.supportFragmentManager, "account")
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        val list = HomeScreenListBinding.bind(dialog.childFragmentManager.fragments.first().requireView()).recyclerView
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // With a null first argument, the user row's avatar is bound with no letter.
        assertEquals(null, AvatarNameBinding.bind(list.getChildAt(0)).avatar.letter)
    }

    @Test
    fun aCostTypedOnToADecimalSeparatorSavesTheWholeAmount() {
        val (_, form) = open()
        form.nameField.inputView.setText("1500")
        // The field reads "1500." before saving, and the store receives "1500", so a trailing
        // separator adds nothing to the amount.
        form.nameField.inputView.append(".")
        form.clickSave()
        waitFor { saved.isNotEmpty() }
        assertEquals(listOf(true), saved)
        assertEquals("1500", user.budget)
    }

    @Test
    fun aProfileWithAnEmptyNameIsNotSavedAndTheNameFieldShowsTheError() {
        // The stored name is already empty, so validation fails even though the test edits only
        // another field.
        user.name = ""
        user.partnerName = "Luis"
        val (dialog, form) = open()
        form.dateField.inputView.setText("Marcos")
        form.clickSave()
        shadowOf(Looper.getMainLooper()).idle()
        // The error is the minimum-length message with 3 as its argument. Because no save is sent,
        // the stored partner name stays "Luis" and the dialog stays open.
        assertEquals(activity.getString(HomeStrings.error_min_length, 3), form.notesField.error)
        assertEquals("Luis", user.partnerName)
        assertEquals(listOf<Boolean>(), saved)
        assertEquals(true, dialog.isAdded)
    }

    @Test
    fun aNameEditedTooShortIsNotSavedAndTheNameFieldShowsTheError() {
        val (dialog, form) = open()
        // One character is below the minimum of 3, so save is refused as in the empty-name case.
        form.notesField.inputView.setText("A")
        form.clickSave()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(HomeStrings.error_min_length, 3), form.notesField.error)
        assertEquals(listOf<Boolean>(), saved)
        assertEquals(true, dialog.isAdded)
    }

    @Test
    fun aCityPickedForAProfileWithNoCityIsSaved() {
        user.cityId = 0
        user.countryId = 1
        // `open()` cannot be used here, because with city 0 the drop-down never shows "Bogotá";
        // the loaded name "Ana" signals instead that the form is filled.
        val dialog = EditProfileFullDialog.newInstance(HomeScreenViewModel(), 2, { saved += it }, null)
        dialog.show(activity.supportFragmentManager, "edit")
        waitFor { dialog.binding?.notesField?.inputView?.text?.toString() == "Ana" }
        HomeStart.tap(activity, "City")
        // Tapping "City" adds the search dialog as a child of the form, and its view is awaited
        // once it exists.
        val search = CitySearchBinding.bind(HomeStart.await { dialog.childFragmentManager.fragments.filterIsInstance<CitySearchDialogFragment>().firstOrNull()?.view })
        search.searchInput.setText("Bog")
        // Results arrive asynchronously after typing "Bog", so the list is awaited until its
        // adapter holds at least one item.
        val list = HomeStart.await { search.resultsList.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).performClick()
        dialog.binding!!.clickSave()
        waitFor { saved.isNotEmpty() }
        assertEquals(listOf(true), saved)
        // The first result picked for "Bog" is saved as city 11.
        assertEquals(11, user.cityId)
    }
}
