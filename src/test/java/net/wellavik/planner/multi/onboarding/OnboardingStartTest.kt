/*
 * Robolectric tests that drive the onboarding screen the splash opens on a first start, down the
 * paths the remote flags choose: skip, the two-step register form, password reset, the couple's
 * sign-up sheet and the guest form. Each test gets a fresh app start in start() and its teardown
 * in stop(), then builds the screen through onboarding() with the flags it needs. The helpers
 * build on one another: stepTwo gets register step 2 ready, sheet waits for the sign-up sheet's
 * countries, coupleSheet walks the sheet to its credentials page, and pickFirstTown chooses a town
 * from the city search. Outcomes are read from the next started activity and from the stub
 * server's Store, where each test's sign-up has its own e-mail made with System.nanoTime, so tests
 * never find each other's users.
 */
package net.wellavik.planner.multi.onboarding

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import net.wellavik.planner.multi.onboarding.R as OnboardingR
import net.wellavik.planner.multi.onboarding.presentation.views.RegisterStep2View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.bravatec.android.lib.design_system.views.gpbutton.GPButton
import net.wellavik.launcher.presentation.screens.main.MainActivity
import net.wellavik.launcher.presentation.screens.splash.SplashScreenActivity
import net.wellavik.planner.features.city_search.CitySearchDialogFragment
import net.wellavik.planner.features.city_search.databinding.CitySearchBinding
import net.wellavik.planner.multi.onboarding.databinding.OnboardingCalendarBinding
import net.wellavik.planner.multi.onboarding.databinding.OnboardingDropDownBinding
import net.wellavik.planner.multi.onboarding.databinding.OnboardingDropDownFormBinding
import net.wellavik.planner.multi.onboarding.databinding.OnboardingSwitchFormBinding
import net.wellavik.planner.multi.onboarding.databinding.SignupFormBinding
import net.wellavik.planner.multi.onboarding.databinding.SignupStepperBinding
import net.wellavik.planner.multi.onboarding.presentation.activities.home.OnBoardingActivity
import net.wellavik.planner.multi.onboarding.presentation.activities.home.viewmodel.OnBoardingViewModel
import net.wellavik.planner.multi.onboarding.presentation.bottomsheets.signupsteps.SignupStepsBottomSheet
import net.wellavik.planner.multi.onboarding.presentation.bottomsheets.signupsteps.adapter.pages.CredentialsPage
import net.wellavik.planner.multi.onboarding.presentation.bottomsheets.signupsteps.adapter.pages.SignUpFormFragment
import net.wellavik.planner.multi.onboarding.presentation.bottomsheets.signupsteps.adapter.pages.SignupFormFragment
import net.wellavik.planner.multi.onboarding.presentation.bottomsheets.signupsteps.adapter.pages.SignupPageFragment
import net.wellavik.planner.multi.onboarding.presentation.bottomsheets.signupsteps.adapter.pages.SignupStepFragment
import net.wellavik.testsupport.AppStart
import net.wellavik.testsupport.AppStart.remoteFlags
import net.wellavik.testsupport.AuthFlows.assertLinksOpenTheTermsAndThePrivacyPolicy
import net.wellavik.testsupport.AuthFlows.await
import net.wellavik.testsupport.AuthFlows.idle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.Store

/** Onboarding as the app's start opens it: skip, the two-step sign-up, the sign-up steps sheet and the guest sign-up. */
@RunWith(RobolectricTestRunner::class)
class OnboardingStartTest {

    /**
     * Must run before any activity is built: it puts the main-thread Rx scheduler in place, starts
     * the stub backend and sets the network, permissions and SDK state that the app's start reads.
     */
    @Before
    fun start() = AppStart.start()

    /**
     * Ends the activities, drops Rx work still posted, stops Koin, the Firebase instances and the
     * backend, so the next test starts from nothing.
     */
    @After
    fun stop() = AppStart.stop()

