/*
 * Drives the onboarding screens: it checks form input, signs users in by e-mail, Facebook or
 * Google, runs the sign-up and password-reset requests and loads the country list. Each request is
 * an Rx Single subscribed on getIoScheduler(), observed on getMainScheduler() and added to
 * disposables, which onCleared disposes. Results reach the UI only through viewState: postContent
 * wraps a HomeState in Content, and postError clears busy, keeps the message and posts Error.
 * Social sign-in goes through onSocialUser into authenticate, which reads authType and socialUser,
 * so both must be set before the request starts.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.ViewState
import com.bravatec.android.lib.base.extensions.isEmail
import com.bravatec.android.lib.preferences.providers.PreferencesProvider
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import net.wellavik.core.core_domain_auth.usecases.authenticateuser.AuthenticateUserError
import net.wellavik.core.core_domain_auth.usecases.authenticateuser.AuthenticateUserInput
import net.wellavik.core.core_domain_auth.usecases.authenticateuser.AuthenticateUserUseCase
import net.wellavik.core.core_domain_auth.usecases.checkpassword.CheckPasswordUseCase
import net.wellavik.core.core_domain_auth.usecases.recoverpass.RecoverPasswordUseCase
import net.wellavik.core.core_domain_auth.usecases.registeruser.RegisterUserInput
import net.wellavik.core.core_domain_auth.usecases.registeruser.RegisterUserUseCase
import net.wellavik.core.core_domain_auth.usecases.validateemail.EmailValidationError
import net.wellavik.core.core_domain_auth.usecases.validateemail.EmailValidationUseCase
import net.wellavik.core.core_domain_auth.usecases.validateuserregistration.UserRegistrationUseCase
import net.wellavik.core.core_domain_auth.usecases.validateuserregistration.ValidateUserRegistrationInput
import net.wellavik.core.core_domain_locations.usecases.getcountrylist.GetCountryListUseCase
import net.wellavik.core.core_domain_user.domain.entities.userprofile.UserRoleEntity
import net.wellavik.core.core_domain_user.usecases.getrolelist.GetRoleListUseCase
import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.libs.lib_oauth.managers.facebook.FacebookAuthManager
import net.wellavik.libs.lib_oauth.managers.google.GoogleAuthenticator
import net.wellavik.libs.lib_oauth.managers.model.UserInfo
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl
import net.wellavik.planner.libs.lib_consent.managers.ConsentManager
import net.wellavik.planner.multi.onboarding.presentation.activities.home.model.AuthError
import net.wellavik.planner.multi.onboarding.presentation.activities.home.model.AuthResponse
import net.wellavik.planner.multi.onboarding.presentation.activities.home.model.Country
import net.wellavik.planner.multi.onboarding.presentation.activities.home.model.HomeState
import net.wellavik.planner.multi.onboarding.presentation.activities.home.model.SocialProvider

/**
 * State of the onboarding screens: e-mail, Facebook and Google sign-in, the sign-up steps, the
 * password reset and the form checks. Every request reaches the server through its use case and
 * posts a ViewState: Content with a HomeState, Error or MultipleErrors with AuthError values.
 */
