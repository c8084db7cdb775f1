/*
 * Drives a login screen for email, Google and Facebook sign-in and reports every outcome through a
 * single LiveData of ViewState. Each login method first posts a Content(Select) state, then either
 * validates credentials locally or fetches a provider token, and hands the result to
 * authenticateUser. authenticateUser runs the use case and turns the result into a
 * Content(SelectWithCookies) or Error state. When the backend reports invalid credentials for a
 * social login, the Google path and linkFacebook report an UnregisteredSocialAccount carrying the
 * provider's user info. Every Rx subscription is added to the shared disposables, which onCleared
 * clears.
 */
package net.wellavik.planner.multi.auth.activities.auth.login.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.ViewState
import com.bravatec.android.lib.base.extensions.isEmail
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import net.wellavik.core.core_domain_auth.usecases.authenticateuser.AuthenticateUserError
import net.wellavik.core.core_domain_auth.usecases.authenticateuser.AuthenticateUserInput
import net.wellavik.core.core_domain_auth.usecases.authenticateuser.AuthenticateUserUseCase
import net.wellavik.core.core_domain_auth.usecases.checkpassword.CheckPasswordUseCase
import net.wellavik.libraries.constants.LoginTracking
import net.wellavik.libs.lib_oauth.managers.facebook.FacebookAuthManager
import net.wellavik.libs.lib_oauth.managers.facebook.FacebookError
import net.wellavik.libs.lib_oauth.managers.google.GoogleAuthenticator
import net.wellavik.libs.lib_oauth.managers.google.GoogleError
import net.wellavik.libs.lib_oauth.managers.model.UserInfo
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl
import net.wellavik.planner.multi.auth.activities.auth.login.model.LoginAction
import net.wellavik.planner.multi.auth.activities.auth.login.model.LoginResult
import net.wellavik.planner.multi.auth.activities.auth.model.AuthResponse
import net.wellavik.planner.multi.auth.activities.auth.model.AuthType

/**
 * The delegated RxDisposable supplies disposables, getIoScheduler and getMainScheduler, which
 * every stream in this class uses.
 */
