/*
 * Exercises the onboarding view model's sign-up, sign-in, address check and password reset against
 * the stub backend, and checks that the onboarding layouts and custom views inflate under the app
 * theme. A private Koin application assembles the HTTP client, the auth and locations modules
 * pointed at one API root, a real preferences provider and proxies that fail on any call, and then
 * the onboarding module. The view model comes from that graph with two more such proxies as
 * parameters. Each test calls a view model method and reads the result through state or content,
 * which idle the main looper until the state leaves HomeState.WaitingAuth. clearState comes
 * between requests so that a later read does not return the earlier result.
 */
package net.wellavik.planner.multi.onboarding

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import com.bravatec.android.lib.base.classes.ViewState
import com.bravatec.android.lib.http_client.httpClientModule
import com.bravatec.android.lib.preferences.providers.PreferencesProvider
import com.bravatec.android.lib.preferences.providers.PreferencesProviderImpl
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import java.lang.reflect.Proxy
import net.wellavik.core.core_domain_auth.di.authModule
import net.wellavik.core.core_domain_auth.usecases.registeruser.RegisterUserInput
import net.wellavik.core.core_domain_auth.usecases.validateuserregistration.ValidateUserRegistrationInput
import net.wellavik.core.core_domain_user.usecases.getrolelist.GetRoleListUseCase
import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.libs.lib_oauth.managers.facebook.FacebookAuthManager
import net.wellavik.libs.lib_oauth.managers.google.GoogleAuthenticator
import net.wellavik.planner.libs.lib_consent.managers.ConsentManager
import net.wellavik.planner.multi.onboarding.databinding.DropDownFormBinding
import net.wellavik.planner.multi.onboarding.databinding.OnboardingCalendarBinding
import net.wellavik.planner.multi.onboarding.databinding.OnboardingDropDownBinding
import net.wellavik.planner.multi.onboarding.databinding.OnboardingMainOptionsBinding
import net.wellavik.planner.multi.onboarding.databinding.OnboardingSwitchFormBinding
import net.wellavik.planner.multi.onboarding.databinding.SignUpFormBinding
import net.wellavik.planner.multi.onboarding.databinding.SignUpMessageBinding
import net.wellavik.planner.multi.onboarding.databinding.SignUpOptionsBinding
import net.wellavik.planner.multi.onboarding.presentation.activities.home.model.AuthError
import net.wellavik.planner.multi.onboarding.presentation.activities.home.model.HomeState
import net.wellavik.planner.multi.onboarding.presentation.activities.home.model.SocialProvider
import net.wellavik.planner.multi.onboarding.presentation.activities.home.viewmodel.OnBoardingViewModel
import net.wellavik.planner.multi.onboarding.presentation.di.createOnboardingModule
import net.wellavik.planner.multi.onboarding.presentation.views.HomeView
import net.wellavik.planner.multi.onboarding.presentation.views.LoginView
import net.wellavik.planner.multi.onboarding.presentation.views.ResetPasswordView
import net.wellavik.planner.multi.onboarding.presentation.views.signupsteps.SignupStepsHomeView
import net.wellavik.core.core_domain_locations.di.createModule as locationsModule
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.BackendServer
import stubs.server.Store

