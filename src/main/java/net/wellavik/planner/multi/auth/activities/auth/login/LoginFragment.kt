/*
 * Hosts the login screen: it inflates the form, wires the Facebook, Google, email, reset-password
 * and sign-up actions, and forwards them to the view model. The view model's ViewState LiveData
 * comes back through handleViewState, which sends errors to showError and LoginAction content to
 * handleLoginResult. A single loading flag, set from the selected AuthType, drives the three
 * button spinners and also gates actions through takeIfNotLoading. A completed cookie login ends
 * the host activity with a result, while sign-up and unregistered social accounts are handed to
 * loginCallback.
 */
package net.wellavik.planner.multi.auth.activities.auth.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import com.bravatec.android.lib.android.classes.AlertDialogButton
import com.bravatec.android.lib.android.extensions.buildAlertDialog
import com.bravatec.android.lib.android.extensions.hideKeyboardWhenTapOutside
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.android.extensions.styleWithAction
import com.bravatec.android.lib.android.extensions.visibleOrGone
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.ViewState
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import net.wellavik.core.core_domain_tracking.domain.entities.events.NativeDataTracking
import net.wellavik.core.core_domain_user.managers.Cookies
import net.wellavik.libraries.constants.LoginTracking
import net.wellavik.launcher.environment.providers.EnvironmentUrls
import net.wellavik.libs.lib_oauth.managers.facebook.FacebookAuthManager
import net.wellavik.libs.lib_oauth.managers.google.GoogleAuthenticator
import net.wellavik.libs.lib_oauth.managers.model.UserInfo
import net.wellavik.planner.multi.auth.activities.auth.BackPressHandler
import net.wellavik.planner.multi.auth.activities.auth.login.model.LoginAction
import net.wellavik.planner.multi.auth.activities.auth.login.model.LoginResult
import net.wellavik.planner.multi.auth.activities.auth.login.viewmodel.LoginViewModel
import net.wellavik.planner.multi.auth.activities.auth.login.viewmodel.LoginViewModelImpl
import net.wellavik.planner.multi.auth.activities.auth.model.AuthType
import net.wellavik.planner.multi.auth.activities.resetpassword.contract.ResetPasswordContract
import net.wellavik.planner.multi.auth.databinding.AuthScrollBinding
import net.wellavik.planner.multi.auth.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

class LoginFragment : Fragment(), BackPressHandler {
    /**
     * Invoked with null user info and EMAIL from the sign-up link, or with the user info and auth
     * type of an UnregisteredSocialAccount error.
     */
    var loginCallback: ((UserInfo?, AuthType?) -> Unit)? = null
    var binding: AuthScrollBinding? = null
    /**
     * Passed into the Facebook and Google tracking calls and as the third argument of
     * loginWithEmail.
     */
    var email: String? = null
    private val environmentProvider: EnvironmentUrls by inject()
    private val analyticsUtils: AnalyticsUtils by inject()
    /**
     * Resolved lazily, so requireActivity only runs on first access; that first access comes
     * through the view model in observeViewState, after the fragment is attached, whereas an
     * earlier access would throw.
     */
    private val facebookManager: FacebookAuthManager by inject {
        parametersOf(requireActivity())
    }
    private val googleManager: GoogleAuthenticator by inject {
        parametersOf(requireActivity())
    }
    /**
     * The view model receives both auth managers as parameters, so creating it also resolves them.
     */
    private val viewModel: LoginViewModel by viewModel<LoginViewModelImpl> {
        parametersOf(facebookManager, googleManager)
    }
    private val facebookLoginEnabled: Boolean by inject(named("isFacebookLoginEnabled"))
    var trackingParams: Map<String, String>? = null
    /**
     * True from a Select action until the next view state or error clears it; read by
     * handleBackPress and takeIfNotLoading.
     */
    private var loading = false

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is created; the returned email refills the email field.
     */
    private val resetPasswordLauncher: ActivityResultLauncher<Map<String, String>?> =
        registerForActivityResult(ResetPasswordContract()) { email ->
            binding?.email?.setText(email)
        }