internal class LoginViewModelImpl(
    private val facebookAuthManager: FacebookAuthManager,
    private val googleAuthenticator: GoogleAuthenticator,
    private val authenticateUserUseCase: AuthenticateUserUseCase,
    private val checkPasswordUseCase: CheckPasswordUseCase,
    private val callerAppName: String?,
    private val analyticsUtils: AnalyticsUtils
) : ViewModel(), LoginViewModel, RxDisposable by RxDisposableImpl() {

    /**
     * Created on first access, so every observer and every post here share one instance for the
     * ViewModel's lifetime.
     */
    override val viewState: MutableLiveData<ViewState> by lazy { MutableLiveData<ViewState>() }

    // region Public functions
    override fun loginWithGoogle(activity: Activity) {
        // Posted before the token request starts, so the screen shows the chosen provider while
        // the sign-in runs.
        postContent(LoginAction.Select(AuthType.GOOGLE))
        // Upstream errors become Failure(Unexpected), so the stream always ends in success and the
        // subscribe lambda sees every outcome.
        googleAuthenticator.signIn()
            .onErrorResumeNext { Single.just(Failure(ErrorResponse.Unexpected(it))) }
            .subscribeOn(getIoScheduler())
            .doOnSuccess {
                // A Success starts a separate authenticateUser stream from this io-thread
                // callback. Its result reaches viewState through that stream, so the subscribe
                // below handles only failures.
                if (it is Success)
                    // The Google UserInfo is passed along so an unregistered account can be
                    // reported with the user's details.
                    authenticateUser(
                        AuthenticateUserInput(
                            type = AuthType.GOOGLE.value,
                            googleToken = it.value.accessToken
                        ), it.value
                    )
            }
            .observeOn(getMainScheduler())
            .subscribe {
                if (it is Failure) {
                    when (it.error) {
                        is GoogleError.SignInError -> {
                            // Null is posted for a sign-in error, without an Error state.
                            viewState.postValue(null)
                        }
                        else -> postThrowable(it.error)
                    }
                }
            }
            .addTo(disposables)
    }

    override fun loginWithEmail(email: String?, password: String?, freemiumMessage: String?) {
        // Null inputs become empty strings, so validation runs on both fields and simply fails for
        // them.
        val errorList = validateCredentials(email.orEmpty(), password.orEmpty())

        if (errorList.isNotEmpty()) {
            // No authentication request is made when either check fails.
            viewState.postValue(ViewState.MultipleErrors(errorList))
        } else {
            postContent(LoginAction.Select(AuthType.EMAIL))
            authenticateUser(
                AuthenticateUserInput(
                    email = email,
                    password = password,
                    type = AuthType.EMAIL.value
                )
            )

            // Analytics
            analyticsUtils.trackInWebView(LoginTracking.trackLoginLayer(freemiumMessage))
        }
    }

    /**
     * Follows the same token-then-authenticate flow as loginWithGoogle. No UserInfo is passed
     * here, because linkFacebook fetches it later if needed.
     */
    override fun loginWithFacebook(activity: Activity) {
        postContent(LoginAction.Select(AuthType.FACEBOOK))
        facebookAuthManager.fetchAccessToken()
            .onErrorResumeNext { Single.just(Failure(ErrorResponse.Unexpected(it))) }
            .subscribeOn(getIoScheduler())
            .doOnSuccess {
                if (it is Success)
                    authenticateUser(
                        AuthenticateUserInput(
                            type = AuthType.FACEBOOK.value,
                            facebookToken = it.value
                        )
                    )
            }
            .observeOn(getMainScheduler())
            .subscribe {
                if (it is Failure) {
                    when (it.error) {
                        is FacebookError.Cancelled -> {
                            // A cancelled Facebook login posts null rather than an error.
                            viewState.postValue(null)
                        }
                        else -> postThrowable(it.error)
                    }
                }
            }
            .addTo(disposables)
    }
    // endregion

    // region Lifecycle
    override fun onCleared() {
        super.onCleared()
        // Stops in-flight sign-in and authentication streams so they cannot post to viewState
        // after the ViewModel is gone.
        disposables.clear()
    }
    // endregion

    // region Private Functions
    private fun authenticateUser(input: AuthenticateUserInput, info: UserInfo? = null) {
        // Recovers the enum from its string value. An unmatched value falls back to EMAIL, so
        // input built with AuthType.FACEBOOK.value yields FACEBOOK and links Facebook on invalid
        // credentials.
        val type = (AuthType.values().firstOrNull { it.value == input.type }) ?: AuthType.EMAIL
        authenticateUserUseCase.execute(input, AuthResponse::class)
            .onErrorResumeNext { Single.just(Failure(ErrorResponse.Unexpected(it))) }
            .doOnSuccess {
                // This side effect does not replace the result. The map below still emits Error
                // with the unmapped InvalidCredentialsError, so two states reach viewState.
                if (it is Failure && it.error is AuthenticateUserError.InvalidCredentialsError) {
                    when (type) {
                        AuthType.FACEBOOK -> linkFacebook()
                        AuthType.GOOGLE -> {
                            // requireNotNull throws if info is null. The second onErrorResumeNext
                            // turns that exception into Failure(Unexpected) instead of breaking
                            // the stream.
                            viewState.postValue(
                                ViewState.Error(
                                    LoginResult.UnregisteredSocialAccount(
                                        requireNotNull(info),
                                        AuthType.GOOGLE
                                    )
                                )
                            )
                        }
                        else -> {}
                    }
                }
            }
            .onErrorResumeNext { Single.just(Failure(ErrorResponse.Unexpected(it))) }
            .subscribeOn(getIoScheduler())
            .map {
                // A Success carries the response cookie forward with the resolved auth type.
                when (it) {
                    is Failure -> ViewState.Error(mapAuthError(it.error))
                    is Success -> ViewState.Content(
                        LoginAction.SelectWithCookies(type, it.value.cookie)
                    )
                }
            }
            .observeOn(getMainScheduler())
            .subscribe(viewState::setValue)
            .addTo(disposables)
    }

    /**
     * Runs only after the backend rejected a Facebook token as invalid credentials. It fetches the
     * Facebook profile so the account can be reported as unregistered.
     */
    private fun linkFacebook() {
        facebookAuthManager.fetchUserInfo()
            .onErrorResumeNext { Single.just(Failure(ErrorResponse.Unexpected(it))) }
            .subscribeOn(getIoScheduler())
            .map {
                // A successful link is still posted as ViewState.Error, carrying
                // LoginResult.UnregisteredSocialAccount, the same shape as the Google path.
                when (it) {
                    is Failure -> ViewState.Error(mapAuthError(it.error))
                    is Success -> ViewState.Error(LoginResult.UnregisteredSocialAccount(it.value, AuthType.FACEBOOK))
                }
            }
            .observeOn(getMainScheduler())
            .subscribe(viewState::postValue)
            .addTo(disposables)
    }

    /**
     * Both checks always run, so a bad email and a bad password are reported together, as
     * InvalidEmail followed by InvalidPassword.
     */
    private fun validateCredentials(email: String, password: String): ArrayList<LoginResult> {
        val errorList = arrayListOf<LoginResult>()

        if (!email.isEmail()) {
            errorList.add(LoginResult.InvalidEmail())
        }
        if (!checkPasswordUseCase.validate(password, true)) {
            errorList.add(LoginResult.InvalidPassword())
        }
        return errorList
    }

    /**
     * Only bad-request and unverified-account errors are wrapped in LoginResult types. Every other
     * ErrorResponse, including Unexpected, is returned unchanged.
     */
    private fun mapAuthError(response: ErrorResponse): ErrorResponse {
        return when (response) {
            is AuthenticateUserError.BadRequestError -> LoginResult.BadRequest(response)
            is AuthenticateUserError.UnverifiedAccountError -> LoginResult.UnverifiedAccount(response)
            else -> response
        }
    }

    /**
     * postValue may be called from any thread. That matters because several callers run on the io
     * scheduler.
     */
    private fun postContent(view: Any) {
        viewState.postValue(ViewState.Content(view))
    }

    private fun postThrowable(error: Throwable) {
        viewState.postValue(ViewState.Error(error))
    }
    // endregion
}
