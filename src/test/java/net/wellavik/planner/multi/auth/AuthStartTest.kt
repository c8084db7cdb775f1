/*
 * Covers the native sign-in reached from the main screen's more menu when remote flags turn native
 * auth on. nativeLogin seeds the app state through AppStart, launches MainActivity from a splash
 * intent, clicks the menu's login button and builds the AuthActivity that was started. The tests
 * then take the forgot-password path with an unknown email, and switch from login to sign-up to
 * check the legal line and its links. AppStart is started before each test and stopped after it.
 */
package net.wellavik.planner.multi.auth

import android.app.Activity
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import co.com.matrimonio.launcher.R
import com.bravatec.android.lib.design_system.views.gpbutton.GPButton
import com.bravatec.android.lib.design_system.views.gpedittext.GPEditText
import net.wellavik.launcher.presentation.screens.main.MainActivity
import net.wellavik.launcher.presentation.screens.splash.SplashScreenActivity
import net.wellavik.planner.multi.auth.activities.auth.AuthActivity
import net.wellavik.planner.multi.auth.activities.auth.login.LoginFragment
import net.wellavik.planner.multi.auth.activities.auth.register.RegisterFragment
import net.wellavik.planner.multi.auth.databinding.AuthFilterBinding
import net.wellavik.planner.multi.auth.activities.resetpassword.ResetPasswordActivity
import net.wellavik.planner.multi.auth.databinding.AuthScrollBinding
import net.wellavik.testsupport.AppStart
import net.wellavik.testsupport.AppStart.remoteFlags
import net.wellavik.testsupport.AuthFlows.answerNextTrackingScript
import net.wellavik.testsupport.AuthFlows.assertLinksOpenTheTermsAndThePrivacyPolicy
import net.wellavik.testsupport.AuthFlows.await
import net.wellavik.testsupport.AuthFlows.idle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The native sign-in as the main screen opens it with the remote native-auth flags on. */
@RunWith(RobolectricTestRunner::class)
class AuthStartTest {

    @Before
    fun start() = AppStart.start()

    @After
    fun stop() = AppStart.stop()

    /** The main screen's more-menu login, with native auth on: the native login screen. */
    private fun nativeLogin(): AuthActivity {
        // The tutorial is marked as seen and the flags are set before MainActivity is built, so
        // the activity starts with both in place.
        AppStart.tutorialSeen()
        val intent = AppStart.opened(SplashScreenActivity::class.java)
        remoteFlags("native_auth_enabled" to true, "facebook_login_enabled" to true)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle(2)
        // The login click runs inside answerNextTrackingScript, the helper that answers the next
        // tracking-script request.
        answerNextTrackingScript("") {
            main.mainViewModel.getMoreMenuController().getMenuHelper()!!.findViewById<Button>(R.id.loginButton)!!.performClick()
        }
        // Waits until the main activity has started another activity and takes that intent, which
        // must target AuthActivity.
        val auth = await { shadowOf(main).nextStartedActivity }
        assertEquals(AuthActivity::class.java.name, auth.component?.className)
        return Robolectric.buildActivity(AuthActivity::class.java, auth).setup().get().also { idle() }
    }

    @Test
    fun moreMenuLoginOpensTheNativeLoginWhoseForgotPasswordRefusesAnUnknownEmail() {
        val login = nativeLogin()
        // The login form is bound from the single LoginFragment's view; its submit button must be
        // visible.
        val form = AuthScrollBinding.bind(login.supportFragmentManager.fragments.filterIsInstance<LoginFragment>().single().requireView())
        assertEquals(View.VISIBLE, form.submitButton.visibility)
        form.loginResetPassword.performClick()
        // The forgot-password link starts ResetPasswordActivity rather than changing the current
        // screen.
        val resetIntent = shadowOf(login).nextStartedActivity
        assertEquals(ResetPasswordActivity::class.java.name, resetIntent.component?.className)

        val reset = Robolectric.buildActivity(ResetPasswordActivity::class.java, resetIntent).setup().get()
        idle()
        val email = reset.findViewById<GPEditText>(AuthViewIds.resetEmail)!!
        // A nanoTime-based address is one the stub server has never signed up.
        email.setText("nobody-${System.nanoTime()}@example.com")
        // The click goes to the GPButton's first child, the inner view that receives clicks.
        reset.findViewById<GPButton>(AuthViewIds.submit)!!.getChildAt(0).performClick()
        // Waits until the email field shows an error.
        await { email.error }
        assertEquals(reset.getString(R.string.reset_password_email_error), email.error)
        // The screen does not finish with RESULT_OK for an unknown email.
        assertNotEquals(Activity.RESULT_OK, shadowOf(reset).resultCode)
    }

    @Test
    fun theSignUpLegalLineNamesItsButtonAndOpensTheTermsAndThePrivacyPolicy() {
        val auth = nativeLogin()
        val question = AuthScrollBinding.bind(auth.supportFragmentManager.fragments.filterIsInstance<LoginFragment>().single().requireView()).subtitle
        (question.text as Spanned).getSpans(0, question.text.length, ClickableSpan::class.java).single().onClick(question)
        // The switch completes asynchronously, so this waits until a RegisterFragment exists and
        // has a view.
        val register = await { auth.supportFragmentManager.fragments.filterIsInstance<RegisterFragment>().firstOrNull()?.view }
        val legal = AuthFilterBinding.bind(register).tvLegalConditions
        assertEquals("By tapping Sign up you accept the terms and conditions and the privacy policy.", legal.text.toString())
        // The shared helper checks the legal line's terms and privacy links.
        assertLinksOpenTheTermsAndThePrivacyPolicy(auth, legal)
    }
}