    /**
     * Returns true while a login is loading and false otherwise.
     */
    override fun handleBackPress(): Boolean {
        return loading
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs before inflation and reads trackingParams, so newInstance must have set them by
        // then.
        trackLoginPageView()

        binding = AuthScrollBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding views after they are destroyed;
        // every later use goes through binding?.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            prepareUi(it)
        }
        observeViewState()
    }

    private fun observeViewState() {
        viewModel.viewState.observe(viewLifecycleOwner) { content: ViewState ->
            handleViewState(content)
        }
    }

    /**
     * States other than errors and content, such as loading, fall to the else branch, which clears
     * all spinners.
     */
    private fun handleViewState(viewState: ViewState) {
        when (viewState) {
            is ViewState.Error<*> -> {
                showError(viewState.error)
            }
            is ViewState.MultipleErrors<*> -> {
                // Elements that are not Throwable are skipped silently.
                viewState.errors.forEach {
                    (it as? Throwable)?.let { error -> showError(error) }
                }
            }
            is ViewState.Content<*> -> {
                val data = viewState.value
                // Content of any other type is ignored.
                when (data) {
                    is LoginAction -> {
                        handleLoginResult(data)
                    }
                }
            }
            else -> {
                updateLoadingState(null)
            }
        }
    }

    private fun showError(error: Throwable) {
        // Any error ends loading first, so the buttons become usable again even when the error
        // only marks a field.
        updateLoadingState(null)
        when (error) {
            is LoginResult.InvalidEmail -> {
                binding?.email?.error = getString(R.string.auth_login_email_error)
                Unit
            }
            is LoginResult.InvalidPassword -> {
                binding?.password?.error = getString(R.string.auth_login_password_error)
                Unit
            }
            is LoginResult.BadRequest -> {
                showAlert(R.string.auth_login_canceled_error)
                Unit
            }
            is LoginResult.UnverifiedAccount -> {
                showAlert(R.string.auth_login_unavailable_error)
                Unit
            }
            is LoginResult.UnregisteredSocialAccount -> {
                // An UnregisteredSocialAccount delivered as an error still completes the login by passing its user
                // info and auth type to loginCallback.
                loginCallback?.invoke(error.userInfo, error.authType)
                Unit
            }
            is ErrorResponse.Unexpected -> {
                showAlert(R.string.auth_login_unexpected_error)
                Unit
            }
        }
    }

    private fun showAlert(message: Int) {
        context?.buildAlertDialog(
            messageRes = message,
            positiveButton = AlertDialogButton(R.string.auth_accept)
        )?.show()
    }

    private fun handleLoginResult(data: LoginAction) {
        // Clearing first means a Select moves the spinner from any previous type to data.authType
        // instead of leaving both on.
        updateLoadingState(null)
        when (data) {
            is LoginAction.Select -> {
                updateLoadingState(data.authType)
                Unit
            }
            is LoginAction.SelectWithCookies -> {
                // The cookie fields are copied into a new Cookies stored under the extra
                // "resultAuthCookies", and the host activity finishes with RESULT_OK; with no
                // activity attached nothing happens.
                activity?.let {
                    val intent = Intent().apply {
                        putExtra(
                            "resultAuthCookies", Cookies(
                                data.cookies.phpSessionId,
                                data.cookies.uc,
                                data.cookies.tkwwAccessToken,
                                data.cookies.tkwwRefreshToken,
                                data.cookies.userId,
                                data.cookies.userType
                            )
                        )
                    }
                    it.setResult(Activity.RESULT_OK, intent)
                    it.finish()
                }
                Unit
            }
        }
    }

    /**
     * For example, GOOGLE sets loading to true and only cancelButton shows a spinner; null turns
     * loading off and stops all three.
     */
    private fun updateLoadingState(type: AuthType?) {
        loading = type != null
        binding?.let {
            it.submitButton.isLoading = type == AuthType.FACEBOOK
            it.cancelButton.isLoading = type == AuthType.GOOGLE
            it.continueButton.isLoading = type == AuthType.EMAIL
        }
    }

    private fun prepareUi(binding: AuthScrollBinding) {
        binding.subtitle.setupSignUpLink()
        binding.submitButton.apply {
            // Hidden entirely when the injected isFacebookLoginEnabled flag is false.
            visibleOrGone(facebookLoginEnabled)
            setSafeOnClickListener {
                analyticsUtils.trackInWebView(LoginTracking.trackFacebookLoginLayer(email))
                // Facebook login is only started while no login is already loading
                activity?.takeIfNotLoading()?.let {
                    viewModel.loginWithFacebook(it)
                }
            }
        }
        binding.cancelButton.setSafeOnClickListener {
            analyticsUtils.trackInWebView(LoginTracking.trackGoogleLoginLayer(email))
            // Like the Facebook button, this checks the shared loading flag rather than the
            // button's own spinner.
            activity?.takeIfNotLoading()?.let {
                viewModel.loginWithGoogle(it)
            }
        }
        // Launches the reset-password flow with the tracking params; its result is handled by
        // resetPasswordLauncher.
        binding.loginResetPassword.setSafeOnClickListener {
            takeIfNotLoading()?.let {
                resetPasswordLauncher.launch(trackingParams)
            }
        }
        binding.continueButton.setSafeOnClickListener {
            takeIfNotLoading()?.let {
                // Empty fields are sent as empty text rather than null, leaving validation to the
                // view model.
                viewModel.loginWithEmail(
                    binding.email.text.orEmpty(),
                    binding.password.text.orEmpty(),
                    email
                )
            }
        }
        context?.hideKeyboardWhenTapOutside(binding.root)
        // Pressing done on the password field goes through the same click listener, so it is gated
        // by the loading flag too.
        binding.password.onDoneActionClick = { binding.continueButton.performClick() }
    }

    /**
     * Returns the receiver unchanged when nothing is loading and null otherwise, so callers chain
     * ?.let to skip an action during a login.
     */
    private fun <T : Any> T.takeIfNotLoading(): T? =
        if (loading.not()) this else null

    /**
     * Inserts the link text into the question string and passes it to styleWithAction as the
     * clickable action part.
     */
    private fun TextView.setupSignUpLink() {
        val link = context.getString(R.string.auth_login_signup)
        val message = context.getString(
            R.string.auth_login_question,
            link
        )
        styleWithAction(
            message,
            link,
            onActionClicked = {
                analyticsUtils.trackInWebView("ga_trackEventAll('SignUpTracking', 'a-step1', 'd-mobile_app+s-layer+native', 0, 1);")
                loginCallback?.takeIfNotLoading()?.invoke(null, AuthType.EMAIL)
            }
        )
    }

    /**
     * Builds a page-view event for the login page path under the environment's web base URL and
     * runs its JavaScript through the analytics tracker.
     */
    private fun trackLoginPageView() {
        analyticsUtils.trackInWebView(
            NativeDataTracking(
                "Log in",
                "${environmentProvider.webBaseUrl}/users-login.php",
                "/users-login.php",
                "/mobile_app/users-login.php",
                trackingParams,
                LoginTracking.contentGroups
            ).javascript
        )
    }

    companion object {
        /**
         * Sets the email, tracking params and callback directly on the new fragment, so all three
         * are in place before onCreateView reads trackingParams.
         */
        fun newInstance(
            email: String?,
            trackingParams: Map<String, String>?,
            loginCallback: ((userInfo: UserInfo?, authType: AuthType?) -> Unit)?
        ) = LoginFragment().apply {
            this.email = email
            this.trackingParams = trackingParams
            this.loginCallback = loginCallback
        }
    }
}
