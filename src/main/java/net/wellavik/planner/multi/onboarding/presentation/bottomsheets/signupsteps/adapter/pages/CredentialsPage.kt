/*
 * Runs the credentials step of a signup flow: an email/password form, social sign-in buttons and a
 * legal-terms label that react to the onboarding view model. Clicks call into the view model for
 * social login, input validation or the email check, and results come back through viewState.
 * Errors there go to showError, and HomeState values go to handleAction. Typed text is posted into
 * the shared SignupForm, whose observers enable the action button, and on Idle the view model's
 * results are copied back into that form before onContinue runs. The isLoading flag is shared
 * state that makes the register button and the legal links ignore taps while a request is in
 * flight.
 */
package net.wellavik.planner.multi.onboarding.presentation.bottomsheets.signupsteps.adapter.pages

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.bravatec.android.lib.android.classes.AlertDialogButton
import com.bravatec.android.lib.android.extensions.buildAlertDialog
import com.bravatec.android.lib.android.extensions.color
import com.bravatec.android.lib.android.extensions.hideKeyboard
import com.bravatec.android.lib.android.extensions.hideKeyboardWhenTapOutside
import com.bravatec.android.lib.android.extensions.loadUrl
import com.bravatec.android.lib.android.extensions.toHtml
import com.bravatec.android.lib.android.extensions.visible
import com.bravatec.android.lib.android.extensions.visibleOrGone
import com.bravatec.android.lib.android.extensions.gone
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.ViewState
import com.bravatec.android.lib.design_system.views.gptoast.GPToast
import com.bravatec.android.lib.design_system.views.gptoast.model.GPToastType
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.libraries.constants.SignUpStepTracking.SignUpFormTracking
import net.wellavik.libs.lib_oauth.managers.facebook.FacebookAuthManager
import net.wellavik.libs.lib_oauth.managers.google.GoogleAuthenticator
import net.wellavik.libs.lib_oauth.managers.model.UserInfo
import net.wellavik.planner.multi.onboarding.R
import net.wellavik.planner.multi.onboarding.databinding.SignupFormBinding
import net.wellavik.planner.multi.onboarding.presentation.activities.home.model.AuthError
import net.wellavik.planner.multi.onboarding.presentation.activities.home.model.CookieHolder
import net.wellavik.planner.multi.onboarding.presentation.activities.home.model.HomeState
import net.wellavik.planner.multi.onboarding.presentation.activities.home.model.SocialProvider
import net.wellavik.planner.multi.onboarding.presentation.activities.home.viewmodel.HomeViewModel
import net.wellavik.planner.multi.onboarding.presentation.activities.home.viewmodel.OnBoardingViewModel
import net.wellavik.planner.multi.onboarding.presentation.bottomsheets.signupsteps.model.SignupForm
import org.jsoup.Jsoup
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

