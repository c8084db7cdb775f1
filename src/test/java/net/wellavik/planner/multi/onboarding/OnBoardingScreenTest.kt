/*
 * Runs the onboarding, auth and reset-password screens as real activities under Robolectric
 * against the stub backend, by typing into their views and tapping their buttons. The start method
 * extends the global Koin graph the app has started with the onboarding module and with bindings
 * the screens read, some of them dynamic proxies that answer every call with a fixed value. The
 * onboarding activity is built lazily on first access, after start has run. Each test pairs a user
 * action with await, which advances the main looper and sleeps until a check returns non-null.
 * Outcomes are read from started intents, activity results, shown dialogs, form errors and the
 * cookies the screen holds, and compared with what Store records.
 */
package net.wellavik.planner.multi.onboarding

import android.app.Activity
import com.bravatec.android.lib.base.classes.ViewState
import net.wellavik.core.core_domain_auth.usecases.validateuserregistration.ValidateUserRegistrationInput
import net.wellavik.core.core_domain_user.managers.Cookies
import com.bravatec.android.lib.design_system.views.gpedittext.GPEditText
import net.wellavik.planner.multi.auth.AuthViewIds
import net.wellavik.planner.multi.auth.activities.auth.AuthActivity
import net.wellavik.planner.multi.auth.activities.resetpassword.ResetPasswordActivity
import net.wellavik.planner.multi.auth.activities.auth.login.LoginFragment
import net.wellavik.planner.multi.auth.activities.auth.model.AuthType
import net.wellavik.planner.multi.auth.activities.auth.register.RegisterFragment
import net.wellavik.planner.multi.auth.activities.auth.register.model.Country
import net.wellavik.planner.multi.auth.activities.auth.register.model.RegisterInput
import net.wellavik.planner.multi.auth.activities.auth.register.model.RegisterResult
import net.wellavik.planner.multi.auth.activities.auth.register.model.RegisterState
import net.wellavik.planner.multi.auth.activities.auth.register.viewmodel.RegisterViewModel
import net.wellavik.planner.multi.auth.R as AuthR
import net.wellavik.testsupport.AppStart
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import android.os.Looper
import android.widget.TextView
import com.facebook.internal.FacebookInitProvider
import com.bravatec.android.lib.design_system.views.gpbutton.GPButton
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import com.google.firebase.FirebaseApp
import java.lang.reflect.Proxy
import java.time.Duration
import net.wellavik.core.core_domain_tracking.deeplink.DeepLinkTracker
import net.wellavik.planner.features.city_search.models.City
import net.wellavik.planner.libs.lib_debug_settings.di.debugSettingsModule
import net.wellavik.planner.multi.onboarding.presentation.activities.home.OnBoardingActivity
import net.wellavik.planner.multi.onboarding.presentation.di.createOnboardingModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.BackendServer
import stubs.server.Store

/**
 * The onboarding and sign-in screens as the app starts them (MainApplication's Koin graph), with the onboarding
 * module and the bindings it reads from the launcher's module (not started yet), against the
 * backend replacement.
 */
@RunWith(RobolectricTestRunner::class)
class OnBoardingScreenTest {
    /**
     * Built only when a test first touches it, so the Koin modules from start are already loaded.
     * setup takes it through its lifecycle up to visible, and the idle lets its first posted work
     * and requests run.
     */
    private val activity by lazy { Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get().also { idle() } }