/**
 * Sign-up, sign-in and password reset through the onboarding view model as the onboarding Koin
 * module builds it, with the auth use cases talking to the backend replacement.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnBoardingViewModelTest {
    /**
     * Robolectric's application, used by the preferences provider and as the base context in the
     * inflation test.
     */
    private val app: Application = RuntimeEnvironment.getApplication()

    /** Collaborators that the e-mail jobs never reach: any call fails the test. */
    private inline fun <reified T> unreached(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            throw AssertionError("unexpected call ${T::class.java.simpleName}.${method.name}")
        } as T

    /**
     * Private to the test instance and closed in tearDown, so each test gets fresh singletons.
     */
    private val koin: Koin = koinApplication {
        modules(
            httpClientModule(),
            authModule(API, "1.0", {}, { _, _ -> null }, { _, _, _ -> }, { true }),
            locationsModule(API) { true },
            module {
                // The one working collaborator in this module, backed by the Robolectric
                // application; the other four are failing proxies.
                single<PreferencesProvider> { PreferencesProviderImpl(app) }
                single<AnalyticsUtils> { unreached() }
                single<ConsentManager> { unreached() }
                single<FeatureFlags> { unreached() }
                single<GetRoleListUseCase> { unreached() }
            },
            createOnboardingModule(Activity::class.java, null),
        )
    }.koin

    /**
     * Declared after koin because property initialisers run in order. The two social-login
     * managers are parameters of the view model's definition, and they fail if touched.
     */
    private val viewModel: OnBoardingViewModel = koin.get {
        parametersOf(unreached<FacebookAuthManager>(), unreached<GoogleAuthenticator>())
    }

    @After
    fun tearDown() = koin.close()

    /** Runs the request and the main-thread delivery, then returns the state the screens observe. */
    private fun state(): ViewState? {
        // At most 100 rounds of draining the main looper and sleeping 50 ms. It returns the first
        // non-null state unless that state is Content holding WaitingAuth; after the last round it
        // returns whatever remains, which may be null or still WaitingAuth.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            viewModel.viewState.value?.let { if (it !is ViewState.Content<*> || it.value !is HomeState.WaitingAuth) return it }
            Thread.sleep(50)
        }
        return viewModel.viewState.value
    }

    /**
     * Turns the state into a HomeState. An Error becomes an AssertionError that keeps the error's
     * cause, and any other state, MultipleErrors or null included, also fails the test.
     */
    private fun content(): HomeState = when (val state = state()) {
        is ViewState.Content<*> -> state.value as HomeState
        is ViewState.Error<*> -> throw AssertionError("error ${state.error}", state.error.cause)
        else -> throw AssertionError("state $state")
    }

    @Test
    fun signUpInStepsThenSignedIn() {
        val mail = "couple-${System.nanoTime()}@example.com"
        // After startSignup, validation is expected to end in HomeState.Loading; state() accepts
        // that as a result because it skips only WaitingAuth.
        viewModel.startSignup()
        viewModel.validateRegistration(
            ValidateUserRegistrationInput("Ana", mail, "secret12", "20/06/2027", "1", "7", "3", "1", bulletin = true, userAgent = "test")
        )
        assertEquals(HomeState.Loading, content())

        // clearState comes before each new request because state() returns the first value that
        // isn't WaitingAuth, which could otherwise be the previous step's.
        viewModel.clearState()
        viewModel.registerUser(
            RegisterUserInput(
                name = "Ana", coupleName = "Luis", email = mail, password = "secret12", date = "20/06/2027",
                countryId = "1", townId = "7", regionId = "3", budget = 15000, guests = 120, role = "1",
                userAgent = "test", bulletin = true, customerId = "c1", type = SocialProvider.EmptyProvider.providerName
            )
        )
        // The cast fails unless registration ends in Registered. Store's record must then hold the
        // partner name and guest count sent in the input, and the view model reports being logged
        // in.
        val registered = content() as HomeState.Authenticated.Registered
        val user = Store.byMail(mail)!!
        assertEquals(user.id.toString(), registered.cookies.userId)
        assertEquals("Luis", user.partnerName)
        assertEquals(120, user.guestsCount)
        assertTrue(viewModel.isLoggedIn)

        viewModel.clearState()
        // Logging in again with the new account gives LoggedIn with the same user id.
        viewModel.login(mail, "secret12")
        assertEquals(user.id.toString(), (content() as HomeState.Authenticated.LoggedIn).cookies.userId)
    }

    @Test
    fun formChecksAndWrongPasswordShowAsTheFormsShowThem() {
        // Both fields malformed: the view model reports them together as MultipleErrors, mail
        // first and then password.
        viewModel.login("not-an-email", "123")
        val errors = (state() as ViewState.MultipleErrors<*>).errors
        assertEquals(listOf(AuthError.InvalidMail(), AuthError.InvalidPassword()), errors)

        val mail = "known-${System.nanoTime()}@example.com"
        Store.signUp(mail, "secret12")
        viewModel.clearState()
        // A known address with the wrong password gives a single Error holding NotAuthenticated.
        viewModel.login(mail, "wrong-password")
        assertTrue((state() as ViewState.Error<*>).error is AuthError.NotAuthenticated)

        viewModel.clearState()
        // checkEmail on an address already signed up gives EmailAlreadyInUse.
        viewModel.checkEmail(mail)
        assertTrue((state() as ViewState.Error<*>).error is AuthError.EmailAlreadyInUse)
    }

    @Test
    fun passwordResetIsRequestedForAKnownAddress() {
        val mail = "forgot-${System.nanoTime()}@example.com"
        Store.signUp(mail, "secret12")
        viewModel.resetPassword(mail)
        assertEquals(HomeState.PasswordRecovered(mail), content())

        viewModel.clearState()
        // "nobody" is not a well-formed address, and the reset ends in InvalidMail.
        viewModel.resetPassword("nobody")
        assertTrue((state() as ViewState.Error<*>).error is AuthError.InvalidMail)
    }

    @Test
    fun onboardingScreensInflate() {
        // The theme wrapper lets the layouts' theme attributes resolve against the app theme.
        val context = ContextThemeWrapper(app, co.com.matrimonio.launcher.R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val parent = android.widget.FrameLayout(context)
        // The first four bindings inflate with attachToParent false against one shared parent. The
        // last four use the two-argument inflate, which view binding generates for merge-rooted
        // layouts and which attaches to the parent, so each of them gets its own new FrameLayout.
        assertNotNull(OnboardingMainOptionsBinding.inflate(inflater, parent, false).gettingMarried)
        assertNotNull(OnboardingSwitchFormBinding.inflate(inflater, parent, false).budgetNotDecided)
        assertNotNull(OnboardingCalendarBinding.inflate(inflater, parent, false).calendar)
        assertNotNull(OnboardingDropDownBinding.inflate(inflater, parent, false).dropDown)
        assertNotNull(SignUpFormBinding.inflate(inflater, android.widget.FrameLayout(context)).loginResetPassword)
        assertNotNull(SignUpMessageBinding.inflate(inflater, android.widget.FrameLayout(context)).resetEmail)
        assertNotNull(SignUpOptionsBinding.inflate(inflater, android.widget.FrameLayout(context)).register)
        assertNotNull(DropDownFormBinding.inflate(inflater, android.widget.FrameLayout(context)).flBottomSnackBar)
        // Constructing the custom views is itself the check, since a failing inflation would throw
        // here; LoginView's email setter and getter must also round-trip.
        HomeView(context)
        SignupStepsHomeView(context)
        LoginView(context).apply { email = "ana@example.com" }.also { assertEquals("ana@example.com", it.email) }
        ResetPasswordView(context)
    }

    companion object {
        private const val API = "https://api.portal.example/app_users/2.5/"

        /**
         * The stub server runs once for the whole class, while the Koin graph is built for each
         * test.
         */
        @BeforeClass @JvmStatic fun start() = BackendServer.start()
        @AfterClass @JvmStatic fun stop() = BackendServer.stop()
    }
}
