/*
 * Opens the user settings screens of a signed-in user over MainActivity and checks that their
 * edits reach the BackendServer's Store. Each test uses a fresh Store user, signs in and starts
 * MainActivity from the splash intent. It then either adds a settings fragment directly or drives
 * the account menu dialog. Helpers flatten view and fragment trees so rows and nested dialogs can
 * be found. Each step waits through await on a lookup that yields null until the expected state
 * appears. Failures are provoked by replacing the session's userId with one the server refuses.
 */
package net.wellavik.planner.feature.user_settings

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import net.wellavik.core.core_domain_user.providers.UserSession
import net.wellavik.launcher.presentation.homescreen.model.menu.Menu
import net.wellavik.launcher.presentation.screens.main.MainActivity
import net.wellavik.launcher.presentation.screens.splash.SplashScreenActivity
import net.wellavik.planner.feature.user_settings.databinding.UserSettingsContentBinding
import net.wellavik.planner.feature.user_settings.databinding.UserSettingsDetailBinding
import net.wellavik.planner.feature.user_settings.databinding.UserSettingsEditBinding
import net.wellavik.planner.feature.user_settings.databinding.UserSettingsFormBinding
import net.wellavik.planner.feature.user_settings.presentation.dialogs.notifications.NotificationsFragment
import net.wellavik.planner.feature.user_settings.presentation.dialogs.usersettings.EmailEditDialog
import net.wellavik.planner.feature.user_settings.presentation.dialogs.usersettings.SettingsDialog
import net.wellavik.planner.feature.user_settings.presentation.dialogs.usersettings.SettingsInfoDialog
import net.wellavik.planner.feature.user_settings.presentation.dialogs.usersettings.UserSettingsFragment
import net.wellavik.planner.feature.user_settings.presentation.views.UserSettingCellView
import net.wellavik.planner.multi.home.presentation.dialogs.myaccount.MyAccountDialog
import net.wellavik.testsupport.AppStart
import net.wellavik.testsupport.AppStart.remoteFlags
import net.wellavik.testsupport.AuthFlows.await
import net.wellavik.testsupport.AuthFlows.idle
import net.wellavik.testsupport.AuthFlows.signIn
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
import stubs.server.Store
import stubs.server.accountMenu

