/*
 * Runs a multi-screen onboarding flow (home, login, two registration steps and a two-step password
 * reset) inside one layout. It slides child views in and out and keeps a stack of OnBoardingScreen
 * values that the back button pops. onCreate inflates the binding and then either hands control to
 * a deferred deep link or calls startOnboarding. startOnboarding connects the view model's
 * viewState to handleError and handleContent and installs click handlers on every child view. User
 * actions pass through runIfNotBusy, which raises the view model's busy flag; animation-end
 * callbacks and state handlers lower it. Registration validates the form first, then on an Empty
 * state downloads any social photo and registers, and on Authenticated tracks, stores cookies and
 * opens the destination activity.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.autofill.AutofillManager
import android.webkit.WebSettings
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.bravatec.android.lib.android.classes.AlertDialogButton
import com.bravatec.android.lib.android.classes.customerUserId
import com.bravatec.android.lib.android.extensions.buildAlertDialog
import com.bravatec.android.lib.android.extensions.download
import com.bravatec.android.lib.android.extensions.getScreenHeight
import com.bravatec.android.lib.android.extensions.getScreenWidth
import com.bravatec.android.lib.android.extensions.hideKeyboard
import com.bravatec.android.lib.android.extensions.hideKeyboardWhenTapOutside
import com.bravatec.android.lib.android.extensions.invisible
import com.bravatec.android.lib.android.extensions.setLocale
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.android.extensions.visible
import com.bravatec.android.lib.android.extensions.visibleOrGone
import com.bravatec.android.lib.android.extensions.visibleOrInvisible
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.ViewState
import com.bravatec.android.lib.base.extensions.toString
import com.bravatec.android.lib.design_system.views.gpdropdown.GPDropDownMode
import com.bravatec.android.lib.design_system.views.gpdropdown.model.DropDownItem
import com.bravatec.android.lib.preferences.providers.PreferencesProvider
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import net.wellavik.core.core_domain_auth.usecases.registeruser.RegisterUserInput
import net.wellavik.core.core_domain_auth.usecases.validateuserregistration.ValidateUserRegistrationInput
import net.wellavik.core.core_domain_tracking.domain.entities.events.NativeDataTracking
import net.wellavik.core.core_domain_user.domain.entities.userprofile.UserRoleType
import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.launcher.environment.providers.EnvironmentUrls
import net.wellavik.libraries.constants.TutorialTracking
import net.wellavik.libs.lib_oauth.extensions.toHighResolutionUrl
import net.wellavik.libs.lib_oauth.managers.callback.ActivityResultRegistry
import net.wellavik.libs.lib_oauth.managers.facebook.FacebookAuthManager
import net.wellavik.libs.lib_oauth.managers.google.GoogleAuthenticator
import net.wellavik.planner.android.deeplink.DeeplinkHandler
import net.wellavik.planner.android.utils.KeyboardHelper
import net.wellavik.planner.features.city_search.CitySearchDialogFragment
import net.wellavik.planner.features.city_search.models.City
import net.wellavik.planner.libs.lib_consent.managers.ConsentManager
import net.wellavik.planner.libs.lib_debug_settings.DebugSettingsStore
import net.wellavik.planner.multi.onboarding.R
import net.wellavik.planner.multi.onboarding.databinding.OnboardingMainBinding
import net.wellavik.planner.multi.onboarding.presentation.activities.home.adapter.OnboardingPagerAdapter
import net.wellavik.planner.multi.onboarding.presentation.activities.home.animations.SlideDirection
import net.wellavik.planner.multi.onboarding.presentation.activities.home.animations.animateIn
import net.wellavik.planner.multi.onboarding.presentation.activities.home.animations.animateOut
import net.wellavik.planner.multi.onboarding.presentation.activities.home.model.AuthError
import net.wellavik.planner.multi.onboarding.presentation.activities.home.model.CookieHolder
import net.wellavik.planner.multi.onboarding.presentation.activities.home.model.Country
import net.wellavik.planner.multi.onboarding.presentation.activities.home.model.HomeState
import net.wellavik.planner.multi.onboarding.presentation.activities.home.model.OnBoardingScreen
import net.wellavik.planner.multi.onboarding.presentation.activities.home.model.SocialProvider
import net.wellavik.planner.multi.onboarding.presentation.activities.home.viewmodel.OnBoardingViewModel
import net.wellavik.planner.multi.onboarding.presentation.bottomsheets.signupsteps.SignupStepsBottomSheet
import net.wellavik.planner.multi.onboarding.presentation.views.HomeView
import net.wellavik.planner.multi.onboarding.presentation.views.LoginView
import net.wellavik.planner.multi.onboarding.presentation.views.RegisterStep1View
import net.wellavik.planner.multi.onboarding.presentation.views.RegisterStep2View
import net.wellavik.planner.multi.onboarding.presentation.views.ResetPasswordView
import net.wellavik.planner.multi.onboarding.presentation.views.signupsteps.SignupStepsHomeView
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import java.io.File
import java.util.Stack
import net.wellavik.planner.multi.onboarding.presentation.activities.home.HomeNavigator.HomeNavigatorHelper
import kotlin.math.abs

@Suppress("TooManyFunctions", "LargeClass")
class OnBoardingActivity : AppCompatActivity(), HomeNavigator, DeeplinkHandler {

    /**
     * Assigned in onCreate before startOnboarding runs. Every method here reads it, so calling any
     * of them before onCreate throws Kotlin's uninitialized-property exception.
     */
    lateinit var viewBinding: OnboardingMainBinding
    /**
     * This class only stores this flag and exposes it through the two HomeNavigator overrides
     * below; it never reads it itself.
     */
    private var navigationPending: Boolean = false
    override fun isNavigationPending() = navigationPending
    override fun setNavigationPending(navigationPending: Boolean) {
        this.navigationPending = navigationPending
    }
    /**
     * Receives every activity result forwarded from onActivityResult.
     */
    val callbackManager: ActivityResultRegistry by inject()
    /**
     * Both auth managers are built with this activity as their parameter. Because inject is lazy,
     * they are created the first time they, or the view model that receives them, are used.
     */
    val facebookManager: FacebookAuthManager by inject { parametersOf(this) }
    val googleManager: GoogleAuthenticator by inject { parametersOf(this) }
    /**
     * Resolving the view model forces facebookManager and googleManager to be created first,
     * because they are passed to it as parameters.
     */
    val viewModel: OnBoardingViewModel by inject { parametersOf(facebookManager, googleManager) }
    /**
     * The activity opened after authentication or skip; it is resolved by name qualifier, like the
     * two intents below and deepLinkActivity.
     */
    val onboardingDestinationActivity: Class<out Activity> by inject(named("onboardingDestinationActivity"))
    val legalTermsIntent: Intent by inject(named("legalTermsIntent"))
    val privacyPolicyIntent: Intent by inject(named("privacyPolicyIntent"))
    val analyticsUtils: AnalyticsUtils by inject()
    val consentManager: ConsentManager by inject()
    val flags: FeatureFlags by inject()
    val cookieHolder: CookieHolder by inject()
    val keyboardHelper: KeyboardHelper by inject()
    val debugSettings: DebugSettingsStore by inject { parametersOf(this) }
    val environmentUrls: EnvironmentUrls by inject()
    val deepLinkActivity: Class<out Activity> by inject(named("deepLinkActivity"))
    /**
     * The top of the stack is the overlay screen currently shown; an empty stack means the home
     * view. pushScreen adds entries and onBackPressed removes them. ghostBack is visible only
     * while the stack is non-empty.
     */
    val backStack = Stack<OnBoardingScreen>()
    /**
     * Read from the flag once, on first access. When it is false, setSkipVisibleOf never changes
     * the top skip button, and the home view gets its own bottom skip instead.
     */
    val skipVisible: Boolean by lazy { flags.isSkipEnabled() }
    override val preferences: PreferencesProvider by inject()

    /**
     * These HomeNavigator overrides and the ones below only apply the helper's accessibility setup
     * for a screen; they do not animate or touch the back stack.
     */
    override fun showHome(binding: OnboardingMainBinding) = HomeNavigatorHelper.setHomeAccessibility(this, binding)

    override fun showLogin(binding: OnboardingMainBinding) = HomeNavigatorHelper.setLoginAccessibility(this, binding)

    override fun showRegisterStep1(binding: OnboardingMainBinding) =
        HomeNavigatorHelper.setRegisterStep1Accessibility(this, binding)

    override fun showRegisterStep2(binding: OnboardingMainBinding) =
        HomeNavigatorHelper.setRegisterStep2Accessibility(this, binding)

    override fun showResetPasswordStep1(binding: OnboardingMainBinding) =
        HomeNavigatorHelper.setResetPasswordStep1Accessibility(this, binding)

    override fun showResetPasswordStep2(binding: OnboardingMainBinding) =
        HomeNavigatorHelper.setResetPasswordStep2Accessibility(this, binding)

    /**
     *  Start onboarding when there is no deeplink to handle.
     */
    fun startOnboarding() {
        // The observer is registered before the child views are wired, so state delivered by the
        // view model is routed to handleContent and handleError from the start.
        observeViewModel()
        prepareUI(viewBinding)

        /* Tracking Google Analytics of entering the onboarding */
        trackOnboardingView()
        if (flags.isConsentEnabled() && consentManager.shouldShowConsent()) {
            consentManager.showConsent(this)
        }
        // One Tap starts enabled here; showLoginView, and showRegisterStep1View for email signup,
        // turn it off again.
        viewModel.setOneTapEnabled(true)
        // Dismisses every DialogFragment currently attached, so onboarding starts with no dialog
        // covering it.
        supportFragmentManager.fragments.filterIsInstance<DialogFragment>().forEach { it.dismiss() }
    }

    fun handleError(throwable: Throwable) {
        // The busy flag, the provider loading indicators and both form spinners are reset before
        // any branch runs, so the UI is usable again whatever the error type. Error types not
        // listed below get only this reset.
        viewModel.setBusy(false)
        setLoadingOf(null)
        with(viewBinding) {
            registerStep1.hideLoading()
            registerStep2.hideLoading()
        }
        when (throwable) {
            is AuthError.InvalidMail -> viewBinding.login::emailError.set(
                getString(R.string.androidABAlertLoginInvalidMail)
            )
            is AuthError.InvalidPassword -> viewBinding.login::passwordError.set(
                getString(R.string.androidABAlertLoginInvalidPassword)
            )
            is AuthError.NotAuthenticated -> buildAlertDialog(
                messageRes = R.string.androidABAlertLoginInvalidCredentials,
                positiveButton = AlertDialogButton(R.string.androidABAcceptText)
            ).show()
            is AuthError.TooManyLoginAttempts -> buildAlertDialog(
                messageRes = R.string.androidABAlertLoginTooManyRequestsMail,
                positiveButton = AlertDialogButton(R.string.androidABAcceptText)
            ).show()
            is AuthError.EmailNotValidated -> buildAlertDialog(
                messageRes = R.string.androidABSignUpError,
                positiveButton = AlertDialogButton(R.string.androidABAcceptText)
            ).show()
            is AuthError.EmailInvalid -> {
                // Registration email problems appear inline on the step 1 form instead of in a
                // dialog.
                viewBinding.registerStep1.emailError = getString(R.string.onboarding_error_email_invalid)
            }
            is AuthError.EmailAlreadyInUse -> buildAlertDialog(
                messageRes = R.string.androidABAlertRegisterEmailInUseText,
                negativeButton = AlertDialogButton(R.string.androidABAcceptText),
                positiveButton = AlertDialogButton(R.string.androidABAlertLoginText) { _, _ ->
                    onSignupErrorAction()
                }
            ).show()
            is AuthError.UserNotRegistered -> buildAlertDialog(
                messageRes = R.string.androidABSignUpError,
                positiveButton = AlertDialogButton(R.string.androidABAcceptText)
            ).show()
            is AuthError.GoogleOneTapError -> {
                (throwable as? AuthError.GoogleOneTapError.Dismissed)?.let {
                    // Only a dismissed One Tap prompt is tracked, and isLogin picks the login or
                    // signup event. Other One Tap errors are silent.
                    analyticsUtils.trackInWebView(
                        if (it.isLogin) {
                            "ga_trackEventAll('LoginTracking', 'a-click', 'd-mobile_app+s-onboarding+i-close-onetap+native', 0, 1);"
                        } else {
                            "ga_trackEventAll('SignUpTracking', 'a-click', 'd-mobile_app+s-onboarding+i-close-onetap+native', 0, 1);"
                        }
                    )
                }
            }
            is AuthError.RegistrationNotValidated -> buildAlertDialog(
                messageRes = R.string.androidABSignUpError,
                positiveButton = AlertDialogButton(R.string.androidABAcceptText)
            ).show()
            is ErrorResponse.NoInternet -> buildAlertDialog(
                messageRes = R.string.androidABNoInternetAlertText,
                positiveButton = AlertDialogButton(R.string.androidABAcceptText)
            ).show()
            is ErrorResponse.Unexpected -> buildAlertDialog(
                messageRes = R.string.androidABSignUpError,
                positiveButton = AlertDialogButton(R.string.androidABAcceptText)
            ).show()
        }
    }

    /**
     * An index of -1 leaves no item checked. Tapping an item calls onSelected with its index and
     * then closes the dialog. A null callback only closes it.
     */
    fun showSingleChoiceDialog(items: Array<String>, selectedIndex: Int, onSelected: ((Int) -> Unit)?) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(null)
        builder.setSingleChoiceItems(items, selectedIndex) { dialog, which ->
            onSelected?.invoke(which)
            dialog.dismiss()
        }
        builder.create().show()
    }

    fun handleContent(content: HomeState) {
        // Clears provider loading first; the WaitingAuth branch turns it on again for the provider
        // that is still pending.
        setLoadingOf(null)
        // These two One Tap events are shared by the SocialAccountNotRegistered and
        // Authenticated.LoggedIn branches. A GoogleConsent with consent true selects the login
        // event, and false selects the signup event.
        val signUpOneTapEvent =
            "ga_trackEventAll('SignUpTracking', 'a-click', 'd-mobile_app+s-onboarding+dt-google-onetap+native', 0, 1);"
        val loginOneTapEvent =
            "ga_trackEventAll('LoginTracking', 'a-click', 'd-mobile_app+s-onboarding+dt-google-onetap+native', 0, 1);"
        when (content) {
            is HomeState.WaitingAuth -> {
                setLoadingOf(content.authType)
            }
            is HomeState.SocialAccountNotRegistered -> {
                (content.authType as? SocialProvider.GoogleProvider.GoogleConsent)?.let {
                    // Tracks only when the social provider is a GoogleConsent; other providers
                    // fall through without an event.
                    analyticsUtils.trackInWebView(if (it.consent) loginOneTapEvent else signUpOneTapEvent)
                }

                with(viewBinding.registerStep1) {
                    // Prefills step 1 with what the social account returned; missing values become
                    // empty strings.
                    name = content.userInfo.name.orEmpty()
                    email = content.userInfo.email.orEmpty()

                    // takeIf avoids peek on an empty Stack, which throws. If login is on top, it
                    // is popped first, so step 1 is not stacked above login.
                    if (backStack.takeIf { it.isNotEmpty() }?.peek() == OnBoardingScreen.LOGIN_VIEW) {
                        onBackPressed()
                    }
                    setSkipVisibleOf(false)
                    // Busy is cleared only when the step 1 slide-in animation finishes.
                    showRegisterStep1View(this, onEnd = { viewModel.setBusy(false) })
                }
            }
            is HomeState.PasswordRecovered -> {
                viewBinding.login.email = content.email
                // After the transition, pushScreen with ignoreLast swaps the top entry. For
                // example, [LOGIN_VIEW, RESET_PASSWORD_VIEW_STEP_1] becomes [LOGIN_VIEW,
                // RESET_PASSWORD_VIEW_STEP_2], so one back press returns to login.
                viewBinding.resetPassword.playStep1ToStep2Transition {
                    HomeNavigatorHelper.setResetPasswordStep2Accessibility(this@OnBoardingActivity, viewBinding)
                    pushScreen(OnBoardingScreen.RESET_PASSWORD_VIEW_STEP_2, true)
                    viewModel.setBusy(false)
                }
                analyticsUtils.trackInWebView("ga_trackEventAll('LoginTracking', 'a-submit', 'd-mobile_app+s-onboarding+dt-forgotpass+native', 0, 1);")
            }
            is HomeState.Idle -> {
                // region Autofill
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // AutofillManager.commit ends the current autofill context, so the platform
                    // can offer to save the credentials just typed. It exists only from API 26.
                    getSystemService(AutofillManager::class.java)?.commit()
                }
                // endregion

                val binding = viewBinding
                // In this flow Idle moves the user from step 1 to step 2. The step 1 email and
                // password are handed to the view model before leaving the form.
                viewModel.saveCredentials(
                    binding.registerStep1.email,
                    binding.registerStep1.password
                )

                binding.registerStep1.hideLoading()
                // The step 2 accessibility setup runs only after the animation ends, together with
                // clearing busy.
                showRegisterStep2ViewNow(binding.registerStep2, onEnd = {
                    viewModel.setBusy(false)
                    HomeNavigatorHelper.setRegisterStep2Accessibility(this@OnBoardingActivity, binding)
                })

                analyticsUtils.trackInWebView("ga_trackEventAll('SignUpTracking', 'a-click', 'd-mobile_app+s-onboarding+o-step1+i-next+native', 0, 1);")
                // A second event records which register variant is active, based on the register
                // V1 flag.
                analyticsUtils.trackInWebView(
                    if (flags.isRegisterV1Enabled()) {
                        "ga_trackEventAll('SignUpTracking', 'a-click', 'd-mobile_app+s-onboarding+o-step1-v1+i-next+native', 0, 1);"
                    } else {
                        "ga_trackEventAll('SignUpTracking', 'a-click', 'd-mobile_app+s-onboarding+o-step1-cv+i-next+native', 0, 1);"
                    }
                )
            }
            is HomeState.CountriesReceived -> {
                // Countries that come from a fresh load, not from memory, get a default selection
                // matching the country_id string resource.
                if (!content.fromMemory) {
                    preselectCountry(content.countries)
                }
                // Loads made at start only preselect. Otherwise a picker opens with the current
                // selection checked, or nothing checked when the view model has no index (null
                // becomes -1).
                if (!content.calledAtStart) {
                    val items = content.countries.map { it.desc }.toTypedArray()
                    val selectedIndex = viewModel.getSelectedCountryIndex()
                    showSingleChoiceDialog(items, selectedIndex ?: -1) { position ->
                        selectCountry(position)
                    }
                }
            }
            is HomeState.Empty -> {
                // Empty is the signal to finish signup: it optionally downloads the social photo,
                // then calls registerUser.
                downloadPhotoAndRegister()
            }
            is HomeState.Authenticated -> {
                viewModel.setBusy(false)
                setLoadingOf(null)
                viewBinding.registerStep2.hideLoading()
                // Marks onboarding completed before tracking and navigation, so it is recorded
                // even though this activity finishes at the end of the branch.
                viewModel.markOnboardingCompleted()

                // Tracking
                val event = when (content) {
                    is HomeState.Authenticated.LoggedIn ->
                        "ga_trackEventAll('LoginTracking', 'a-submit', 'd-mobile_app+s-onboarding+dt-login+native', 0, 1);"
                    is HomeState.Authenticated.Registered ->
                        "ga_trackEventAll('SignUpTracking', 'a-submit', 'd-mobile_app+s-onboarding+o-step2+i-signup+native', 0, 1);"
                }
                analyticsUtils.trackInWebView(event)

                // Kept aside because it is needed again when extras are added to the destination
                // intent.
                val registered = content is HomeState.Authenticated.Registered

                // New Tracking
                val signUpTracking: String? = when ((content as? HomeState.Authenticated.Registered)?.authType) {
                    is SocialProvider.FacebookProvider -> "ga_trackEventAll('SignUpTracking', 'a-run', 'd-mobile_app_native+s-onboarding_fb', 0, 1);"
                    is SocialProvider.GoogleProvider -> "ga_trackEventAll('SignUpTracking', 'a-run', 'd-mobile_app_native+s-onboarding_google', 0, 1);"
                    is SocialProvider.EmptyProvider -> "ga_trackEventAll('SignUpTracking', 'a-run', 'd-mobile_app_native+s-onboarding', 0, 1);"
                    else -> null
                }
                signUpTracking?.let {
                    analyticsUtils.trackInWebView(it)
                }

                // Google One tap Tracking
                ((content as? HomeState.Authenticated.LoggedIn)?.authType as? SocialProvider.GoogleProvider.GoogleConsent)?.let {
                    analyticsUtils.trackInWebView(if (it.consent) loginOneTapEvent else signUpOneTapEvent)
                }

                // Analytics track Login/Sign Up
                val signType = when (content) {
                    is HomeState.Authenticated.LoggedIn -> when (content.authType) {
                        is SocialProvider.FacebookProvider -> "login facebook"
                        is SocialProvider.GoogleProvider -> "login google"
                        is SocialProvider.EmptyProvider -> "login form"
                    }
                    is HomeState.Authenticated.Registered -> {
                        // Registrations send these two extra events before the provider-specific
                        // one.
                        analyticsUtils.track("registro")
                        analyticsUtils.track("onboarding_register_success")
                        when (content.authType) {
                            is SocialProvider.FacebookProvider -> "registro facebook"
                            is SocialProvider.GoogleProvider -> "registro google"
                            is SocialProvider.EmptyProvider -> "registro form"
                        }
                    }
                }
                analyticsUtils.track(signType)

                // region Cookie
                cookieHolder.cookie = content.cookies
                // endregion

                val intent = Intent(this, onboardingDestinationActivity)
                // Only registrations pass the success flag and the name typed in step 1 to the
                // destination; logins start it with no extras.
                if (registered) {
                    intent.putExtra("ONBOARDING_EVENT_REGISTER_SUCCESS", true)
                    intent.putExtra("ONBOARDING_EVENT_REGISTER_USER_NAME", viewBinding.registerStep1.name)
                }
                startActivity(intent)
                // Finishing removes onboarding from the task, so back from the destination does
                // not return here.
                finish()
            }
            is HomeState.Loading -> {
                // Besides the global loading overlay that observeViewModel shows for this state,
                // this shows the step 1 form spinner.
                viewBinding.registerStep1.showLoading()
            }
            is HomeState.Error -> {
                viewBinding.registerStep2.showLoading()
            }
        }
    }

    /**
     * Animates [toView] out of the screen.
     */
    fun showViewAnimated(
        toView: View,
        fromDirection: SlideDirection = SlideDirection.BOTTOM,
        fade: Boolean = true,
        onEnd: (() -> Unit)? = null
    ) = animateView(toView, fromDirection, fade, onEnd)

    /**
     * Step 1 is restored before sliding out, so the next showResetPasswordView starts from step 1
     * even if the user was on step 2. Busy clears when the animation ends.
     */
    fun hideResetPassword() {
        with(viewBinding) {
            resetPassword.prepareStep1ToShow()
            showViewAnimated(resetPassword, SlideDirection.BOTTOM, onEnd = { viewModel.setBusy(false) })
        }
    }

    /**
     * Track onboarding view
     */
    fun trackOnboardingView() {
        // The tracking page URL is the environment's web base URL with a fixed path appended.
        val trackingUrl = environmentUrls.webBaseUrl + "/app-tracking.php"
        val tracking = TutorialTracking
        val customDimensions = tracking.dimensions
        val contentGroups = tracking.contentGroups
        // The tracker receives the JavaScript produced by NativeDataTracking from the page name,
        // URLs and the TutorialTracking dimensions and content groups.
        analyticsUtils.trackInWebView(
            NativeDataTracking(
                "Onboarding",
                trackingUrl,
                "app-onboarding.php",
                "/mobile_app/tutorial",
                customDimensions,
                contentGroups
            ).javascript
        )
    }

    /**
     * A position the view model cannot resolve returns null and changes nothing. Otherwise the
     * country name and id are written to step 2, and town and city are cleared because the city
     * search is filtered by the chosen country.
     */
    fun selectCountry(position: Int) {
        val country = viewModel.getCountry(position)
        if (country != null) {
            with(viewBinding.registerStep2) {
                this.country = country.desc
                selectedCountryId = country.id
                town = ""
                selectedCity = null
            }
            viewModel.setSelectedCountryIndex(position)
        }
    }

    /**
     * Reads both steps into a validation request. The wedding date is formatted with two-digit day
     * and month and a four-digit year separated by slashes, or is empty when no date is picked.
     * Missing ids also become empty strings. Social tokens are not sent here; registerUser adds
     * them later.
     */
    fun validateRegistration() {
        val name = viewBinding.registerStep1.name
        val email = viewBinding.registerStep1.email
        val password = viewBinding.registerStep1.password
        val weddingDate = viewBinding.registerStep2.dateSelected?.time?.toString("dd/MM/yyyy").orEmpty()
        val countryId = viewBinding.registerStep2.selectedCountryId.orEmpty()
        val cityId = viewBinding.registerStep2.selectedCity?.id.orEmpty()
        val region = viewBinding.registerStep2.selectedCity?.region.orEmpty()
        val roleId = viewBinding.registerStep1.selectedRoleId.orEmpty()
        val photoUrl = viewModel.getPhotoUrl()
        // getDefaultUserAgent returns a non-null string; the elvis only guards the platform type.
        val userAgent = WebSettings.getDefaultUserAgent(this) ?: ""
        val newsLetterChecked = viewBinding.registerStep2.newsLetterChecked
        val input = ValidateUserRegistrationInput(
            name,
            email,
            password,
            weddingDate,
            countryId,
            cityId,
            region,
            roleId,
            photoUrl,
            newsLetterChecked,
            userAgent
        )
        viewModel.validateUserRegistration(input)
    }

    /**
     * Wires every child view once per activity instance. Each form view's setup is posted, so it
     * runs on a later main-thread pass after the binding root has been set as the content view.
     */
    fun prepareUI(binding: OnboardingMainBinding) {
        with(binding) {
            // ViewPager logic
            with(viewPager) {
                adapter = OnboardingPagerAdapter()
                // false keeps the normal drawing order. transformPage then overrides the default
                // horizontal slide with a fade.
                setPageTransformer(false) { page, position -> transformPage(page, position) }
            }
            // Back button
            ghostBack.setSafeOnClickListener {
                // Hides the keyboard after the pop, so a field focused on the closed screen does
                // not leave it open.
                onBackPressed()
                this@OnBoardingActivity.hideKeyboard(root)
            }

            // Margins are recalculated from the system window insets whenever the root receives
            // them.
            root.setOnApplyWindowInsetsListener { _, insets ->
                applyWindowInsets(binding, insets)
            }

            // Skip button
            with(skip) {
                // Invisible rather than gone, so the header keeps its layout when skip is
                // disabled.
                visibleOrInvisible(skipVisible)
                setSafeOnClickListener { goBackFromSkip() }
            }

            // The flag chooses which home variant is shown. Both are still set up, so either can
            // work if it becomes visible.
            val signupStepsEnabled = flags.isSignupStepsEnabled()
            with(home) {
                visibleOrGone(!signupStepsEnabled)
                post { setupHomeView(this) }
            }
            with(signupStepsHome) {
                visibleOrGone(signupStepsEnabled)
                post { setupSignupStepsView(this) }
            }
            login.post { setupLoginView(login) }
            resetPassword.post { setupResetPasswordView(resetPassword) }
            registerStep1.post { setupRegisterStep1View(registerStep1) }
            registerStep2.post { setupRegisterStep2View(registerStep2) }
        }

        // Hide soft keyboard when tapping outside any view != EditText
        hideKeyboardWhenTapOutside(viewBinding.root)
    }

    /**
     * The social buttons call the view model directly. Busy stays set until handleContent or
     * handleError clears it. Email and login open their screens and clear busy when the slide-in
     * ends.
     */
    fun setupHomeView(view: HomeView) {
        HomeNavigatorHelper.setHomeAccessibility(this@OnBoardingActivity, viewBinding)
        // region Login/Register setup
        view.onFacebookClick = {
            runIfNotBusy { viewModel.loginWithFacebook() }
        }
        view.onGoogleClick = {
            runIfNotBusy { viewModel.loginWithGoogle() }
        }
        view.onEmailClick = {
            runIfNotBusy {
                setSkipVisibleOf(false)
                showRegisterStep1View(viewBinding.registerStep1, onEnd = { viewModel.setBusy(false) })
            }
        }
        view.onLoginClick = {
            runIfNotBusy {
                setSkipVisibleOf(false)
                HomeNavigatorHelper.setLoginAccessibility(this@OnBoardingActivity, viewBinding)
                showLoginView(viewBinding.login, onEnd = { viewModel.setBusy(false) })
            }
        }
        // endregion

        view.showBottomSkip = !skipVisible
        view.onSkipClick = { goBackFromSkip() }
        view.facebookLoginEnabled = flags.isFacebookLoginEnabled()
    }

    /**
     * Hiding without fade moves the login view off screen at start; showLoginView slides it back
     * in.
     */
    fun setupLoginView(view: LoginView) {
        showViewAnimated(view, fade = false)
        view.onFacebookClick = {
            runIfNotBusy { viewModel.loginWithFacebook() }
        }
        view.onGoogleClick = {
            runIfNotBusy { viewModel.loginWithGoogle() }
        }
        view.onSubmitClick = {
            runIfNotBusy { viewModel.login(view.email, view.password) }
        }
        view.onResetPasswordClick = {
            runIfNotBusy {
                showResetPasswordView(viewBinding.resetPassword, onEnd = { viewModel.setBusy(false) })
            }
        }
        // Back runs first and pops login while not busy; then runIfNotBusy opens step 1. This way
        // login does not stay under the registration screen.
        view.onRegisterClick = {
            onBackPressed()
            runIfNotBusy {
                setSkipVisibleOf(false)
                showRegisterStep1View(viewBinding.registerStep1, onEnd = { viewModel.setBusy(false) })
            }
        }
        view.onCancelClick = {
            onBackPressed()
        }
        view.facebookLoginEnabled = flags.isFacebookLoginEnabled()
    }

    /**
     * Hidden off screen without fade at start. The role hints and the default dropdown choice
     * depend on the roles flag. With the flag off, both hints use the generic role hint and no
     * role is preselected.
     */
    fun setupRegisterStep1View(view: RegisterStep1View) {
        showViewAnimated(view, fade = false)

        // Roles
        val leftHint = getString(
            R.string.androidABROL0107Bride.takeIf { flags.isRolesEnabled() } ?: R.string.register_form_role_hint
        )
        val rightHint = getString(
            R.string.androidABROL0102Groom.takeIf { flags.isRolesEnabled() } ?: R.string.register_form_role_hint
        )
        view.roleHint = Pair(leftHint, rightHint)

        // With roles disabled, takeIf yields null, so the dropdown opens with no default id.
        val defaultRoleId = viewModel.getRoles().takeIf { flags.isRolesEnabled() }
            ?.find { it.id == UserRoleType.BRIDE.value }
            ?.id

        val items = viewModel.getRoles().map { DropDownItem(it.id, it.description) }
        view::roleDropDown.set(
            GPDropDownMode.Dialog(defaultRoleId, items) { item ->
                view.selectedRoleId = item.id
                // Stores the index of the chosen role in the view model's list; it is -1 if the id
                // is no longer found there.
                viewModel.setSelectedRoleIndex(viewModel.getRoles().indexOfFirst { it.id == item.id })
            }
        )

        // Register flow start click
        view.onNextClicked = {
            runIfNotBusy { viewModel.checkEmail(view.email) }
        }
        view.onCancelClicked = { onBackPressed() }
        // Goes back and then opens login, the same path as the email-in-use dialog.
        view.onLoginClicked = {
            onSignupErrorAction()
            HomeNavigatorHelper.setLoginAccessibility(this@OnBoardingActivity, viewBinding)
        }
    }

    /**
     * Hidden off screen without fade at start. Hints, date requirement and checkbox visibility are
     * fixed here. The legal terms checkbox is always shown and the newsletter checkbox is always
     * hidden.
     */
    fun setupRegisterStep2View(view: RegisterStep2View) {
        showViewAnimated(view, fade = false)

        // Register address hints
        val leftHint = getString(
            R.string.androidABAppInitialTownTitle.takeIf { flags.isLocationHintEnabled() }
                ?: R.string.register_form_town_hint
        )
        val rightHint = getString(
            R.string.androidABAppInitialCountryTitle.takeIf { flags.isLocationHintEnabled() }
                ?: R.string.register_form_town_hint
        )
        view.locationHint = Pair(leftHint, rightHint)

        view.dateOptional = flags.isWeddingDateOptional()
        view.checkLegalVisible = true
        view.newsLetterVisible = false

        view.onLegalTermsClicked = {
            startActivity(legalTermsIntent)
            analyticsUtils.trackInWebView(
                "ga_trackPageviewAll('app-onboardingCondiciones.php', '', '/mobile_app/common/legal');"
            )
        }
        view.onPrivacyPolicyClicked = {
            startActivity(privacyPolicyIntent)
            analyticsUtils.trackInWebView(
                "ga_trackPageviewAll('app-onboardingPolitica.php', '', '/mobile_app/common/privacy');"
            )
        }

        // Country selection
        view.onCountryClicked = {
            runIfNotBusy { viewModel.loadCountries() }
        }

        // City selection
        view.onTownClicked = {
            runIfNotBusy { showCitySearch(view.selectedCountryId) }
        }

        // Register sign up end click
        view.onRegisterClicked = {
            runIfNotBusy { validateRegistration() }
        }

        // Register step 2 back click
        view.onBackClicked = {
            onBackPressed()
            analyticsUtils.trackInWebView(
                "ga_trackEventAll('SignUpTracking', 'a-click', 'd-mobile_app+s-onboarding+o-step2+i-goback+native', 0, 1);"
            )
        }
    }

    /**
     * Hides the view off screen from the bottom without fade; it slides in only through
     * showResetPasswordView.
     */
    fun setupResetPasswordView(view: ResetPasswordView) {
        showViewAnimated(view, SlideDirection.BOTTOM, false)

        view.onResetPasswordClicked = { email ->
            runIfNotBusy { viewModel.resetPassword(email) }
        }
        view.onCancelClicked = { onBackPressed() }
        view.onBackClicked = { onBackPressed() }
    }

    /**
     * Both role buttons open the same bottom sheet with a different initial screen. The sheet's
     * dismiss callback clears busy.
     */
    fun setupSignupStepsView(view: SignupStepsHomeView) {
        view.onGettingMarriedClicked = {
            runIfNotBusy {
                showSignupStepsBottomSheet(SignupStepsBottomSheet.Factory, SignupStepsBottomSheet.InitialScreen.GETTING_MARRIED)
            }
        }
        view.onImGuestClicked = {
            runIfNotBusy {
                showSignupStepsBottomSheet(SignupStepsBottomSheet.Factory, SignupStepsBottomSheet.InitialScreen.GUEST)
            }
        }
        // This does not go through runIfNotBusy, but busy is still cleared when the login
        // animation ends.
        view.onLoginClicked = {
            val binding = viewBinding
            binding.skip.invisible()
            HomeNavigatorHelper.setLoginAccessibility(this@OnBoardingActivity, binding)
            showLoginView(binding.login, onEnd = { viewModel.setBusy(false) })
            analyticsUtils.trackInWebView("ga_trackEventAll('LoginTracking', 'a-click', 'd-mobile_app+s-onboarding+dt-login+native', 0, 1);")
        }
    }

    /**
     * With ignoreLast the current top is replaced instead of stacked. It needs a non-empty stack,
     * because Stack.pop on an empty stack throws.
     */
    fun pushScreen(screen: OnBoardingScreen, ignoreLast: Boolean = false) {
        if (ignoreLast) backStack.pop()
        backStack.push(screen)
        // Back button
        viewBinding.ghostBack.visibleOrGone(backStack.isNotEmpty())
    }

    /**
     * The locale comes from the locale_language and locale_country string resources. It is applied
     * to the base context before super, so the activity wraps the context that carries the change.
     */
    override fun attachBaseContext(base: Context) {
        val language = base.getString(R.string.locale_language)
        val country = base.getString(R.string.locale_country)
        base.setLocale(language, country)
        super.attachBaseContext(base)
    }

    /**
     * Builds the final signup request from both steps plus social data. Facebook id and token are
     * sent only for a Facebook provider, and the token is sent as Google token only for a Google
     * provider. For example, a Google signup sends null Facebook fields and an email signup sends
     * null tokens. The optional file is sent as the avatar.
     */
    fun registerUser(file: File? = null) {
        val binding = viewBinding
        val name = binding.registerStep1.name
        val email = binding.registerStep1.email
        val password = binding.registerStep1.password
        val weddingDate = binding.registerStep2.dateSelected?.time?.toString("dd/MM/yyyy").orEmpty()
        val countryId = binding.registerStep2.selectedCountryId.orEmpty()
        val cityId = binding.registerStep2.selectedCity?.id.orEmpty()
        val region = binding.registerStep2.selectedCity?.region.orEmpty()
        val roleId = binding.registerStep1.selectedRoleId.orEmpty()
        val photoUrl = viewModel.getPhotoUrl()
        val userAgent = WebSettings.getDefaultUserAgent(this) ?: ""
        val newsLetterChecked = binding.registerStep2.newsLetterChecked
        val customerUserId = customerUserId().orEmpty()
        val socialToken = viewModel.getSocialToken()
        val socialUserId = viewModel.getSocialUserId()
        val provider = viewModel.getAuthProvider().providerName
        val facebook = viewModel.getAuthProvider() is SocialProvider.FacebookProvider
        val input = RegisterUserInput(
            name = name,
            email = email,
            password = password,
            date = weddingDate,
            countryId = countryId,
            townId = cityId,
            regionId = region,
            role = roleId,
            facebookId = socialUserId.takeIf { facebook },
            userAgent = userAgent,
            bulletin = newsLetterChecked,
            customerId = customerUserId,
            facebookToken = socialToken.takeIf { facebook },
            googleToken = socialToken.takeIf { viewModel.getAuthProvider() is SocialProvider.GoogleProvider },
            type = provider,
            avatar = file
        )
        viewModel.registerUser(input)
    }

    /**
     * Runs [action] unless a previous action is still in progress.
     */
    fun runIfNotBusy(preventSpam: Boolean = true, action: () -> Unit) {
        if (!viewModel.isBusy()) {
            if (preventSpam) viewModel.setBusy(true)
            action()
        }
    }

    /**
     * A picked city fills the town text and the selected city on step 2. The second callback
     * clears busy when the search ends.
     */
    fun showCitySearch(countryId: String?) {
        CitySearchDialogFragment.newInstance(countryId.orEmpty(), { city: City ->
            viewBinding.registerStep2.town = city.desc
            viewBinding.registerStep2.selectedCity = city
        }, { viewModel.setBusy(false) }).show(supportFragmentManager, "javaClass")
    }

    /**
     * Selects the first country whose id equals the country_id resource. If there is no match,
     * nothing is selected.
     */
    fun preselectCountry(countries: List<Country>) {
        val countryId = getString(R.string.country_id)
        for (index in countries.indices) {
            if (countries[index].id == countryId) {
                selectCountry(index)
                break
            }
        }
    }

    /**
     * Passing null clears the loading state on both the home and login views; a provider shows it
     * for that provider.
     */
    fun setLoadingOf(provider: SocialProvider?) {
        with(viewBinding) {
            home.setLoading(provider)
            login.setLoading(provider)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * onBackPressed event
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        runIfNotBusy(false) {
            val binding = viewBinding
            when (backStack.takeIf { it.isNotEmpty() }?.pop()) {
                OnBoardingScreen.LOGIN_VIEW -> {
                    binding.login.clearFields()
                    setSkipVisibleOf(true)
                    showViewAnimated(binding.login)
                    HomeNavigatorHelper.setHomeAccessibility(this@OnBoardingActivity, binding)
                }
                OnBoardingScreen.REGISTER_VIEW_STEP_1 -> {
                    analyticsUtils.trackInWebView("ga_trackEventAll('SignUpTracking', 'a-click', 'd-mobile_app+s-onboarding+o-step1+i-close+native', 0, 1);")
                    // Leaving step 1 also discards the view model's registration data and role
                    // choice, so a new signup starts clean.
                    viewModel.resetRegistration()
                    viewModel.setSelectedRoleIndex(null)
                    setSkipVisibleOf(true)
                    with(binding.registerStep1) {
                        reset()
                        clearErrors()
                        showViewAnimated(this)
                    }
                    HomeNavigatorHelper.setHomeAccessibility(this@OnBoardingActivity, binding)
                }
                OnBoardingScreen.REGISTER_VIEW_STEP_2 -> {
                    hideRegisterStep2()
                    HomeNavigatorHelper.setRegisterStep1Accessibility(this@OnBoardingActivity, binding)
                }
                OnBoardingScreen.RESET_PASSWORD_VIEW_STEP_1 -> {
                    hideResetPassword()
                    HomeNavigatorHelper.setLoginAccessibility(this@OnBoardingActivity, binding)
                }
                OnBoardingScreen.RESET_PASSWORD_VIEW_STEP_2 -> {
                    showViewAnimated(binding.resetPassword)
                    HomeNavigatorHelper.setLoginAccessibility(this@OnBoardingActivity, binding)
                }
                else -> {
                    super.onBackPressed()
                }
            }
            // Updates the back button from the stack after the pop.
            binding.ghostBack.visibleOrGone(backStack.isNotEmpty())
        }
    }

    /**
     * The binding must exist before the flag check, because both branches use viewBinding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = OnboardingMainBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        if (flags.isDeferredDeepLinkEnabled()) {
            // With deferred deep links enabled, a valid link is tracked with its URL and opens
            // deepLinkActivity with its data. The trailing lambda falls back to normal onboarding.
            handleDeeplink({ url, data ->
                analyticsUtils.track("onboarding_valid_ddl", mapOf("url" to url))
                openDestination(deepLinkActivity, data, true)
            }) {
                startOnboarding()
            }
        } else {
            startOnboarding()
        }
    }

    override fun onPause() {
        // The helper is called before the debug settings are unregistered and before the framework
        // pause.
        HomeNavigatorHelper.startNavigation(this)
        debugSettings.unregister()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The helper receives the back stack, so it can restore the screen that was on top when
        // the activity resumes.
        HomeNavigatorHelper.navigateToStackTop(this, viewBinding, backStack)
        debugSettings.register()
    }

    /**
     * The global loading overlay shows for a ViewState.Loading and for HomeState contents
     * WaitingAuth, Loading and Error. Error states go to handleError, once per Throwable for
     * multiple errors. Content that is not a HomeState is ignored.
     */
    fun observeViewModel() {
        viewModel.viewState.observe(this) { state ->
            val showLoading = state is ViewState.Loading ||
                (state as? ViewState.Content<*>)?.value is HomeState.WaitingAuth ||
                (state as? ViewState.Content<*>)?.value is HomeState.Loading ||
                (state as? ViewState.Content<*>)?.value is HomeState.Error
            viewBinding.loading.visibleOrGone(showLoading)
            when (state) {
                is ViewState.Error<*> -> handleError(state.error)
                is ViewState.MultipleErrors<*> -> {
                    state.errors.forEach { error ->
                        (error as? Throwable)?.let { handleError(it) }
                    }
                    // Announced after all errors have been applied, so every field message is
                    // already set on the login view.
                    viewBinding.login.announceFieldErrors()
                }
                is ViewState.Content<*> -> {
                    (state.value as? HomeState)?.let { handleContent(it) }
                }
                else -> {
                    // Any other view state clears busy and provider loading without other UI
                    // changes.
                    viewModel.setBusy(false)
                    setLoadingOf(null)
                }
            }
        }
    }

    /**
     * Back pops the current screen, normally registration step 1, and then login opens. If busy,
     * neither step runs.
     */
    fun onSignupErrorAction() {
        onBackPressed()
        runIfNotBusy {
            setSkipVisibleOf(false)
            showLoginView(viewBinding.login, onEnd = { viewModel.setBusy(false) })
        }
    }

    fun hideRegisterStep2() {
        with(viewBinding) {
            // Closes any dialog the step 2 view has open before it slides out.
            registerStep2.closeDialogIfOpened()
            showViewAnimated(registerStep2, onEnd = { viewModel.setBusy(false) })
        }
    }

    fun showSignupStepsBottomSheet(
        factory: SignupStepsBottomSheet.Factory,
        userType: SignupStepsBottomSheet.InitialScreen
    ) {
        // The first callback, on dismiss, hides the keyboard if it is open and ends the busy period.
        // The second hides skip and opens login.
        factory.newInstance(
            userType,
            {
                hideKeyboardIfOpened(viewBinding)
                viewModel.setBusy(false)
            },
            {
                val binding = viewBinding
                // Hidden with invisible regardless of the skip flag, so the header keeps its
                // layout while login is shown.
                binding.skip.invisible()
                showLoginView(binding.login, onEnd = { viewModel.setBusy(false) })
            }
        ).show(supportFragmentManager, SignupStepsBottomSheet.Factory::class.java.simpleName)
    }

    /**
     * Pushes LOGIN_VIEW, disables One Tap and slides the login view in using the screen size. The
     * optional callbacks and delay are passed to the animation.
     */
    fun showLoginView(
        view: LoginView,
        onStart: (() -> Unit)? = null,
        onEnd: (() -> Unit)? = null,
        delayMillis: Long? = null
    ) {
        pushScreen(OnBoardingScreen.LOGIN_VIEW)
        view.visible()
        viewModel.setOneTapEnabled(false)
        viewBinding.login.animateIn(getScreenWidth(), getScreenHeight(), onStart, onEnd, delayMillis)
        analyticsUtils.trackInWebView(
            "ga_trackPageviewAll('app-onboardingSimpleLogin.php', '', '/mobile_app/groups/user_access');"
        )
    }

    /**
     * Pushes step 1 and marks the view model as registering. With roles enabled, the bride role is
     * preselected when present. For example, with roles [X, BRIDE] index 1 is selected; without
     * BRIDE the stored index becomes null.
     */
    fun showRegisterStep1View(
        view: RegisterStep1View,
        onStart: (() -> Unit)? = null,
        onEnd: (() -> Unit)? = null,
        delayMillis: Long? = null
    ) {
        pushScreen(OnBoardingScreen.REGISTER_VIEW_STEP_1)
        view.visible()
        viewModel.setRegistering(true)
        val roles = viewModel.getRoles()
        if (flags.isRolesEnabled()) {
            val defaultRoleIndex = roles.indexOfFirst { it.id == UserRoleType.BRIDE.value }
                .takeIf { it != -1 }
                ?.also { index ->
                    view.selectedRoleId = roles[index].id
                    // The same index is stored again on the next line. When BRIDE is missing, that
                    // second call stores null.
                    viewModel.setSelectedRoleIndex(index)
                }
            viewModel.setSelectedRoleIndex(defaultRoleIndex)
        }
        // One Tap is turned off only for email signup. Flows prefilled from a social account leave
        // it unchanged.
        if (viewModel.getAuthProvider() is SocialProvider.EmptyProvider) {
            viewModel.setOneTapEnabled(false)
        }
        view.animateIn(getScreenWidth(), getScreenHeight(), onStart, onEnd, delayMillis)
        analyticsUtils.trackInWebView(
            "ga_trackPageviewAll('app-onboardingSignupFull.php', '', '/mobile_app/groups/user_singup');"
        )
    }

    /**
     * Downloads the social profile photo, if any, before registering the user.
     */
    fun downloadPhotoAndRegister() {
        val photoUrl = viewModel.getPhotoUrl()
        if (photoUrl != null) {
            // The URL is converted to its high-resolution form before download. The result is
            // handled through runOnUiThread because registerUser reads the form views.
            photoUrl.toHighResolutionUrl().download(this) { file ->
                runOnUiThread { registerUser(file) }
            }
        } else {
            registerUser()
        }
    }

    /**
     * Pushes step 2 and slides it in. Tracking for this step is done by the Idle branch of
     * handleContent, not here.
     */
    fun showRegisterStep2ViewNow(
        view: RegisterStep2View,
        onStart: (() -> Unit)? = null,
        onEnd: (() -> Unit)? = null,
        delayMillis: Long? = null
    ) {
        pushScreen(OnBoardingScreen.REGISTER_VIEW_STEP_2)
        view.visible()
        view.animateIn(getScreenWidth(), getScreenHeight(), onStart, onEnd, delayMillis)
    }

    /**
     * onSkip button click event
     */
    fun goBackFromSkip() {
        runIfNotBusy {
            analyticsUtils.track("onboarding register later")
            analyticsUtils.trackInWebView(
                "ga_trackEventAll('SignUpTracking', 'a-hide', 'd-mobile_app+s-onboarding+i-hide+native', 0, 1);"
            )
            viewModel.markOnboardingCompleted()
            startActivity(Intent(this, onboardingDestinationActivity))
            finish()
        }
    }

    /**
     * The email typed on login is copied into the reset form, and the form is put back at step 1
     * before it slides in.
     */
    fun showResetPasswordView(
        view: ResetPasswordView,
        onStart: (() -> Unit)? = null,
        onEnd: (() -> Unit)? = null,
        delayMillis: Long? = null
    ) {
        HomeNavigatorHelper.setResetPasswordStep1Accessibility(this@OnBoardingActivity, viewBinding)
        pushScreen(OnBoardingScreen.RESET_PASSWORD_VIEW_STEP_1)
        view.visible()
        with(viewBinding) {
            with(resetPassword) {
                prepareStep1ToShow()
                email = login.email
                animateIn(getScreenWidth(), getScreenHeight(), onStart, onEnd, delayMillis)
            }
        }
        analyticsUtils.trackInWebView(
            "ga_trackPageviewAll('app-onboardingRecuperaPassword.php', '', '/mobile_app/groups/user_remember');"
        )
    }

    /**
     * Does nothing when skip is disabled, so the button stays invisible as prepareUI left it.
     */
    fun setSkipVisibleOf(visible: Boolean) {
        if (skipVisible) {
            viewBinding.skip.visibleOrInvisible(visible)
        }
    }

    fun animateView(
        view: View,
        direction: SlideDirection,
        fade: Boolean,
        onEnd: (() -> Unit)?
    ) {
        // Every hide goes through here: it slides the view out relative to the screen size, in the
        // given direction, optionally fading it.
        view.animateOut(getScreenWidth(), getScreenHeight(), direction, fade, onEnd)
    }

    fun hideKeyboardIfOpened(binding: OnboardingMainBinding) {
        val root = binding.root
        // Hides the keyboard only when the helper reports it as visible on the root.
        if (keyboardHelper.isKeyboardVisible(root)) {
            binding.root.context?.hideKeyboard(root)
        }
    }

    /**
     * The logo and skip top margins are a dimension resource plus the status bar inset; for
     * example, 16 px plus a 24 px inset gives 40 px. Register step 2 always gets the inset as its
     * top margin. Login, reset and step 1 get it only when the logo is gone. The insets are
     * consumed, so children do not apply them again.
     */
    fun applyWindowInsets(
        binding: OnboardingMainBinding,
        insets: WindowInsets
    ): WindowInsets {
        val scrollHeaderTopInset =
            resources.getDimensionPixelOffset(R.dimen.onboarding_scroll_header_top_margin) + insets.systemWindowInsetTop

        (binding.logo.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = scrollHeaderTopInset
        (binding.skip.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = scrollHeaderTopInset

        val statusBarInsetViews = mutableListOf<View>(binding.registerStep2)
        if (viewBinding.logo.visibility == View.GONE) {
            statusBarInsetViews.addAll(listOf(binding.login, binding.resetPassword, binding.registerStep1))
        }
        statusBarInsetViews.forEach { statusBarInsetView ->
            (statusBarInsetView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                insets.systemWindowInsetTop
        }

        return insets.consumeSystemWindowInsets()
    }

    /**
     * position 1 means one page width to the right, so translating by -width × position keeps
     * every page in place. Only pages on the right fade: at 0.25 the alpha is 0.75, and pages on
     * the left stay opaque. Each page must contain indefinite_loading, or the !! throws.
     */
    fun transformPage(page: View, position: Float) {
        page.translationX = -page.width * position
        val pageAlpha = if (position <= -1f || position >= 1f) {
            0f
        } else if (position == 0f) {
            1f
        } else {
            1f - abs(position)
        }
        page.alpha = pageAlpha.takeIf { position > 0f } ?: 1f

        with(page.findViewById<View>(R.id.indefinite_loading)!!) {
            // Move the view against the page translation and fade it
            translationX = page.width * position
            // This fades on both sides: at -0.5 or 0.5 the alpha is 0.5, and at ±1 or beyond it is
            // 0.
            alpha = if (position <= -1f || position >= 1f) {
                0f
            } else if (position == 0f) {
                1f
            } else {
                1f - abs(position)
            }
        }
    }
}