class OnBoardingViewModel(
    private val facebookAuthManager: FacebookAuthManager,
    private val googleAuthenticator: GoogleAuthenticator,
    private val authenticateUserUseCase: AuthenticateUserUseCase,
    private val recoverPasswordUseCase: RecoverPasswordUseCase,
    private val emailValidationUseCase: EmailValidationUseCase,
    private val getRoleListUseCase: GetRoleListUseCase,
    private val countryListUseCase: GetCountryListUseCase,
    private val validateUserRegistrationUseCase: UserRegistrationUseCase,
    private val registerUserUseCase: RegisterUserUseCase,
    private val checkPasswordUseCase: CheckPasswordUseCase,
    private val preferencesProvider: PreferencesProvider,
    private val clientId: String?,
    private val analyticsUtils: AnalyticsUtils,
    private val consentManager: ConsentManager,
    private val featureFlags: FeatureFlags,
) : ViewModel(), HomeViewModel, RxDisposable by RxDisposableImpl() {

    /** The screen's start, its first observer, loads the countries (CountriesReceived.calledAtStart). */
    override val viewState: MutableLiveData<ViewState> = object : MutableLiveData<ViewState>() {
        // onActive runs each time the LiveData gains its first active observer, so the flag keeps
        // later re-activations from fetching again; a failed start load is retried only through
        // loadCountries.
        override fun onActive() {
            if (!countriesRequested) fetchCountries(calledAtStart = true)
        }
    }

    /**
     * authenticate and registerUser read this once when they start and tag their result with it,
     * so it must hold the right provider before either is called; login resets it, and the social
     * paths set it first.
     */
    override var authType: SocialProvider = SocialProvider.EmptyProvider

    override var currentPage: Int? = null

    override val email: String get() = typedEmail

    override val password: String get() = typedPassword

    /**
     * Holds the message of the last error posted by postError, or empty when that error had none;
     * the MultipleErrors posted by login leave it unchanged.
     */
    override var errorMessage: String = ""
        private set

    /**
     * Becomes true only in onAuthenticated, after a sign-in or registration succeeds; startSignup
     * sets it back to false.
     */
    override var isLoggedIn: Boolean = false
        private set

    /**
     * These back email and password and are written by saveCredentials, setEmail and a successful
     * checkEmail; resetRegistration clears only the password.
     */
    private var typedEmail = ""
    private var typedPassword = ""
    /**
     * Cleared by postError, onAuthenticated, the early returns after local checks and the country
     * loads not made at start; postContent leaves it as it was, so Idle from checkEmail doesn't
     * clear it.
     */
    private var busy = false
    private var loading = false
    private var oneTapEnabled = false
    private var registering = false
    private var termsAccepted = false
    private var newsletterOptIn = false
    /**
     * Holds the social profile from the last successful Facebook or Google result; authenticate
     * needs it to offer sign-up, and the photo, token and id getters read it.
     */
    private var socialUser: UserInfo? = null
    private var selectedRoleIndex: Int? = null
    private var selectedCountryIndex: Int? = null
    /**
     * Stays empty until a fetch succeeds; loadCountries treats a non-empty list as a cache.
     */
    private var countries: List<Country> = emptyList()
    private var countriesRequested = false
    /**
     * Kotlin's lazy calls the use case on the thread of the first getRoles or getUserRoles call
     * and keeps the list; if that call throws, the next access tries again.
     */
    private val roleList: List<UserRoleEntity> by lazy { getRoleListUseCase.invoke() }

    // region Form checks
    override fun checkData(email: String, password: String, notEmail: Boolean): Set<AuthError> {
        // A linked set keeps the order of the checks, so an e-mail error comes before a password
        // error in the list built from it.
        val errors = linkedSetOf<AuthError>()
        if (!notEmail && !email.isEmail()) errors.add(AuthError.InvalidMail())
        if (!checkPasswordUseCase.validate(password, true)) errors.add(AuthError.InvalidPassword())
        return errors
    }

    /** The sign-up pages check their e-mail and password here; validateEmail then checks the e-mail is free. */
    fun validateInputs(email: String, password: String): List<AuthError> =
        checkData(email, password).toList().also { saveCredentials(email, password) }
    // endregion

    // region Sign-in
    override fun login(email: String, password: String) {
        // Failed checks are reported together as MultipleErrors instead of through postError, so
        // busy is cleared here and errorMessage keeps its old value.
        val errors = checkData(email, password)
        if (errors.isNotEmpty()) {
            busy = false
            viewState.value = ViewState.MultipleErrors(ArrayList(errors))
            return
        }
        saveCredentials(email, password)
        // EmptyProvider marks an e-mail login, so a provider left over from an earlier social
        // attempt can't tag the result, and an invalid-credentials answer is shown as an error
        // rather than sent to sign-up.
        authType = SocialProvider.EmptyProvider
        authenticate(AuthenticateUserInput(email = email, password = password, type = authType.providerName))
    }

    /**
     * Fetches the access token first and asks for user info only if that succeeds; a token Failure
     * passes through unchanged. On success, the info's accessToken is replaced by the fetched
     * token, which onSocialUser then sends as facebookToken.
     */
    fun loginWithFacebook() {
        authType = SocialProvider.FacebookProvider
        postContent(HomeState.WaitingAuth(authType))
        facebookAuthManager.fetchAccessToken()
            .flatMap { token ->
                when (token) {
                    is Failure -> Single.just(token)
                    is Success -> facebookAuthManager.fetchUserInfo().map { info ->
                        if (info is Success) Success(info.value.copy(accessToken = token.value)) else info
                    }
                }
            }
            .subscribeOn(getIoScheduler())
            .observeOn(getMainScheduler())
            .subscribe({ onSocialUser(it, SocialProvider.FacebookProvider) }, ::postUnexpected)
            .addTo(disposables)
    }

    /**
     * Google's signIn returns the user info in one step, tagged GoogleSignedOut both in authType
     * and in onSocialUser.
     */
    fun loginWithGoogle() {
        authType = SocialProvider.GoogleProvider.GoogleSignedOut
        postContent(HomeState.WaitingAuth(authType))
        googleAuthenticator.signIn()
            .subscribeOn(getIoScheduler())
            .observeOn(getMainScheduler())
            .subscribe({ onSocialUser(it, SocialProvider.GoogleProvider.GoogleSignedOut) }, ::postUnexpected)
            .addTo(disposables)
    }

    private fun onSocialUser(result: Result<UserInfo, ErrorResponse>, provider: SocialProvider) {
        when (result) {
            is Failure -> postError(result.error)
            is Success -> {
                // Stored before authenticate so that its failure branch can offer sign-up with
                // this profile.
                socialUser = result.value
                val token = result.value.accessToken
                // Only the token field that matches the provider is filled: for Facebook,
                // facebookToken gets the token and googleToken is null; any GoogleProvider gets
                // the reverse.
                authenticate(
                    AuthenticateUserInput(
                        email = result.value.email,
                        facebookToken = token.takeIf { provider is SocialProvider.FacebookProvider },
                        googleToken = token.takeIf { provider is SocialProvider.GoogleProvider },
                        type = provider.providerName
                    )
                )
            }
        }
    }

    private fun authenticate(input: AuthenticateUserInput) {
        // Captured when the request starts, so a later change of authType doesn't change how this
        // result is tagged or routed.
        val provider = authType
        authenticateUserUseCase.execute(input, AuthResponse::class)
            .subscribeOn(getIoScheduler())
            .observeOn(getMainScheduler())
            .subscribe({ result ->
                when (result) {
                    is Success -> onAuthenticated(HomeState.Authenticated.LoggedIn(provider, result.value.cookie))
                    is Failure -> {
                        val user = socialUser
                        // Example: a Google user the server doesn't know gets
                        // InvalidCredentialsError with provider GoogleSignedOut and socialUser
                        // set, so SocialAccountNotRegistered is posted; the same error on an
                        // e-mail login becomes NotAuthenticated.
                        if (result.error is AuthenticateUserError.InvalidCredentialsError &&
                            provider !is SocialProvider.EmptyProvider && user != null
                        ) {
                            // A social account that the server doesn't know goes on to sign-up.
                            postContent(HomeState.SocialAccountNotRegistered(user, provider))
                        } else {
                            postError(mapAuthError(result.error))
                        }
                    }
                }
            }, ::postUnexpected)
            .addTo(disposables)
    }

    /**
     * Bad requests are shown like wrong credentials; any error not listed here passes through
     * unchanged.
     */
    private fun mapAuthError(error: ErrorResponse): ErrorResponse = when (error) {
        is AuthenticateUserError.InvalidCredentialsError -> AuthError.NotAuthenticated(error)
        is AuthenticateUserError.UnverifiedAccountError -> AuthError.EmailNotValidated(error)
        is AuthenticateUserError.BadRequestError -> AuthError.NotAuthenticated(error)
        else -> error
    }
    // endregion

    // region Sign-up
    override fun startSignup() {
        registering = true
        isLoggedIn = false
    }

    /**
     * Ends sign-up and stores the completed flag through markOnboardingCompleted.
     */
    override fun completeSignup() {
        registering = false
        markOnboardingCompleted()
    }

    /** Step 1 of the form sign-up: the e-mail must be well formed and not yet registered. */
    fun checkEmail(email: String) {
        // The format is checked locally first, so a malformed address never reaches the server;
        // EmailInvalid is then posted without a server error.
        if (!email.isEmail()) {
            busy = false
            postError(AuthError.EmailInvalid())
            return
        }
        emailValidationUseCase.validate(email)
            .subscribeOn(getIoScheduler())
            .observeOn(getMainScheduler())
            .subscribe({ result ->
                when (result) {
                    is Success -> {
                        // Only an address that the server accepts is stored as typedEmail.
                        typedEmail = email
                        postContent(HomeState.Idle)
                    }
                    is Failure -> postError(
                        when (result.error) {
                            is EmailValidationError.DuplicateEmailError -> AuthError.EmailAlreadyInUse(result.error)
                            is EmailValidationError.BadRequestError -> AuthError.EmailInvalid(result.error)
                            else -> result.error
                        }
                    )
                }
            }, ::postUnexpected)
            .addTo(disposables)
    }

    /** The sign-up steps' last page: Loading tells the bottom sheet to register the user. */
    override fun validateRegistration(registrationForm: ValidateUserRegistrationInput) =
        validate(registrationForm, HomeState.Loading)

    /** The two-step form: Empty tells the activity to register the user. */
    fun validateUserRegistration(input: ValidateUserRegistrationInput) = validate(input, HomeState.Empty)

    /**
     * Posts the caller's next state on success, leaving busy as it was. A lost connection passes
     * through as NoInternet, and any other failure is wrapped in RegistrationNotValidated.
     */
    private fun validate(input: ValidateUserRegistrationInput, next: HomeState) {
        validateUserRegistrationUseCase.validate(input)
            .subscribeOn(getIoScheduler())
            .observeOn(getMainScheduler())
            .subscribe({ result ->
                when (result) {
                    is Success -> postContent(next)
                    is Failure -> postError(
                        if (result.error is ErrorResponse.NoInternet) result.error
                        else AuthError.RegistrationNotValidated(result.error)
                    )
                }
            }, ::postUnexpected)
            .addTo(disposables)
    }

    override fun registerUser(registrationForm: RegisterUserInput) {
        // The provider is captured at the start, as in authenticate; success marks the user as
        // logged in and posts Registered with the server's cookie.
        val provider = authType
        registerUserUseCase.registerUser(registrationForm, AuthResponse::class)
            .subscribeOn(getIoScheduler())
            .observeOn(getMainScheduler())
            .subscribe({ result ->
                when (result) {
                    is Success -> onAuthenticated(HomeState.Authenticated.Registered(provider, result.value.cookie))
                    is Failure -> postError(
                        if (result.error is ErrorResponse.NoInternet) result.error
                        else AuthError.UserNotRegistered(result.error)
                    )
                }
            }, ::postUnexpected)
            .addTo(disposables)
    }

    /**
     * Sends nothing: it only keeps the e-mail and password for later steps.
     */
    override fun register(email: String, password: String) = saveCredentials(email, password)

    fun saveCredentials(email: String, password: String) {
        typedEmail = email
        typedPassword = password
    }

    /**
     * Drops the social profile, the provider and the password, but keeps typedEmail.
     */
    fun resetRegistration() {
        registering = false
        socialUser = null
        authType = SocialProvider.EmptyProvider
        typedPassword = ""
    }

    fun setRegistering(registering: Boolean) {
        this.registering = registering
    }

    fun getAuthProvider(): SocialProvider = authType

    fun getPhotoUrl(): String? = socialUser?.avatar

    /**
     * Only Facebook profiles give an id here; a Google user yields null even when socialUser is
     * set.
     */
    fun getProfilePictureId(): String? = socialUser?.id?.takeIf { authType is SocialProvider.FacebookProvider }

    fun getSocialToken(): String? = socialUser?.accessToken

    fun getSocialUserId(): String? = socialUser?.id

    fun getRoles(): List<UserRoleEntity> = roleList

    /**
     * Returns a fresh copy, so callers may change it without touching roleList, which getRoles
     * returns as it is.
     */
    override fun getUserRoles(): MutableList<UserRoleEntity> = roleList.toMutableList()

    fun setSelectedRoleIndex(index: Int?) {
        selectedRoleIndex = index
    }

    /**
     * A cached list is posted with fromMemory true and calledAtStart false, and it clears busy
     * without making a request.
     */
    fun loadCountries() {
        if (countries.isNotEmpty()) {
            busy = false
            postContent(HomeState.CountriesReceived(countries, calledAtStart = false, fromMemory = true))
            return
        }
        fetchCountries(calledAtStart = false)
    }

    /** A load at start ends no busy period and reports no failure: the form asks again on a tap. */
    private fun fetchCountries(calledAtStart: Boolean) {
        // Set before the request, so even a start load that fails stops onActive from asking
        // again.
        countriesRequested = true
        countryListUseCase.getCountryList(Country::class)
            .subscribeOn(getIoScheduler())
            .observeOn(getMainScheduler())
            .subscribe({ result ->
                when (result) {
                    is Success -> {
                        countries = result.value
                        if (!calledAtStart) busy = false
                        postContent(HomeState.CountriesReceived(countries, calledAtStart, fromMemory = false))
                    }
                    is Failure -> if (!calledAtStart) postError(AuthError.CountriesNotFound(result.error))
                }
            }, { if (!calledAtStart) postUnexpected(it) })
            .addTo(disposables)
    }

    /**
     * getCountry returns null for a position outside the list, while getCountryAt below throws
     * IndexOutOfBoundsException.
     */
    fun getCountry(position: Int): Country? = countries.getOrNull(position)

    override fun getCountryAt(pos: Int): Country = countries[pos]

    fun getSelectedCountryIndex(): Int? = selectedCountryIndex

    fun setSelectedCountryIndex(index: Int) {
        selectedCountryIndex = index
    }

    override fun setTermsAccepted(value: Boolean) {
        termsAccepted = value
    }

    override fun setNewsletterOptIn(value: Boolean) {
        newsletterOptIn = value
    }
    // endregion

    // region Password reset
    /** The sign-up pages' e-mail step: the e-mail must be free; Idle moves on. */
    override fun validateEmail(email: String) = checkEmail(email)

    /**
     * Any Success value other than false posts PasswordRecovered with the e-mail; a Failure is
     * posted without the mapping that sign-in errors get.
     */
    fun resetPassword(email: String) {
        // As in checkEmail, a malformed address is rejected locally, here as InvalidMail.
        if (!email.isEmail()) {
            busy = false
            postError(AuthError.InvalidMail())
            return
        }
        recoverPasswordUseCase.recoverPassword(email)
            .subscribeOn(getIoScheduler())
            .observeOn(getMainScheduler())
            .subscribe({ result ->
                when (result) {
                    // The data source answers an e-mail the server refuses (400) as Success(false).
                    is Success -> if (result.value == false) postError(AuthError.InvalidMail())
                    else postContent(HomeState.PasswordRecovered(email))
                    is Failure -> postError(result.error)
                }
            }, ::postUnexpected)
            .addTo(disposables)
    }
    // endregion

    // region Screen state
    override fun setEmail(email: String?) {
        // A null e-mail is stored as empty.
        typedEmail = email.orEmpty()
    }

    override fun goBack() {
        clearState()
    }

    override fun clearState() {
        // Observers receive a null ViewState and must handle it; goBack does the same.
        viewState.value = null
    }

    override fun setCurrentStepPage(step: Int?) {
        currentPage = step
    }

    override fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    fun isBusy(): Boolean = busy

    fun setBusy(busy: Boolean) {
        this.busy = busy
    }

    fun setOneTapEnabled(enabled: Boolean) {
        oneTapEnabled = enabled
    }

    fun markOnboardingCompleted() {
        // Writes true under ONBOARDING_COMPLETED through the preferences provider; nothing here
        // ever writes false.
        preferencesProvider.putBoolean(key = ONBOARDING_COMPLETED, value = true)
    }

    /**
     * This is the one success path for sign-in and registration: isLoggedIn turns true and busy
     * clears before the state is posted, so observers see both already updated.
     */
    private fun onAuthenticated(state: HomeState.Authenticated) {
        isLoggedIn = true
        busy = false
        postContent(state)
    }

    private fun postContent(state: HomeState) {
        // Uses LiveData.setValue, which must be called on the main thread; the subscriptions here
        // switch to getMainScheduler() before they reach it.
        viewState.value = ViewState.Content(state)
    }

    private fun postError(error: ErrorResponse) {
        busy = false
        errorMessage = error.message.orEmpty()
        viewState.value = ViewState.Error(error)
    }

    /**
     * Any throwable from a subscription becomes an Unexpected error, which then clears busy and
     * reaches the UI like a server failure.
     */
    private fun postUnexpected(throwable: Throwable) = postError(ErrorResponse.Unexpected(throwable))

    override fun onCleared() {
        super.onCleared()
        // Disposes every subscription added to disposables, so no result is posted after the view
        // model is cleared.
        clearDisposables()
    }
    // endregion

    companion object {
        // The splash reads this key to skip onboarding on the next start.
        const val ONBOARDING_COMPLETED = "TutorialActivity\$Show"
    }
}
