/*
 * Runs one page of the sign-up sheet. Each field writes its value into a shared SignupForm of
 * LiveData, and the submit button stays disabled until every required value is present. The social
 * buttons and the submit button call into OnBoardingViewModel. The fragment then reacts to its
 * viewState in one of three ways: it fills the form from a social profile, it shows error
 * feedback, or it moves on. On Idle it copies credentials into the form and runs the success
 * callback; on Authenticated it stores cookies and opens the destination activity. The form and
 * both callbacks exist only in fields set by newInstance, so they must be passed there before the
 * view is built.
 */
package net.wellavik.planner.multi.onboarding.presentation.bottomsheets.signupsteps.adapter.pages

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.bravatec.android.lib.android.classes.AlertDialogButton
import com.bravatec.android.lib.android.extensions.buildAlertDialog
import com.bravatec.android.lib.android.extensions.color
import com.bravatec.android.lib.android.extensions.gone
import com.bravatec.android.lib.android.extensions.hideKeyboard
import com.bravatec.android.lib.android.extensions.hideKeyboardWhenTapOutside
import com.bravatec.android.lib.android.extensions.loadUrl
import com.bravatec.android.lib.android.extensions.toHtml
import com.bravatec.android.lib.android.extensions.visible
import com.bravatec.android.lib.android.extensions.visibleOrGone
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.ViewState
import com.bravatec.android.lib.design_system.views.gpdropdown.GPDropDownMode
import com.bravatec.android.lib.design_system.views.gptoast.GPToast
import com.bravatec.android.lib.design_system.views.gptoast.model.GPToastType
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import java.util.Calendar
import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.libraries.constants.SignUpStepTracking
import net.wellavik.libs.lib_oauth.managers.facebook.FacebookAuthManager
import net.wellavik.libs.lib_oauth.managers.google.GoogleAuthenticator
import net.wellavik.libs.lib_oauth.managers.model.UserInfo
import net.wellavik.planner.features.city_search.CitySearchDialogFragment
import net.wellavik.planner.multi.onboarding.OnboardingColors
import net.wellavik.planner.multi.onboarding.OnboardingResources
import net.wellavik.planner.multi.onboarding.databinding.OnboardingDropDownFormBinding
import net.wellavik.planner.multi.onboarding.presentation.activities.home.model.AuthError
import net.wellavik.planner.multi.onboarding.presentation.activities.home.model.Country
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

class SignupFormFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView. Every later use goes through a safe
     * call, so work that arrives after the view is gone is skipped.
     */
    private var binding: OnboardingDropDownFormBinding? = null
    /**
     * Shared with the other sign-up pages and never written to the arguments Bundle. While it is
     * null, every form write, observer and check below does nothing.
     */
    private var signupForm: SignupForm? = null

    private var onSuccessCallback: (() -> Unit)? = null
    private var onCancelCallback: (() -> Unit)? = null
    /**
     * Mirrors the last showLoading call. It blocks the Google button and the legal links while a
     * request is running.
     */
    private var loading = false

    companion object {
        /**
         * The only place the form and callbacks are set. A plain constructor call leaves all three
         * null.
         */
        fun newInstance(
            signupForm: SignupForm,
            onSuccessCallback: (() -> Unit)?,
            onCancelCallback: (() -> Unit)?,
        ): SignupFormFragment {
            val fragment = SignupFormFragment()
            fragment.signupForm = signupForm
            fragment.onSuccessCallback = onSuccessCallback
            fragment.onCancelCallback = onCancelCallback
            return fragment
        }
    }

    /**
     * Resolved lazily with the hosting activity as a parameter. It is first needed when the view
     * model is built, which requires the fragment to be attached.
     */
    private val facebookManager: FacebookAuthManager by inject {
        parametersOf(requireActivity())
    }
    private val googleManager: GoogleAuthenticator by inject {
        parametersOf(requireActivity())
    }
    private val flagSystemManager: FeatureFlags by inject()
    private val analyticsUtils: AnalyticsUtils by inject()
    /**
     * These two intents are started as they are from the clickable legal links in linkifyTerms.
     */
    private val legalTermsIntent: Intent by inject(named("legalTermsIntent"))
    private val privacyPolicyIntent: Intent by inject(named("privacyPolicyIntent"))
    private val onboardingActivityClass: Class<out Activity> by inject(named("onboardingDestinationActivity"))
    /**
     * Receives the session cookies on Authenticated, before the destination activity starts.
     */
    private val onboardingDestination: CookieHolder by inject()
    /**
     * Built with both auth managers, so social logins started from this page go through the same
     * view model whose viewState is observed here.
     */
    private val viewModel: OnBoardingViewModel by viewModel<OnBoardingViewModel> {
        parametersOf(
            facebookManager,
            googleManager,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the Fragment framework adds the returned root to the
        // container itself.
        binding = OnboardingDropDownFormBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Cleared before super so that no code holds the old view hierarchy after it is destroyed.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            prepareUI(it)
        }
        // Observers are registered after the UI is prepared, so any state delivered at once finds
        // fields and buttons already wired.
        observeViewModel()
        // Newsletter opt-in is reset to true each time the view is created, not restored from the
        // previous view.
        viewModel.setNewsletterOptIn(true)
    }

    private fun prepareUI(binding: OnboardingDropDownFormBinding) {
        // This button is shown only when the Facebook login flag is on. Its click starts the
        // Facebook login.
        binding.nextButton.visibleOrGone(flagSystemManager.isFacebookLoginEnabled())
        binding.nextButton.setSafeOnClickListener {
            activity?.let {
                // A repeat tap is ignored by checking this button's own spinner, which
                // updateSocialState turns on for the Facebook provider.
                if (!binding.nextButton.isLoading) {
                    analyticsUtils.trackInWebView(
                        "ga_trackEventAll('SignUpTracking', 'a-click', 'd-mobile-app+s-form+dt-facebook+native', 0, 1);",
                    )
                    viewModel.loginWithFacebook()
                }
            }
        }
        // This button starts the Google login. Unlike the Facebook button, it is guarded by the
        // fragment-wide loading flag.
        binding.backButton.setSafeOnClickListener {
            activity?.let {
                if (!loading) {
                    analyticsUtils.trackInWebView(
                        "ga_trackEventAll('SignUpTracking', 'a-click', 'd-mobile-app+s-form+dt-google+native', 0, 1);",
                    )
                    viewModel.loginWithGoogle()
                }
            }
        }
        // Every setup step writes through the same SignupForm. Each change then returns through
        // its LiveData observer to updateSubmitButton.
        setupNameField(binding)
        setupEmailField(binding)
        setupPasswordField(binding)
        setupDatePicker(binding)
        setupCountryDropDown(binding)
        prepareActionButton(binding)
        updateLegalConditions(binding)
        setupNewsletter(binding)
        binding.root.context.hideKeyboardWhenTapOutside(binding.root)
    }

    private fun setupCountryDropDown(binding: OnboardingDropDownFormBinding) {
        // In implicit-consent markets the dropdown gets dedicated city label and placeholder
        // strings. Elsewhere both use the default label.
        val hasFeature = flagSystemManager.isImplicitConsentMarket()
        binding.secondDropDown.run {
            this::topLabel.set(
                getString(
                    when (hasFeature) {
                        true -> OnboardingResources.cityTopLabel
                        else -> OnboardingResources.cityDefaultLabel
                    },
                ),
            )
            this::placeHolder.set(
                getString(
                    when (hasFeature) {
                        true -> OnboardingResources.cityPlaceholder
                        else -> OnboardingResources.cityDefaultLabel
                    },
                ),
            )
            // Opens the city search for the selected country.
            this::pickerMode.set(
                GPDropDownMode.Custom {
                    // The country id is read when the tap happens, not at setup. The dialog
                    // therefore searches within whatever country the form holds at that moment.
                    CitySearchDialogFragment.newInstance(
                        countryId = signupForm?.country?.value?.id.orEmpty(),
                        { city ->
                            signupForm?.city?.postValue(city)
                        },
                    ).show(childFragmentManager, this::javaClass.name)
                },
            )
        }
    }

    private fun setupNameField(binding: OnboardingDropDownFormBinding) {
        // postValue delivers the value on a later main-thread pass, and the userName observer then
        // re-evaluates the submit button.
        binding.secondEditText.onTextChanged = {
            signupForm?.userName?.postValue(it)
        }
    }

    private fun setupNewsletter(binding: OnboardingDropDownFormBinding) {
        binding.newsLetterContainer.visibleOrGone(flagSystemManager.isNewsletterEnabled())
        // The checkbox inside the newsletter container writes to the form's termsAccepted value.
        binding.secondCheckBox.onChecked = {
            signupForm?.termsAccepted?.postValue(it)
        }
    }

    private fun setupPasswordField(binding: OnboardingDropDownFormBinding) {
        // Whatever the third edit text holds is posted to lastName, one of the values
        // updateSubmitButton requires to be non-empty.
        binding.thirdEditText.onTextChanged = {
            signupForm?.lastName?.postValue(it)
        }
    }

    private fun setupEmailField(binding: OnboardingDropDownFormBinding) {
        // The email field's text is posted to emailError. updateSubmitButton requires that value
        // to be non-empty.
        binding.editText.onTextChanged = {
            signupForm?.emailError?.postValue(it)
        }
    }

    /**
     * Builds the legal text from a resource formatted with the submit button's label. Jsoup finds
     * the anchors, and toHtml gives the visible text the spans are laid on. Each anchor's text
     * gets a clickable span, and the whole text is then tinted with the accent color.
     */
    private fun linkifyTerms(view: TextView) {
        val fullText = view.context.getString(OnboardingResources.legalConditionsText, binding?.actionButton?.text)

        val doc = Jsoup.parse(fullText)
        val links = doc.select("a[href]")
        val text = fullText.toHtml().toString()
        val ss = SpannableStringBuilder(text)

        // "terms:" and "privacy:" links open the legal pages
        links.forEach { element ->
            val linkUrl = element.attributes().get("href")
            // The anchor's first child node is taken as its visible text. Its first occurrence in
            // the rendered text marks where the span starts.
            val linkText = element.childNode(0).toString()
            val startIndexOfLink = ss.toString().indexOf(linkText)
            ss.setSpan(
                object : ClickableSpan() {
                    override fun onClick(v: View) {
                        // Only the "terms:" and "privacy:" hrefs do anything, and neither opens
                        // while a request is loading. Any other href is a no-op.
                        when (linkUrl) {
                            "terms:" -> if (!loading) startActivity(legalTermsIntent)
                            "privacy:" -> if (!loading) startActivity(privacyPolicyIntent)
                        }
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = true
                    }
                },
                startIndexOfLink,
                startIndexOfLink + linkText.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
            )
        }
        // Added after the link spans and covering the full length, so the accent color applies to
        // the whole label, links included.
        view.context.color(
            OnboardingColors.colorAccent,
        ).let { color ->
            ss.setSpan(
                ForegroundColorSpan(color),
                0,
                ss.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
            )
        }
        view.text = ss
        // A transparent highlight stops the tapped link from flashing with a selection color.
        // LinkMovementMethod is what routes taps to the ClickableSpans.
        view.highlightColor = Color.TRANSPARENT
        view.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * When the legal checkbox is shown and unchecked, a dialog appears instead of submitting.
     * Accept only ticks the box, so the user taps submit again. Otherwise the local checks run
     * first, and only a passing form sends the email to validateEmail.
     */
    private fun prepareActionButton(binding: OnboardingDropDownFormBinding) =
        binding.actionButton.run {
            setSafeOnClickListener {
                if (binding.legalConditions.visibility == View.VISIBLE && binding.legalConditions.checked.not()) {
                    context.buildAlertDialog(
                        messageRes = OnboardingResources.legalConditionsRequired,
                        positiveButton = AlertDialogButton((OnboardingResources.accept)) { dialog, _ ->
                            binding.legalConditions.checked = true
                            dialog.dismiss()
                        },
                        negativeButton =
                            AlertDialogButton((OnboardingResources.cancel)) { dialog, _ ->
                                dialog.dismiss()
                            },
                    ).show()
                } else {
                    if (validateSignupForm(binding)) {
                        viewModel.validateEmail(binding.editText.text?.toString().orEmpty())
                    } else {
                        analyticsUtils.trackInWebView(
                            SignUpStepTracking.SignUpFormTracking.trackFormError(viewModel.authType.providerName),
                        )
                    }
                }
            }
            // Sets the button's starting state at setup, so it begins disabled until the form's
            // required values are present.
            updateSubmitButton()
        }

    /**
     * Also called again from fillUserInfo after the dropdown's resetState.
     */
    private fun setupDatePicker(binding: OnboardingDropDownFormBinding) {
        binding.dropDown.run {
            this::pickerMode.set(
                GPDropDownMode.Date(format = 1) { timeMillis ->
                    val myCalendar = Calendar.getInstance()
                    myCalendar.timeInMillis = timeMillis
                    val selectedDate = myCalendar.time
                    signupForm?.weddingDate?.postValue(selectedDate)
                    updateSubmitButton()
                },
            )
        }
    }

    private fun updateLegalConditions(binding: OnboardingDropDownFormBinding) {
        // The checkbox is shown only outside implicit-consent markets and when the flag does not
        // disable it. When hidden it is pre-checked. For example, in an implicit-consent market it
        // is gone and set to true, so submit skips the consent dialog.
        val canShowCheckbox = !flagSystemManager.isImplicitConsentMarket() && !flagSystemManager.isLegalCheckboxDisabled()
        binding.legalConditions.visibleOrGone(canShowCheckbox)
        binding.legalConditions.checked = canShowCheckbox.not()
        // Runs after prepareActionButton, and the link text is formatted with the submit button's
        // current text.
        linkifyTerms(binding.legalConditionsLabel)
    }

    private fun observeViewModel() {
        signupForm?.apply {
            // Any change to these five values re-evaluates the submit button. Observers are tied
            // to the view lifecycle, so they stop when the view is destroyed.
            listOf(userName, emailError, lastName, weddingDate, country).forEach {
                it.observe(viewLifecycleOwner) { updateSubmitButton() }
            }

            // City is observed on its own because, besides updating the button, it writes the
            // city's desc into the dropdown. A null city gives null text.
            city.observe(viewLifecycleOwner) { city ->
                updateSubmitButton()
                binding?.secondDropDown?.text = city?.desc
            }
        }
        // Content carrying a HomeState goes to handleEvent. Error and MultipleErrors show the
        // first error. Any other state clears loading and every button spinner.
        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            when (viewState) {
                is ViewState.Content<*> -> (viewState.value as? HomeState)?.let(::handleEvent)
                is ViewState.Error<*> -> showErrorDialog(viewState.error)
                is ViewState.MultipleErrors<*> -> viewState.errors.firstOrNull()?.let(::showErrorDialog)
                else -> {
                    showLoading(false)
                    updateSocialState(null)
                }
            }
        }
    }

    private fun updateSubmitButton() {
        // Returns early while there is no form or no view, leaving the button as it is.
        val form = signupForm ?: return
        val button = binding?.actionButton ?: return
        // All six values must be present and the three strings non-empty. For example, with name,
        // email text, last name, date and country set but no city, the button stays disabled.
        val isEnabled =
            form.userName.value.isNullOrEmpty().not() &&
                form.emailError.value.isNullOrEmpty().not() &&
                form.lastName.value.isNullOrEmpty().not() &&
                form.weddingDate.value != null &&
                form.country.value != null &&
                form.city.value != null
        button.componentEnabled = isEnabled
    }

    private fun validateSignupForm(binding: OnboardingDropDownFormBinding): Boolean {
        // The name-length check runs before the view model's checks. With a minimum of 3, "Al" has
        // length 2, so the field shows the error and validateInputs is never called.
        val minLength = flagSystemManager.minNameLength()
        val nameField = binding.secondEditText

        val currentLength = nameField.text?.length ?: 0
        if (currentLength < minLength) {
            nameField.error =
                nameField.context
                    .getString(
                        OnboardingResources.nameMinLengthError,
                        minLength,
                    )
            return false
        }

        // Only the first error the view model returns is shown. The return inside let exits this
        // whole function with false; an empty list gives true.
        return viewModel
            .validateInputs(
                email = binding.editText.text?.toString().orEmpty(),
                password = binding.thirdEditText.text?.toString().orEmpty(),
            ).firstOrNull()
            ?.let {
                showErrorDialog(it)
                return false
            } ?: true
    }

    private fun fillUserInfo(
        binding: OnboardingDropDownFormBinding,
        userInfo: UserInfo,
    ) {
        // The social profile's name and email are prefilled, and the third field is emptied.
        binding.secondEditText.setText(userInfo.name)
        binding.editText.setText(userInfo.email)
        binding.thirdEditText.setText(String())

        // Each dropdown's setup runs again after resetState, so its labels and picker mode are
        // applied once more.
        binding.dropDown.resetState()
        setupDatePicker(binding)

        binding.secondDropDown.resetState()
        setupCountryDropDown(binding)
    }

    private fun showLoading(isLoading: Boolean) {
        binding?.let {
            it.loadingView.visibleOrGone(isLoading)
            // The keyboard is hidden only when loading starts, not when it ends.
            context?.takeIf { isLoading }?.hideKeyboard(it.root)
        }
        // Keeps the view model's loading state and the local flag in step with the overlay.
        viewModel.setLoading(isLoading)
        loading = isLoading
    }

    private fun updateSocialState(authType: SocialProvider?) {
        // A null provider clears the overlay and every spinner. Any provider turns loading on.
        showLoading(authType != null)
        binding?.apply {
            // Facebook and Empty are matched by equality and Google by type. For example, a
            // GoogleConsent provider puts the spinner on the Google button, and EmptyProvider puts
            // it on the submit button.
            nextButton.isLoading = authType == SocialProvider.FacebookProvider
            backButton.isLoading = authType is SocialProvider.GoogleProvider
            actionButton.isLoading = authType == SocialProvider.EmptyProvider
        }
    }

    private fun bindSocialProfile(
        binding: OnboardingDropDownFormBinding,
        userInfo: UserInfo,
        authType: SocialProvider?,
    ) {
        // The label is set only for Facebook and Google and is null for any other provider. The
        // social container then replaces the non-social one.
        binding.socialSigninAvatar.loadUrl(userInfo.avatar)
        binding.firstLabel.text =
            when {
                authType == SocialProvider.FacebookProvider -> getString(OnboardingResources.facebookSigninLabel)
                authType is SocialProvider.GoogleProvider -> getString(OnboardingResources.googleSigninLabel)
                else -> null
            }

        binding.socialSigninContainer.visible()
        binding.nonSocialSigninContainer.gone()
    }

    private fun selectDefaultCountry(
        liveData: MutableLiveData<Country>,
        countries: List<Country>,
    ) {
        // The default country id comes from a string resource. If no listed country has that id,
        // null is posted.
        val country = getString(OnboardingResources.country_id)
        liveData.postValue(countries.firstOrNull { it.id == country })
    }

    private fun handleEvent(state: HomeState) =
        when (state) {
            is HomeState.WaitingAuth -> updateSocialState(state.authType)
            is HomeState.SocialAccountNotRegistered -> {
                val authType = state.authType
                // For Google consent sign-ins, one of two tracking events is sent, chosen by
                // whether consent was given.
                if (authType is SocialProvider.GoogleProvider.GoogleConsent) {
                    analyticsUtils.trackInWebView(
                        if (authType.consent) {
                            "ga_trackEventAll('LoginTracking', 'a-click', 'd-mobile_app+s-onboarding+dt-google-onetap+native', 0, 1);"
                        } else {
                            "ga_trackEventAll('SignUpTracking', 'a-click', 'd-mobile_app+s-onboarding+dt-google-onetap+native', 0, 1);"
                        },
                    )
                }

                // The profile is shown and the fields are filled before loading is cleared, so the
                // user lands on a prefilled form.
                binding?.let {
                    bindSocialProfile(it, state.userInfo, authType)
                    fillUserInfo(it, state.userInfo)
                }
                updateSocialState(null)
            }

            is HomeState.Idle -> {
                // These are assigned with value rather than postValue, so the next page can read
                // them synchronously when the success callback runs right after. The fields are
                // the ones the credentials page fills and the sheet's sign-up reads.
                signupForm?.apply {
                    authType.value = viewModel.authType
                    errorMessage.value = viewModel.errorMessage
                    email.value = viewModel.email
                    password.value = viewModel.password
                }
                // Runs after the synchronous assignments above, so the next page sees the copied
                // values at once.
                onSuccessCallback?.invoke()
            }
            is HomeState.CountriesReceived ->
                signupForm?.apply {
                    // The default selection is applied only when countries arrive. It is posted
                    // into the form's country value, which the city search reads later.
                    selectDefaultCountry(country, state.countries)
                }
            is HomeState.Empty,
            is HomeState.Error,
            -> {
                // Both Empty and Error leave the page in loading, with the submit button showing
                // its spinner.
                showLoading(true)
                binding?.actionButton?.isLoading = true
            }
            is HomeState.Authenticated -> {
                // State is cleared and cookies are stored before the destination starts, and then
                // the hosting activity is finished.
                viewModel.clearState()
                onboardingDestination.cookie = state.cookies
                startActivity(Intent(context, onboardingActivityClass))
                activity?.finish()
            }
            else -> Unit
        }

    /**
     * Always clears loading and spinners first, then maps known errors to field errors, a toast or
     * dialogs. EmailAlreadyInUse offers a button that dismisses the dialog and runs the cancel
     * callback. EmailNotValidated and unmatched errors show nothing.
     */
    @Suppress("CognitiveComplexMethod")
    private fun showErrorDialog(error: Throwable) {
        updateSocialState(null)
        when (error) {
            is AuthError.InvalidMail ->
                binding?.editText?.error = getString(OnboardingResources.invalidEmailError)

            is AuthError.InvalidPassword ->
                binding?.run {
                    // An invalid password sets an error on the third field and also shows an error
                    // toast built from the password-length message.
                    thirdEditText.error = getString(OnboardingResources.invalidPasswordError)
                    root.context
                        .getString(
                            OnboardingResources.passwordLengthError,
                            8,
                            48,
                        ).let {
                            GPToast.show(flBottomSnackBar, GPToastType.Error, it)
                        }
                }

            is AuthError.EmailInvalid ->
                binding?.editText?.error = getString(OnboardingResources.emailNotValidError)

            is AuthError.EmailAlreadyInUse ->
                context?.buildAlertDialog(
                    messageRes = OnboardingResources.emailAlreadyInUseMessage,
                    positiveButton = AlertDialogButton(OnboardingResources.goToLogin, listener = { dialogInterface, _ ->
                        dialogInterface.dismiss()
                        onCancelCallback?.invoke()
                    }),
                    negativeButton = AlertDialogButton(OnboardingResources.close),
                )?.show()

            is AuthError.EmailNotValidated -> Unit

            is ErrorResponse.NoInternet ->
                context?.buildAlertDialog(
                    messageRes = OnboardingResources.noInternetError,
                    positiveButton = AlertDialogButton(OnboardingResources.close),
                )?.show()

            is AuthError.FailureWithCause,
            is ErrorResponse.Unexpected,
            ->
                context?.buildAlertDialog(
                    messageRes = OnboardingResources.genericError,
                    positiveButton = AlertDialogButton(OnboardingResources.close),
                )?.show()
            else -> Unit
        }
    }
}