    /** The onboarding screen the splash opens on a first start, with the remote flags given. */
    private fun onboarding(vararg flags: Pair<String, Any>): OnBoardingActivity {
        // The splash is run to its routing first, and the intent it starts is the one the
        // onboarding activity is built with.
        val intent = AppStart.opened(SplashScreenActivity::class.java)
        // Set only after the splash has run, because the splash's own defaults replace every value
        // that was there before.
        remoteFlags(*flags)
        // Two seconds of looper time go by before anything is tapped, because a tap within a
        // second of the clock's start is dropped as a double tap.
        return Robolectric.buildActivity(OnBoardingActivity::class.java, intent).setup().get().also { idle(2) }
    }

    /** A tap lands on the button's inner view, as on a device. */
    private fun GPButton.tap() {
        // The click listener that counts is on the child at index 0, so a click on the button
        // itself would not send the form.
        getChildAt(0).performClick()
        // Advancing one second keeps the next tap clear of the guard that drops taps within a
        // second of the last one.
        idle()
    }

    @Test
    fun skipThenASecondStartLandsOnTheMainScreen() {
        val activity = onboarding()
        activity.viewBinding.skip.performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        assertEquals(MainActivity::class.java.name, AppStart.opened(SplashScreenActivity::class.java).component?.className)
    }

    /** Register step 1 filled with [mail] and sent: step 2 shows. */
    private fun stepTwo(activity: OnBoardingActivity, mail: String = "step-${System.nanoTime()}@example.com"): RegisterStep2View {
        // The home's first button leads to register step 1, whose fields are then set through the
        // view's own properties.
        activity.findViewById<GPButton>(OnBoardingIds.firstButton)!!.tap()
        with(activity.viewBinding.registerStep1) {
            name = "Ana"
            email = mail
            password = "Secret12"
            selectedRoleId = "1"
            viewBinding.submitButton.tap()
        }
        // Step 2 counts as shown only once the activity's back stack ends with the entry named
        // REGISTER_VIEW_STEP_2.
        await { activity.backStack.lastOrNull()?.takeIf { it.name == "REGISTER_VIEW_STEP_2" } }
        // the screen's own start load (the countries) preselects the country and clears the town when it comes: acted on after that
        await { activity.viewBinding.registerStep2.country.takeIf { it.isNotEmpty() } }
        return activity.viewBinding.registerStep2
    }

    @Test
    fun registerStepTwoTakesACountryThenOpensTheTownSearch() {
        val activity = onboarding()
        val step2 = stepTwo(activity)
        step2.viewBinding.firstDropDown.performClick()
        // The country list is the latest AlertDialog, awaited until it is showing.
        val countries = await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        // The row view is built from the adapter and clicked at position 1 with id 1, which picks
        // the second row.
        countries.listView.performItemClick(countries.listView.adapter.getView(1, null, countries.listView), 1, 1)
        idle()
        // The second row must be the country the view now holds as selected.
        assertEquals("2", step2.selectedCountryId)

        // Once a country is chosen, the town drop-down opens the city search as a fragment, so it
        // is looked for in the fragment manager and not among the dialogs.
        step2.viewBinding.thirdDropDown.performClick()
        idle()
        assertTrue(activity.supportFragmentManager.fragments.any { it is CitySearchDialogFragment })
    }

    @Test
    fun registerStepTwoSignsUpOnceTheTownIsPicked() {
        // The flag is set on and no wedding date is entered anywhere in this test.
        val activity = onboarding("wedding_date_optional" to true)
        val mail = "town-${System.nanoTime()}@example.com"
        val step2 = stepTwo(activity, mail)
        step2.viewBinding.thirdDropDown.performClick()
        // The search fragment may be added a few turns later, hence the await. The text typed is
        // "Bog", and the first result is taken.
        pickFirstTown(await { activity.supportFragmentManager.fragments.filterIsInstance<CitySearchDialogFragment>().firstOrNull() }, "Bog")
        // The legal conditions are accepted before the register button is tapped.
        step2.viewBinding.ivLegalConditions.performClick()
        step2.viewBinding.register.tap()

        // The sign-up goes to the stub server first, so the main screen's start is awaited rather
        // than read at once.
        assertEquals(MainActivity::class.java.name, await { shadowOf(activity).nextStartedActivity }.component?.className)
        // The user stored under this test's address must carry the city id of the town that was
        // picked.
        assertEquals(11, Store.byMail(mail)!!.cityId)
    }