/** The account and notification settings the home's account menu opens, for a signed-in user, against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class AccountStartTest {

    @Before
    fun start() = AppStart.start()

    @After
    fun stop() = AppStart.stop()

    /**
     * Lazy, so the user is created the first time a test uses it, which is after AppStart.start
     * has run. nanoTime keeps each address unique.
     */
    private val user by lazy { Store.signUp("account-${System.nanoTime()}@example.com", "secret12").apply { name = "Ana" } }
    private lateinit var main: MainActivity

    /**
     * Returns the view followed by all its descendants, depth first. A view that is not a
     * ViewGroup yields only itself.
     */
    private fun all(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    /**
     * The main screen of the signed-in user from the launcher, with [screen] opened over it as the home's account menu
     * opens its settings screens.
     */
    private fun <T : Fragment> open(screen: T): View {
        main()
        // commitNow attaches the fragment synchronously, so the screen is added before the wait
        // for its view begins.
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        return await { screen.view }
    }

    /**
     * The tutorial flag and the sign-in are set before the activity is built, so both are in place
     * when it starts.
     */
    private fun main() {
        AppStart.tutorialSeen()
        signIn(user)
        main = Robolectric.buildActivity(MainActivity::class.java, AppStart.opened(SplashScreenActivity::class.java)).setup().get()
        idle(2)
    }

    /** Taps the account menu's row [title]. */
    private fun MyAccountDialog.tap(title: String) {
        // The menu list is the first RecyclerView inside the dialog's most recently added child
        // fragment.
        val rows = await { childFragmentManager.fragments.lastOrNull()?.view?.let { all(it) }?.filterIsInstance<RecyclerView>()?.firstOrNull() }
        // A RecyclerView adds its child rows only during layout, so without this measure and
        // layout, childCount below would stay zero. The 1080 by 4000 size gives the rows room to
        // be bound.
        rows.measure(0, 0)
        rows.layout(0, 0, 1080, 4000)
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { row -> all(row).any { (it as? TextView)?.text == title } }.performClick()
        idle()
    }

    /**
     * Flattens the fragment tree, with each fragment followed by its children, so fragmentOf also
     * finds dialogs shown by nested fragments.
     */
    private fun fragments(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** A dialog a settings screen opened. */
    private inline fun <reified T : Fragment> fragmentOf(): T? = fragments(main.supportFragmentManager).filterIsInstance<T>().firstOrNull()

    @Test
    fun theAccountMenusLinksOpenTheSettingsAndShareSendsTheInviteLink() {
        main()
        // The remote flag is set while the main screen is running and before the menu dialog is
        // created.
        remoteFlags("g_p_account_config_enabled" to true)
        // The account menu as the home's tools/main answer carries it.
        val menu = Gson().fromJson(Gson().toJsonTree(accountMenu), Menu::class.java)
        val dialog = MyAccountDialog.newInstance(user.name, null, null, menu, {}, navigator = null)
        dialog.show(main.supportFragmentManager, MyAccountDialog::class.java.name)
        idle()
        dialog.tap("Account settings")
        // The settings fragment's view shows that the row opened it. Popping the dialog's back
        // stack then brings the menu rows back for the next tap.
        await { dialog.childFragmentManager.fragments.filterIsInstance<UserSettingsFragment>().firstOrNull()?.view }
        dialog.childFragmentManager.popBackStackImmediate()
        dialog.tap("Share the app")
        val share = await { shadowOf(main).nextStartedActivity }
        // The started intent may be a chooser that carries the share in EXTRA_INTENT; the elvis
        // falls back to the started intent itself when that extra is absent.
        val text = (share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: share).getStringExtra(Intent.EXTRA_TEXT)
        // The shared text is the failure message, so a mismatch shows what was actually sent.
        assertTrue(text, text!!.endsWith("/app"))
    }

    @Test
    fun anEmailChangeKeepsTheSessionAndALinkedPartnerShowsInTheSettings() {
        val settings = UserSettingsContentBinding.bind(open(UserSettingsFragment.newInstance("Account settings", null)))
        // The action text showing the user's mail marks the settings as loaded before any edit.
        await { settings.actionText.text.takeIf { it == user.mail } }

        settings.emailText.performClick()
        val edit = await { fragmentOf<EmailEditDialog>() }
        // Built from the user id so the new address is unique.
        val mail = "changed-${user.id}@example.com"
        with(UserSettingsEditBinding.bind(edit.requireView())) {
            nameInput.setText(mail)
            // Submits through the toolbar's menu item, as a tap on it would.
            toolbar.menu.performIdentifierAction(R.id.accountLinkButton, 0)
        }
        // The screen showing the new mail and the Store's copy of it are both checked.
        await { settings.actionText.text.takeIf { it == mail } }
        assertEquals(mail, user.mail)

        // The next request runs on the session the change handed back.
        settings.footerText.performClick()
        val link = await { fragmentOf<SettingsInfoDialog>() }
        with(UserSettingsDetailBinding.bind(link.requireView())) {
            input.setText("partner@example.com")
            toolbar.menu.performIdentifierAction(R.id.accountLinkButton, 0)
        }
        // Success is read from the Store: the partner's address appears among the user's linked
        // accounts.
        await { user.linkedAccounts.values.takeIf { "partner@example.com" in it } }

        // Settings opened again list the partner.
        val again = UserSettingsFragment.newInstance("Account settings", null)
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, again).commitNow()
        // Waits until the new screen's list has at least one row; the assertion then requires
        // exactly the one partner linked above.
        val accounts = await { again.view?.let { UserSettingsContentBinding.bind(it).recyclerView }?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        assertEquals(1, accounts.adapter!!.itemCount)
    }

    @Test
    fun settingsTheServerRefusesShowTheErrorInPlaceOfTheLoader() {
        main()
        // The session's userId is replaced before the settings fragment is added, so the screen's
        // first load is refused.
        GlobalContext.get().get<UserSession>().user.userId = "999999"
        val screen = UserSettingsFragment.newInstance("Account settings", null)
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        val settings = UserSettingsContentBinding.bind(await { screen.view })
        await { settings.errorView.takeIf { it.visibility == View.VISIBLE } }
        // Besides the error view being shown, the loader must be hidden.
        assertEquals(View.GONE, settings.loadingView.visibility)
    }

    @Test
    fun aCommunityToggleTheServerRefusesSaysTheChangeWasNotSaved() {
        val settings = UserSettingsContentBinding.bind(open(UserSettingsFragment.newInstance("Account settings", null)))
        await { settings.actionText.text.takeIf { it == user.mail } }
        // The userId is switched only after the load has finished, so only the toggle's request is
        // refused.
        GlobalContext.get().get<UserSession>().user.userId = "999999"
        settings.cellView.checked = !settings.cellView.checked
        val message = main.getString(R.string.user_settings_error_change_status)
        // The refusal message is looked for among the TextViews inside overlayFrame.
        await { all(settings.overlayFrame).filterIsInstance<TextView>().firstOrNull { it.text == message } }
    }

    @Test
    fun aPasswordChangeKeepsTheSessionAndTheNotificationCellsShowTheServersValues() {
        // Set in the Store before the screen loads, so the notification screen reads a server
        // value that is off.
        user.notifications["canReceiveOffersEmail"] = false
        val settings = UserSettingsContentBinding.bind(open(UserSettingsFragment.newInstance("Account settings", null)))
        await { settings.actionText.text.takeIf { it == user.mail } }
        settings.valueText.performClick()
        // Both inputs get the same new password before the save action.
        with(UserSettingsFormBinding.bind(await { fragmentOf<SettingsDialog>() }.requireView())) {
            nameInput.setText("Another-secret2")
            emailInput.setText("Another-secret2")
            toolbar.menu.performIdentifierAction(R.id.action_save, 0)
        }
        await { user.password.takeIf { it == "Another-secret2" } }

        val notifications = NotificationsFragment.newInstance("Notifications")
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, notifications).commitNow()
        // Waits until at least one cell is checked, which marks the server's values as bound to
        // the cells.
        val cells = await { notifications.view?.let { all(it) }?.filterIsInstance<UserSettingCellView>()?.takeIf { cells -> cells.any { it.checked } } }
        // Thirteen checked cells are expected, with canReceiveOffersEmail set to false in the
        // Store above.
        assertEquals(13, cells.count { it.checked })
    }
}
