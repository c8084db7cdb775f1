/*
 * Opens the onboarding screen and checks that two dialog lists, the step 1 role picker and the
 * town search, really lay out rows with the expected texts, not just fill their adapters. Each
 * dialog is found by its fragment tag and polled until rows appear.
 */
package net.wellavik.planner.ui

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import co.com.matrimonio.launcher.R
import net.wellavik.launcher.presentation.screens.splash.SplashScreenActivity
import net.wellavik.planner.multi.onboarding.presentation.activities.home.OnBoardingActivity
import net.wellavik.testsupport.AppStart
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Lists whose layout carries the layout manager (their code sets only the adapter) draw their rows. */
@RunWith(RobolectricTestRunner::class)
class RecyclerLayoutsTest {

    @Before
    fun start() = AppStart.start()

    @After
    fun stop() = AppStart.stop()

    /**
     * Collects every TextView's text under the view, depth first.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The texts of the rows [tag]'s dialog list [listId] has laid out, once any show. */
    private fun rows(activity: OnBoardingActivity, tag: String, listId: Int): List<String> {
        // Up to 100 turns 50 ms apart, about five seconds, because the dialog and its rows appear
        // only after work on other threads; the dialog is looked up again on each turn.
        repeat(100) {
            ShadowLooper.idleMainLooper()
            val dialog = (activity.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dialog
            val list = dialog?.findViewById<RecyclerView>(listId)
            // A child count above zero means rows were laid out, which is what this test checks.
            if (list != null && list.childCount > 0) return texts(list)
            Thread.sleep(50)
        }
        throw AssertionError("$tag drew no rows")
    }

    @Test
    fun signUpRolePickerAndCitySearchDrawTheirRows() {
        val onboarding = Robolectric.buildActivity(OnBoardingActivity::class.java, AppStart.opened(SplashScreenActivity::class.java))
            .setup().get()
        // A tap within a second of the clock's start is dropped as a double tap.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)

        // The step 1 drop-down tapped here opens the dialog tagged GPDropDownDialogPicker.
        onboarding.viewBinding.registerStep1.viewBinding.countryDropDown.performClick()
        val roles = rows(onboarding, "GPDropDownDialogPicker", R.id.rvItems)
        // A row is accepted with either of the two role strings.
        val bride = listOf(R.string.Roles1_radioButton1, R.string.signup26_radioButton1).map(onboarding::getString)
        assertTrue(roles.toString(), roles.any { it in bride })

        // Another two seconds go by so that this tap is not dropped as a double tap.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        onboarding.viewBinding.registerStep2.viewBinding.thirdDropDown.performClick()
        ShadowLooper.idleMainLooper()
        // The search fragment is found under the tag "javaClass", as it stands.
        val search = onboarding.supportFragmentManager.findFragmentByTag("javaClass") as DialogFragment
        search.dialog!!.findViewById<EditText>(R.id.searchInput)!!.setText("Med")
        // The typed text "Med" must bring a row containing "Medellín".
        assertTrue(rows(onboarding, "javaClass", R.id.resultsList).any { it.contains("Medellín") })
    }
}