    @Test
    fun registerStepTwoLegalLineNamesTheButtonAndOpensTheTermsAndThePrivacyPolicy() {
        val activity = onboarding()
        val legal = stepTwo(activity).viewBinding.tvLegalConditions
        // The legal line names this form's button, "Sign up".
        assertEquals("By tapping Sign up you accept the terms of use and the privacy policy.", legal.text.toString())
        assertLinksOpenTheTermsAndThePrivacyPolicy(activity, legal)
    }

    @Test
    fun resetPasswordForAnUnknownEmailIsRefused() {
        val activity = onboarding()
        // The home's title button opens the login form, whose reset link then opens the reset
        // form.
        activity.viewBinding.home.findViewById<View>(OnBoardingIds.buttonsTitle)!!.performClick()
        idle()
        activity.viewBinding.login.viewBinding.loginResetPassword.performClick()
        idle()
        with(activity.viewBinding.resetPassword) {
            // A fresh address that no sign-up has put in the Store.
            email = "nobody-${System.nanoTime()}@example.com"
            viewBinding.reset.tap()
        }
        // The login form, under the reset form, shows the refused address's error; the reset stays on its form.
        assertEquals(activity.getString(OnboardingR.string.androidABAlertLoginInvalidMail), await { activity.viewBinding.login.emailError })
        assertEquals("RESET_PASSWORD_VIEW_STEP_1", activity.backStack.peek().name)
    }

    /** The sign-up sheet, once its own start load (the countries) has set the country that its town search looks in, its sign-up sends and its button's enabling needs. */
    private fun sheet(activity: OnBoardingActivity): SignupStepsBottomSheet {
        // The sheet is added to the activity's fragment manager after the tap, so it is awaited.
        val sheet = await { activity.supportFragmentManager.fragments.filterIsInstance<SignupStepsBottomSheet>().firstOrNull() }
        // The view model is asked for with the sheet as its owner, and the await repeats until
        // getCountry(0) gives a value, that is, until the countries have loaded.
        await { ViewModelProvider(sheet)[OnBoardingViewModel::class.java].getCountry(0) }
        return sheet
    }

    /**
     * Waits until the sheet's child fragments include a T whose view exists, and returns the first
     * such view.
     */
    private inline fun <reified T : Fragment> page(sheet: SignupStepsBottomSheet): View =
        await { sheet.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()?.view }

    /** The "getting married" sheet filled as a couple would (the [town] searched, if given), up to its last page (e-mail and password). */
    private fun coupleSheet(activity: OnBoardingActivity, town: String? = null): SignupStepsBottomSheet {
        activity.viewBinding.signupStepsHome.viewBinding.gettingMarried.performClick()
        val sheet = sheet(activity)
        // The stepper's views are bound on the sheet's root view, not on a page.
        val stepper = SignupStepperBinding.bind(sheet.requireView())
        // While the first page shows, the counter must read as the stepCounter resource formatted
        // with 2 and 5.
        assertEquals(activity.getString(OnboardingResources.stepCounter, 2, 5), stepper.titleText.text.toString())

        with(OnboardingDropDownBinding.bind(page<SignupPageFragment>(sheet))) {
            editText.setText("Ana")
            secondEditText.setText("Luis")
            town?.let {
                dropDown.performClick()
                // That page hosts the city search in its own child fragment manager, and single()
                // fails unless there is exactly one such page.
                val youAndPartner = sheet.childFragmentManager.fragments.filterIsInstance<SignupPageFragment>().single()
                pickFirstTown(await { youAndPartner.childFragmentManager.fragments.filterIsInstance<CitySearchDialogFragment>().firstOrNull() }, it)
            }
            // Sends the names (and the town, if one was picked) and moves to the next page.
            button.tap()
        }
        // The calendar page is passed with whatever date it shows.
        OnboardingCalendarBinding.bind(page<SignupStepFragment>(sheet)).button.tap()
        with(OnboardingSwitchFormBinding.bind(page<SignUpFormFragment>(sheet))) {
            guestCount.setText("120")
            budgetNotDecided.isChecked = true
            // Lets the switch's change be handled before the button is tapped.
            idle()
            button.tap()
        }
        return sheet
    }