class CredentialsPage : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; every use goes through a safe call, so
     * work arriving after the view is destroyed does nothing.
     */
    private var binding: SignupFormBinding? = null
    private var signupForm: SignupForm? = null
    private var onContinue: (() -> Unit)? = null
    private var onCancel: (() -> Unit)? = null
    /**
     * Holds the last value passed to setLoading; the register button and the legal links read it
     * to ignore taps during a request.
     */
    private var isLoading: Boolean = false
    /**
     * Read lazily from the arguments written by newInstance; requireArguments throws if no Bundle
     * was set, while a missing key yields an empty label.
     */
    private val actionButtonText: String by lazy { requireArguments().getString("actionButtonText").orEmpty() }

    /**
     * Both auth managers are built with the host activity, so they and the view model that
     * receives them can only be resolved while the fragment is attached.
     */
    private val facebookManager: FacebookAuthManager by inject { parametersOf(requireActivity()) }
    private val googleManager: GoogleAuthenticator by inject { parametersOf(requireActivity()) }
    private val viewModel: OnBoardingViewModel by viewModel<OnBoardingViewModel> {
        parametersOf(facebookManager, googleManager)
    }
    private val analyticsUtils: AnalyticsUtils by inject()
    private val flagSystemManager: FeatureFlags by inject()
    private val legalTermsIntent: Intent by inject(named("legalTermsIntent"))
    private val privacyPolicyIntent: Intent by inject(named("privacyPolicyIntent"))
    private val onboardingDestination: Class<out Activity> by inject(named("onboardingDestinationActivity"))
    /**
     * Receives the session cookies on successful authentication, just before the destination
     * activity starts.
     */
    private val homeModel: CookieHolder by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return SignupFormBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root
    }

    override fun onDestroyView() {
        // Releasing the binding lets the view hierarchy be collected while this fragment instance
        // lives on, for example on the back stack.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views and listeners are prepared before observing, because LiveData hands its current
        // value to a new observer at once and those callbacks write into the views.
        binding?.prepareUI()
        observeViewModel()
    }

    private fun SignupFormBinding.prepareUI() {
        // The Facebook button appears only when the feature flag allows it; the Google button is
        // always shown.
        loginButton.visibleOrGone(flagSystemManager.isSocialNetworksEnabled())
        loginButton.setSafeOnClickListener {
            activity?.let {
                // This click is guarded by the button's own spinner state, not by the
                // fragment-wide isLoading flag.
                if (!loginButton.isLoading) {
                    analyticsUtils.trackInWebView(
                        "ga_trackEventAll('SignUpTracking', 'a-click', 'd-mobile-app+s-form+dt-facebook+native', 0, 1);"
                    )
                    viewModel.loginWithFacebook()
                }
            }
        }
        // This button starts Google login, not email registration.
        registerButton.setSafeOnClickListener {
            activity?.let {
                if (!isLoading) {
                    analyticsUtils.trackInWebView(
                        "ga_trackEventAll('SignUpTracking', 'a-click', 'd-mobile-app+s-form+dt-google+native', 0, 1);"
                    )
                    viewModel.loginWithGoogle()
                }
            }
        }
        // prepareActionButton must come before prepareLegalConditions, because linkifyLegalText
        // reads the action button text that it sets.
        prepareEmailField()
        prepareSecondField()
        prepareActionButton()
        prepareLegalConditions()
        prepareNewsletter()
        root.context.hideKeyboardWhenTapOutside(root)
    }

    /**
     * Shows or hides the overlay, hides the keyboard only when loading starts, and keeps the view
     * model and isLoading in step.
     */
    private fun setLoading(value: Boolean) {
        binding?.apply {
            loadingView.visibleOrGone(value)
            context?.takeIf { value }?.hideKeyboard(root)
        }
        viewModel.setLoading(value)
        isLoading = value
    }

    /**
     * A non-null provider means loading, and it selects the button that shows the spinner: any
     * GoogleProvider subtype such as GoogleConsent matches the is-check for the Google button,
     * while EmptyProvider marks the email action button. Passing null clears all three.
     */
    private fun renderState(authType: SocialProvider?) {
        setLoading(authType != null)
        binding?.apply {
            loginButton.isLoading = authType == SocialProvider.FacebookProvider
            registerButton.isLoading = authType is SocialProvider.GoogleProvider
            actionButton.isLoading = authType == SocialProvider.EmptyProvider
        }
    }

    private fun observeViewModel() {
        // On an instance that was not built by newInstance, signupForm is null and none of the
        // form observers are attached.
        signupForm?.apply {
            // Both form fields drive updateActionButtonEnabled, so the button state follows every
            // text change.
            listOf(emailError, lastName).forEach { data ->
                data.observe(viewLifecycleOwner) { updateActionButtonEnabled() }
            }
            // The checkbox mirrors termsAccepted, and prepareNewsletter posts checkbox changes
            // back into the same LiveData.
            termsAccepted.observe(viewLifecycleOwner) { accepted ->
                binding?.newsletterCheckBox?.checked = accepted
            }
        }
        // Only the first of multiple errors is shown; Content that is not a HomeState is ignored;
        // any other state clears the overlay and every button spinner.
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ViewState.Error<*> -> showError(state.error)
                is ViewState.MultipleErrors<*> -> state.errors.firstOrNull()?.let { showError(it) }
                is ViewState.Content<*> -> (state.value as? HomeState)?.let { handleAction(it) }
                else -> {
                    setLoading(false)
                    renderState(null)
                }
            }
        }
    }

    private fun updateActionButtonEnabled() {
        val form: SignupForm = signupForm ?: return
        binding?.actionButton?.apply {
            val email = form.emailError.value
            val password = form.lastName.value
            componentEnabled = email.isNullOrEmpty().not() && password.isNullOrEmpty().not()
        }
    }

    /**
     * Null field text is treated as empty. Only the first validation error is shown, and true
     * means the view model reported none.
     */
    private fun SignupFormBinding.validateForm(): Boolean {
        val email = emailInput.text ?: ""
        val password = passwordInput.text ?: ""
        val error = viewModel.validateInputs(email, password).firstOrNull()
        if (error != null) {
            showError(error)
            return false
        }
        return true
    }

    private fun SignupFormBinding.fillUserInfo(userInfo: UserInfo) {
        emailInput.setText(userInfo.email)
        // The social account's email is prefilled, but the password field is cleared so no earlier
        // text is carried over.
        passwordInput.setText("")
    }

    /**
     * Swaps the plain form for the social summary; the help text is null for any provider other
     * than Facebook or Google.
     */
    private fun SignupFormBinding.bindSocialSignin(userInfo: UserInfo, authType: SocialProvider?) {
        socialSigninAvatar.loadUrl(userInfo.avatar)
        helpText.text = when {
            authType == SocialProvider.FacebookProvider -> getString(R.string.feedback_facebook_email)
            authType is SocialProvider.GoogleProvider -> getString(R.string.feedback_google_email)
            else -> null
        }
        socialSigninContainer.visible()
        nonSocialSigninContainer.gone()
    }

    private fun SignupFormBinding.prepareActionButton() {
        actionButton.apply {
            text = actionButtonText
            setSafeOnClickListener {
                // Branches are checked in order: unaccepted terms block everything, and
                // validateForm shows its own error before the tracking branch runs.
                when {
                    // Accepting in the dialog only ticks the box and does not submit, so the user
                    // has to tap the button again.
                    legalConditions.visibility == View.VISIBLE && !legalConditions.checked -> {
                        context?.let { ctx ->
                            ctx.hideKeyboard(root)
                            ctx.buildAlertDialog(
                                messageRes = R.string.signup_credentials_terms_alert,
                                positiveButton = AlertDialogButton(R.string.accept) { dialog, _ ->
                                    legalConditions.checked = true
                                    dialog.dismiss()
                                },
                                negativeButton = AlertDialogButton(R.string.common_cancel) { dialog, _ -> dialog.dismiss() },
                            ).show()
                        }
                    }

                    validateForm() -> {
                        // The outcome of the email check arrives later through viewState, not as a
                        // return value.
                        viewModel.validateEmail(emailInput.text ?: "")
                    }

                    else -> {
                        // Records the form failure under the provider name the view model
                        // currently holds.
                        analyticsUtils.trackInWebView(
                            SignUpFormTracking.trackFormError(viewModel.authType.providerName)
                        )
                    }
                }
            }
        }
        // Sets the initial enabled state from whatever the form already holds.
        updateActionButtonEnabled()
    }

    private fun SignupFormBinding.prepareEmailField() {
        // postValue hands the text to the main thread later, and rapid changes may be merged so
        // that only the latest value is delivered.
        emailInput.onTextChanged = { signupForm?.emailError?.postValue(it) }
    }

    private fun SignupFormBinding.prepareSecondField() {
        passwordInput.onTextChanged = { signupForm?.lastName?.postValue(it) }
    }

    private fun SignupFormBinding.prepareLegalConditions() {
        // Consent is reset to visible and unchecked every time the view is prepared, so it does
        // not survive view re-creation.
        legalConditions.visibleOrGone(true)
        legalConditions.checked = false
        legalConditionsLabel.linkifyLegalText()
    }

    private fun SignupFormBinding.prepareNewsletter() {
        // The newsletter row is hidden, but its listener is still wired to termsAccepted.
        newsLetterContainer.visibleOrGone(false)
        newsletterCheckBox.onChecked = { isChecked ->
            signupForm?.termsAccepted?.postValue(isChecked)
        }
    }

    private fun showError(error: Throwable) {
        // Spinners and the overlay are cleared first, so every error ends the loading state, even
        // FailureWithCause, which shows nothing.
        renderState(null)
        when (error) {
            is AuthError.InvalidMail -> {
                binding?.emailInput?.error = getString(R.string.email_validation_error)
            }

            is AuthError.InvalidPassword -> {
                binding?.apply {
                    passwordInput.error = getString(R.string.password_validation_error)
                    GPToast.show(
                        flBottomSnackBar,
                        GPToastType.Error,
                        root.context.getString(R.string.toast_invalid_password, 8, 48)
                    )
                }
            }

            is AuthError.EmailInvalid -> {
                binding?.emailInput?.error = getString(R.string.register_email_invalid)
            }

            is AuthError.EmailAlreadyInUse -> {
                // The positive action closes the dialog and runs onCancel; the negative one only
                // closes it.
                context?.buildAlertDialog(
                    messageRes = R.string.mail_already_in_use,
                    positiveButton = AlertDialogButton(R.string.mail_already_in_use_action) { dialog, _ ->
                        dialog.dismiss()
                        onCancel?.invoke()
                    },
                    negativeButton = AlertDialogButton(R.string.common_accept),
                )?.show()
            }

            is AuthError.FailureWithCause -> Unit

            is ErrorResponse.NoInternet -> context?.buildAlertDialog(
                messageRes = R.string.no_internet,
                positiveButton = AlertDialogButton(R.string.common_accept),
            )?.show()

            is AuthError.EmailNotValidated, is ErrorResponse.Unexpected -> context?.buildAlertDialog(
                messageRes = R.string.common_error,
                positiveButton = AlertDialogButton(R.string.common_accept),
            )?.show()
        }
    }

    private fun handleAction(homeState: HomeState) {
        when (homeState) {
            is HomeState.Idle -> {
                // Results are copied into the shared form before onContinue, so the next step can
                // read them.
                signupForm?.apply {
                    authType.value = viewModel.authType
                    errorMessage.value = viewModel.errorMessage
                    email.value = viewModel.email
                    password.value = viewModel.password
                }
                onContinue?.invoke()
            }

            is HomeState.Empty,
            is HomeState.Error,
            -> {
                // Empty and Error are both treated as in progress: the overlay and the action
                // button spinner are turned on.
                setLoading(true)
                binding?.actionButton?.isLoading = true
            }

            is HomeState.Authenticated -> {
                viewModel.clearState()
                // Cookies are stored before the destination starts; finishing this activity
                // removes the signup screens from the back stack.
                homeModel.cookie = homeState.cookies
                startActivity(Intent(context, onboardingDestination))
                activity?.finish()
            }

            is HomeState.WaitingAuth -> renderState(authType = homeState.authType)
            is HomeState.SocialAccountNotRegistered -> {
                (homeState.authType as? SocialProvider.GoogleProvider.GoogleConsent)
                    ?.let {
                        // Only GoogleConsent states are tracked here; the consent value picks
                        // which of the two events is sent.
                        analyticsUtils.trackInWebView(
                            if (it.consent) {
                                "ga_trackEventAll('LoginTracking', 'a-click', 'd-mobile_app+s-onboarding+dt-google-onetap+native', 0, 1);"
                            } else {
                                "ga_trackEventAll('SignUpTracking', 'a-click', 'd-mobile_app+s-onboarding+dt-google-onetap+native', 0, 1);"
                            }
                        )
                    }
                // The social summary is shown and the email prefilled, then renderState(null) ends
                // loading so the user can continue with the form.
                binding?.apply {
                    bindSocialSignin(userInfo = homeState.userInfo, authType = homeState.authType)
                    fillUserInfo(userInfo = homeState.userInfo)
                }
                renderState(null)
            }

            else -> Unit // Do nothing
        }
    }

    /**
     * Formats the legal text with the action button label, finds its anchors with Jsoup, renders
     * the HTML to plain text, and puts a clickable span over each anchor's text. The span sits on
     * the first match from indexOf, so if a link's text also appears earlier in the sentence, the
     * span lands on that earlier occurrence.
     */
    private fun TextView.linkifyLegalText() {
        val htmlString = context.getString(R.string.signup_credentials_text, binding?.actionButton?.text)
        val doc = Jsoup.parse(htmlString)
        val links = doc.select("a[href]")
        val spannable = SpannableStringBuilder(htmlString.toHtml().toString())
        links.forEach { link ->
            val href = link.attributes().get("href")
            // childNode(0) is the anchor's first child node, which is the link text when the
            // anchor holds plain text only.
            val nameText = link.childNode(0).toString()
            val start = spannable.toString().indexOf(nameText)
            val end = start + nameText.length
            val textLink = object : ClickableSpan() {
                override fun onClick(view: View) {
                    // The href selects the screen; any other href does nothing, and both links are
                    // ignored while loading.
                    when (href) {
                        "terms:" -> if (!isLoading) startActivity(legalTermsIntent)
                        "privacy:" -> if (!isLoading) startActivity(privacyPolicyIntent)
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = true
                }
            }
            spannable.setSpan(textLink, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        // The accent colour spans the whole text and is added after the link spans.
        spannable.setSpan(
            ForegroundColorSpan(context.color(R.color.colorAccent)),
            0,
            spannable.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
        )
        text = spannable
        // A transparent highlight hides the tap flash, and LinkMovementMethod is what routes taps
        // to the ClickableSpans.
        highlightColor = Color.TRANSPARENT
        movementMethod = LinkMovementMethod.getInstance()
    }

    companion object {

        /**
         * The button text goes into the arguments Bundle, so a page the system re-creates keeps
         * it. The form and the callbacks are kept in plain fields, set only on instances created
         * here.
         */
        fun newInstance(
            actionButtonText: String,
            signupForm: SignupForm,
            onContinue: (() -> Unit)?,
            onCancel: (() -> Unit)?,
        ): CredentialsPage =
            CredentialsPage().apply {
                arguments = bundleOf("actionButtonText" to actionButtonText)
                this.signupForm = signupForm
                this.onContinue = onContinue
                this.onCancel = onCancel
            }
    }
}