    @Before
    fun start() {
        // The stub server runs for each test here and is stopped again in stop.
        BackendServer.start()
        // The device is online.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        // A capabilities object with internet as its one added capability is set on the active
        // network, so code that checks connectivity finds a connected device.
        val capabilities = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NET_CAPABILITY_INTERNET) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // Robolectric starts no content provider by itself: this one initialises the Facebook SDK.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "co.com.matrimonio.launcher.FacebookInitProvider")
        // loadKoinModules adds these definitions to the global graph that is already started
        // rather than starting a new one, so the app's own definitions remain underneath them.
        loadKoinModules(
            listOf(
                createOnboardingModule(Activity::class.java, null),
                debugSettingsModule("", lazy { error("not read") }, null),
                module {
                    // Empty intents bound under the names the screens look up for the legal-terms
                    // and privacy-policy links.
                    single(named("legalTermsIntent")) { Intent() }
                    single(named("privacyPolicyIntent")) { Intent() }
                    // Both this binding and the onboarding module are given Activity, which is why
                    // the sign-in test expects Activity as the next screen.
                    factory<Class<*>>(named("deepLinkActivity")) { Activity::class.java }
                    // No deep link pending: its URL is empty.
                    single { proxy<DeepLinkTracker>("") }
                    // The AppsFlyer SDK misses an optional class under Robolectric: events go nowhere.
                    single { proxy<AnalyticsUtils>(null) }
                }
            )
        )
    }

    /**
     * Every method called on the proxy returns [answer], whatever its name or arguments, because
     * the handler ignores proxy, method and args.
     */
    private inline fun <reified T> proxy(answer: Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> answer } as T

    @After
    fun stop() {
        // Activities end first, while the Koin graph and the server they use still run. Then Koin
        // is stopped and Firebase's instances are cleared, so the next test's app start builds
        // both anew.
        AppStart.endActivities()
        stopKoin()
        FirebaseApp.clearInstancesForTest()
        BackendServer.stop()
    }

    /**
     * Advances the main looper's clock by two seconds and runs every task posted within that
     * window, delayed ones included.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    /** A tap lands on the button's inner view, as on a device. */
    private fun GPButton.tap() = getChildAt(0).performClick()

    /** Lets the requests and the screen's animations run until [done] holds. */
    private fun <T> await(done: () -> T?): T {
        // At most 100 rounds, each advancing two simulated seconds and sleeping 50 ms of real time
        // for background requests. The first non-null result of [done] is returned; if none comes,
        // the test fails with "timed out".
        repeat(100) {
            idle()
            done()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun signInWithEmailLandsSignedIn() {
        val mail = "login-${System.nanoTime()}@example.com"
        val user = Store.signUp(mail, "secret12")
        // The login view's email and password setters fill the form directly, and the tap sends
        // the sign-in.
        with(activity.viewBinding.login) {
            email = mail
            password = "secret12"
            viewBinding.nextButton.tap()
        }
        // nextStartedActivity stays null until the screen starts one, so await keeps idling until
        // it appears.
        val next = await { shadowOf(activity).nextStartedActivity }
        assertEquals(Activity::class.java.name, next.component?.className)
        // The screen's cookie holder must carry the id Store gave the user, which shows the
        // sign-in cookie was kept.
        assertEquals(user.id.toString(), activity.cookieHolder.cookie?.userId)
    }

    @Test
    fun malformedEmailAndWrongPasswordShowAsTheLoginFormShowsThem() {
        val login = activity.viewBinding.login
        login.email = "not-an-email"
        login.password = "123"
        login.viewBinding.nextButton.tap()
        // takeIf yields the email error only once the password error is also set, so the wait
        // covers both fields.
        await { login.emailError?.takeIf { login.passwordError != null } }
        assertEquals(activity.getString(R.string.androidABAlertLoginInvalidMail), login.emailError)
        assertEquals(activity.getString(R.string.androidABAlertLoginInvalidPassword), login.passwordError)

        // This time both fields are well formed for a real account and only the password is wrong;
        // the refusal shows as a dialog, not as field errors.
        val mail = "wrong-${System.nanoTime()}@example.com"
        Store.signUp(mail, "secret12")
        login.email = mail
        login.password = "not-the-password"
        login.viewBinding.nextButton.tap()
        val dialog = await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        // The dialog's text is read from the platform's standard message view id.
        val message = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
        assertEquals(activity.getString(R.string.androidABAlertLoginInvalidCredentials), message)
    }

    @Test
    fun signUpInTwoStepsLandsSignedIn() {
        val mail = "steps-${System.nanoTime()}@example.com"
        with(activity.viewBinding.registerStep1) {
            name = "Ana"
            email = mail
            password = "Secret12"
            selectedRoleId = "1"
            viewBinding.submitButton.tap()
        }
        // Step 2 is reached when the activity's back stack ends with an entry named
        // REGISTER_VIEW_STEP_2.
        await { activity.backStack.lastOrNull()?.takeIf { it.name == "REGISTER_VIEW_STEP_2" } }
        // the screen's own start load (the countries) preselects the country and clears the town and city when it comes: set after that
        await { activity.viewBinding.registerStep2.country.takeIf { it.isNotEmpty() } }
        with(activity.viewBinding.registerStep2) {
            selectedCountryId = "1"
            selectedCity = City("7", "Town", "3", "Region")
            setDateFromMillis(1_800_000_000_000)
            viewBinding.ivLegalConditions.performClick()
            viewBinding.register.tap()
        }
        val next = await { shadowOf(activity).nextStartedActivity }
        // getBooleanExtra falls back to false when the extra is absent, so the assertion passes
        // only when the screen set it to true.
        assertTrue(next.getBooleanExtra("ONBOARDING_EVENT_REGISTER_SUCCESS", false))
        // The account must exist in Store under the address typed in step 1, and with the step-1
        // name.
        val user = Store.byMail(mail)!!
        assertEquals("Ana", user.name)
        assertEquals(user.id.toString(), activity.cookieHolder.cookie?.userId)
    }

    @Test
    fun authScreenSignsInWithEmailAfterShowingAMalformedOne() {
        val mail = "auth-${System.nanoTime()}@example.com"
        val user = Store.signUp(mail, "secret12")
        // AuthActivity is built on its own; this test never touches the lazy onboarding activity.
        val auth = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        idle()
        // single() fails unless the fragment manager holds exactly one LoginFragment, and binding
        // is non-null only while that fragment's view exists.
        val form = auth.supportFragmentManager.fragments.filterIsInstance<LoginFragment>().single().binding!!
        form.email.setText("not-an-email")
        form.password.setText("secret12")
        form.continueButton.tap()
        idle()
        // One idle is enough for the malformed address to show as the email field's error.
        assertEquals(auth.getString(AuthR.string.auth_login_email_error), form.email.error)

        // The password is unchanged, so the second tap submits a valid form for the signed-up
        // account.
        form.email.setText(mail)
        form.continueButton.tap()
        // Success shows as the activity finishing; after that the result code and the Cookies in
        // the result intent are checked.
        await { auth.takeIf { it.isFinishing } }
        assertEquals(Activity.RESULT_OK, shadowOf(auth).resultCode)
        val cookies = shadowOf(auth).resultIntent.getSerializableExtra("resultAuthCookies") as Cookies
        assertEquals(user.id.toString(), cookies.userId)
    }

    @Test
    fun authRegisterFormChecksThenSignsUpInSteps() {
        // With the isRegister extra set to true, the auth screen opens on its register form, which
        // the next line checks as one RegisterFragment.
        val auth = Robolectric.buildActivity(AuthActivity::class.java, Intent().putExtra("isRegister", true)).setup().get()
        idle()
        assertEquals(1, auth.supportFragmentManager.fragments.filterIsInstance<RegisterFragment>().size)

        // The register screen's steps, through its view model as the auth module builds it.
        val model: RegisterViewModel = GlobalContext.get().get { parametersOf(AuthType.EMAIL, null, null, null) }
        // No role, birth date, country or city is set on the model yet, so all seven checks fail,
        // and the assertion also fixes their order.
        val errors = model.validateFields(name = "A", email = "not-an-email", password = "short")
        assertEquals(
            listOf(RegisterResult.InvalidName::class, RegisterResult.InvalidEmail::class, RegisterResult.InvalidPassword::class,
                RegisterResult.MissingRole::class, RegisterResult.MissingBirthDate::class, RegisterResult.MissingCountry::class,
                RegisterResult.InvalidCity::class),
            errors.map { it::class }
        )
        val mail = "register-${System.nanoTime()}@example.com"
        // Once the four fields the checks need are set, validateFields returns no errors for a
        // valid name, address and password.
        model.role = model.getRoles().first()
        model.birthDate = java.util.Calendar.getInstance()
        model.country = Country("1", "es", "Spain", "")
        model.city = City("7", "Town", "3", "Region")
        assertTrue(model.validateFields(name = "Ana", email = mail, password = "Secret12").isEmpty())
        // Reads the current Content value, or null for any other state, for the awaits below.
        val state = { (model.viewState.value as? ViewState.Content<*>)?.value }
        // The three calls run in order, each awaited on its state: EmailAccepted after
        // validateEmail, Submitting after validate, and Authenticated with cookies after register.
        model.validateEmail(mail)
        await { state().takeIf { it == RegisterState.EmailAccepted } }
        model.validate(ValidateUserRegistrationInput("Ana", mail, "Secret12", "20/06/2027", "1", "7", "3", model.role!!.id, bulletin = true, userAgent = "test"))
        await { state().takeIf { it == RegisterState.Submitting } }
        model.register(
            RegisterInput("Ana", mail, "Secret12", "20/06/2027", "1", "7", "3", model.role, "c1", AuthType.EMAIL,
                acceptTerms = true, acceptNewsletter = false),
            null
        )
        // The cookies must carry the id Store holds for the new address.
        val cookies = await { state() as? RegisterState.Authenticated }.cookies
        assertEquals(Store.byMail(mail)!!.id.toString(), cookies.userId)
    }

    @Test
    fun resetScreenRequestsANewPassword() {
        val mail = "reset-${System.nanoTime()}@example.com"
        Store.signUp(mail, "secret12")
        val reset = Robolectric.buildActivity(ResetPasswordActivity::class.java).setup().get()
        idle()
        // The reset screen's field and button are found through the ids AuthViewIds exposes.
        reset.findViewById<GPEditText>(AuthViewIds.resetEmail)!!.setText(mail)
        reset.findViewById<GPButton>(AuthViewIds.submit)!!.tap()
        // Waits until the result intent carries the email extra, which must equal the typed
        // address; the result code must be RESULT_OK as well.
        await { shadowOf(reset).resultIntent?.getStringExtra("email") }.let { assertEquals(mail, it) }
        assertEquals(Activity.RESULT_OK, shadowOf(reset).resultCode)
    }
}