    @Test
    fun signupStepsCreateTheAccountWithTheNameEmailAndPasswordTyped() {
        // With the flag on, the onboarding shows the sign-up steps home whose buttons these tests
        // use.
        val activity = onboarding("signup_steps_enabled" to true)
        val sheet = coupleSheet(activity, town = "Bog")
        val mail = "sheet-${System.nanoTime()}@example.com"
        with(SignupFormBinding.bind(page<CredentialsPage>(sheet))) {
            // This page's legal line names its own button, "Create account".
            assertEquals("By tapping Create account you accept the terms of use and the privacy policy.", legalConditionsLabel.text.toString())
            assertLinksOpenTheTermsAndThePrivacyPolicy(activity, legalConditionsLabel)
            emailInput.setText(mail)
            passwordInput.setText("Secret12")
            // The box is checked directly, and idle() lets the button's enabling catch up before
            // the tap.
            legalConditions.checked = true
            idle()
            actionButton.tap()
        }
        val next = await { shadowOf(activity).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertTrue(next.getBooleanExtra("ONBOARDING_EVENT_REGISTER_SUCCESS", false))
        val user = Store.byMail(mail)!!
        assertEquals("Ana", user.name)
        assertEquals("Secret12", user.password)
        // The guest count typed on the earlier page reaches the server along with the credentials.
        assertEquals(120, user.guestsCount)
        // The town picked and its country, the app's.
        assertEquals(11, user.cityId)
        assertEquals(1, user.countryId)
    }

    @Test
    fun signupStepsCreateTheAccountAfterARefusedEmail() {
        val activity = onboarding("signup_steps_enabled" to true)
        val sheet = coupleSheet(activity)
        val mail = "retry-${System.nanoTime()}@example.com"
        with(SignupFormBinding.bind(page<CredentialsPage>(sheet))) {
            // The address has no domain, so the form refuses it before anything is sent.
            emailInput.setText("ana@")
            passwordInput.setText("Secret12")
            legalConditions.checked = true
            idle()
            actionButton.tap()
            assertEquals(activity.getString(OnboardingR.string.email_validation_error), emailInput.error)
            // The same form is sent again with a valid address; the earlier refusal must not stop
            // it.
            emailInput.setText(mail)
            idle()
            actionButton.tap()
        }
        assertEquals(MainActivity::class.java.name, await { shadowOf(activity).nextStartedActivity }.component?.className)
        assertEquals("Ana", Store.byMail(mail)!!.name)
    }

    @Test
    fun guestSignupLegalLineNamesTheButtonAndOpensTheTermsAndThePrivacyPolicy() {
        val activity = onboarding("signup_steps_enabled" to true)
        activity.viewBinding.signupStepsHome.viewBinding.guest.performClick()
        val legal = OnboardingDropDownFormBinding.bind(page<SignupFormFragment>(sheet(activity))).legalConditionsLabel
        // The guest form's wording differs from the couple's: "legal conditions" where the
        // couple's reads "terms of use".
        assertEquals("By tapping Create account you accept the legal conditions and the privacy policy.", legal.text.toString())
        assertLinksOpenTheTermsAndThePrivacyPolicy(activity, legal)
    }

    @Test
    fun guestSignupsGoogleButtonAsksGoogleForTheAccount() {
        val activity = onboarding("signup_steps_enabled" to true)
        activity.viewBinding.signupStepsHome.viewBinding.guest.performClick()
        // On the guest form the binding's backButton is tapped, and a sign-in request must follow.
        OnboardingDropDownFormBinding.bind(page<SignupFormFragment>(sheet(activity))).backButton.tap()
        assertGoogleSignInStarted(activity)
    }

    /** Google's sign-in is started for its result, request 1000 (GoogleAuthManager.RC_SIGNIN). */
    private fun assertGoogleSignInStarted(activity: OnBoardingActivity) {
        // Reads every activity started for a result until none is left, so the request is found
        // even if others were started before it.
        val requests = generateSequence { shadowOf(activity).nextStartedActivityForResult }.map { it.requestCode }.toList()
        // The message lists all the request codes seen.
        assertTrue(requests.toString(), 1000 in requests)
    }

    @Test
    fun theCouplesCredentialsPagesGoogleButtonAsksGoogleForTheAccount() {
        val activity = onboarding("signup_steps_enabled" to true)
        // The couple's credentials page, reached through the whole sheet, has its own sign-in
        // button.
        SignupFormBinding.bind(page<CredentialsPage>(coupleSheet(activity))).registerButton.tap()
        assertGoogleSignInStarted(activity)
    }

    @Test
    fun guestSignupGetsItsCountryAndCreatesTheAccount() {
        val activity = onboarding("signup_steps_enabled" to true)
        activity.viewBinding.signupStepsHome.viewBinding.guest.performClick()
        val sheet = sheet(activity)
        // On this form secondEditText takes the name, editText the e-mail and thirdEditText the
        // password.
        val form = OnboardingDropDownFormBinding.bind(page<SignupFormFragment>(sheet))
        val mail = "guest-${System.nanoTime()}@example.com"
        form.secondEditText.setText("Marta")
        form.editText.setText(mail)
        form.thirdEditText.setText("Secret12")
        form.dropDown.performClick()
        // The date field opens a DatePickerDialog, which is set and then confirmed with its
        // positive button.
        val date = await { ShadowDialog.getLatestDialog() as? DatePickerDialog }
        date.updateDate(2027, 5, 20)
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        form.secondDropDown.performClick()
        // The city search lives in this page's child fragment manager, and there must be exactly
        // one guest page.
        val guestPage = sheet.childFragmentManager.fragments.filterIsInstance<SignupFormFragment>().single()
        val towns = await { guestPage.childFragmentManager.fragments.filterIsInstance<CitySearchDialogFragment>().firstOrNull() }
        pickFirstTown(towns, "Bog")
        form.legalConditions.checked = true
        // The action button is enabled only once the form is complete, so it is awaited before the
        // tap.
        await { form.actionButton.takeIf { it.componentEnabled } }.tap()

        val next = await { shadowOf(activity).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, next.component?.className)
        val user = Store.byMail(mail)!!
        assertEquals("Marta", user.name)
        assertEquals("Secret12", user.password)
        // No country is chosen on this form, yet the stored user must carry country id 1.
        assertEquals(1, user.countryId)
    }

    /**
     * Types [text] into the search, waits for results and taps the first row.
     */
    private fun pickFirstTown(search: CitySearchDialogFragment, text: String) {
        val views = CitySearchBinding.bind(search.requireView())
        views.searchInput.setText(text)
        // Results come back from a request, so the list is awaited until its adapter holds at
        // least one item.
        val list = await { views.resultsList.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        // The list has items but no row views until it is measured and laid out, here at 1080 by
        // 1920; without that, getChildAt(0) finds nothing to click.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).performClick()
        idle()
    }
}
