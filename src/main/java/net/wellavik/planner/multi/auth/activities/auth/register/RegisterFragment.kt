/*
 * Runs a sign-up form that sends its data through two view models and hands the resulting session
 * cookies back to the hosting activity. Email sign-up goes step by step: checks on the local
 * fields, the legal-terms check, an email check in the register view model, full validation and
 * then the register request. Each step is started by a RegisterState that the register view model
 * posts. Facebook and Google buttons go through the login view model, and a social account that is
 * not yet registered switches the form into social mode. One shared loading flag blocks taps, back
 * handling and the legal links while a request runs.
 */
package net.wellavik.planner.multi.auth.activities.auth.register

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
import android.webkit.WebSettings
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.bravatec.android.lib.android.classes.AlertDialogButton
import com.bravatec.android.lib.android.classes.customerUserId
import com.bravatec.android.lib.android.extensions.buildAlertDialog
import com.bravatec.android.lib.android.extensions.color
import com.bravatec.android.lib.android.extensions.gone
import com.bravatec.android.lib.android.extensions.hideKeyboard
import com.bravatec.android.lib.android.extensions.hideKeyboardWhenTapOutside
import com.bravatec.android.lib.android.extensions.loadUrl
import com.bravatec.android.lib.android.extensions.styleWithAction
import com.bravatec.android.lib.android.extensions.toHtml
import com.bravatec.android.lib.android.extensions.visible
import com.bravatec.android.lib.android.extensions.visibleOrGone
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.ViewState
import com.bravatec.android.lib.base.extensions.toString
import com.bravatec.android.lib.design_system.views.gpdropdown.GPDropDownMode
import com.bravatec.android.lib.design_system.views.gpdropdown.model.DropDownItem
import com.bravatec.android.lib.design_system.views.gptoast.GPToast
import com.bravatec.android.lib.design_system.views.gptoast.model.GPToastType
import com.bravatec.android.lib.design_system.views.gptoggle.GPToggleItem
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import net.wellavik.core.core_domain_auth.usecases.validateuserregistration.ValidateUserRegistrationInput
import net.wellavik.core.core_domain_tracking.domain.entities.events.NativeDataTracking
import net.wellavik.core.core_domain_user.domain.entities.userprofile.UserRoleEntity
import net.wellavik.core.core_domain_user.domain.entities.userprofile.UserRoleType
import net.wellavik.core.core_domain_user.managers.Cookies
import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.launcher.environment.providers.EnvironmentUrls
import net.wellavik.libraries.constants.SignUpTracking
import net.wellavik.libs.lib_oauth.managers.facebook.FacebookAuthManager
import net.wellavik.libs.lib_oauth.managers.google.GoogleAuthenticator
import net.wellavik.libs.lib_oauth.managers.model.UserInfo
import net.wellavik.planner.features.city_search.CitySearchDialogFragment
import net.wellavik.planner.multi.auth.R
import net.wellavik.planner.multi.auth.activities.auth.BackPressHandler
import net.wellavik.planner.multi.auth.activities.auth.login.model.LoginAction
import net.wellavik.planner.multi.auth.activities.auth.login.model.LoginResult
import net.wellavik.planner.multi.auth.activities.auth.login.viewmodel.LoginViewModel
import net.wellavik.planner.multi.auth.activities.auth.login.viewmodel.LoginViewModelImpl
import net.wellavik.planner.multi.auth.activities.auth.model.AuthType
import net.wellavik.planner.multi.auth.activities.auth.register.model.Country
import net.wellavik.planner.multi.auth.activities.auth.register.model.RegisterInput
import net.wellavik.planner.multi.auth.activities.auth.register.model.RegisterResult
import net.wellavik.planner.multi.auth.activities.auth.register.model.RegisterState
import net.wellavik.planner.multi.auth.activities.auth.register.viewmodel.RegisterViewModel
import net.wellavik.planner.multi.auth.activities.auth.register.viewmodel.RegisterViewModelImpl
import net.wellavik.planner.multi.auth.databinding.AuthFilterBinding
import org.jsoup.Jsoup
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import java.text.DateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Form state lives in two places: the view widgets and the register view model's role, birthDate,
 * country and city. Every reset or selection writes both, so the values read at submit time match
 * what the user sees.
 */
class RegisterFragment : Fragment(), BackPressHandler {

    companion object Factory {
        /**
         * Sets the caller's values on the new instance before any view model is touched. The
         * register view model reads authType and userInfo lazily on first access, so these
         * assignments must come first.
         */
        fun create(
            trackingSource: String?,
            extraParams: Map<String, String>?,
            referralCode: String?,
            promoCode: String?,
            sourceId: Int?,
            sourceUrl: String?,
            onSuccess: (() -> Unit)?,
            userInfo: UserInfo?,
            loggedInAuthType: AuthType
        ) = RegisterFragment().apply {
            this.trackingSource = trackingSource
            this.extraParams = extraParams
            this.referralCode = referralCode
            this.promoCode = promoCode
            this.sourceId = sourceId
            this.sourceUrl = sourceUrl
            this.onSuccess = onSuccess
            this.userInfo = userInfo
            this.authType = loggedInAuthType
        }
    }

    private val environmentProvider by inject<EnvironmentUrls>()
    private val analyticsUtils by inject<AnalyticsUtils>()
    private val flagSystemManager by inject<FeatureFlags>()
    /**
     * Both managers are resolved lazily with requireActivity(), so their first use must happen
     * while the fragment is attached, which is inside the login view model factory.
     */
    private val facebookManager by inject<FacebookAuthManager> { parametersOf(requireActivity()) }
    private val googleManager by inject<GoogleAuthenticator> { parametersOf(requireActivity()) }
    private val loginViewModel: LoginViewModel by viewModel<LoginViewModelImpl> {
        parametersOf(facebookManager, googleManager)
    }
    /**
     * Each social credential is passed only when authType matches its provider. For example GOOGLE
     * with user info gives (GOOGLE, null, null, accessToken), and EMAIL gives three nulls.
     */
    private val registerViewModel: RegisterViewModel by viewModel<RegisterViewModelImpl> {
        parametersOf(
            authType,
            userInfo?.accessToken?.takeIf { authType == AuthType.FACEBOOK },
            userInfo?.id?.takeIf { authType == AuthType.FACEBOOK },
            userInfo?.accessToken?.takeIf { authType == AuthType.GOOGLE }
        )
    }
    /**
     * Activities that the "terms:" and "privacy:" links in the legal text open.
     */
    private val legalTermsIntent by inject<Intent>(named("legalTermsIntent"))
    private val privacyPolicyIntent by inject<Intent>(named("privacyPolicyIntent"))
    private val isFacebookLoginEnabled by inject<Boolean>(named("isFacebookLoginEnabled"))

    /**
     * The flag only changes through updateLoadingState. It gates the social buttons, submit, the
     * subtitle action and the legal links.
     */
    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    /**
     * Returns true while a login or register request is in progress, and false otherwise.
     * setupSubtitle also uses this to ignore taps during a request.
     */
    override fun handleBackPress(): Boolean = loading

    /**
     * Non-null only between onCreateView and onDestroyView. Every binding?. access outside that
     * window does nothing.
     */
    private var binding: AuthFilterBinding? = null
    private var trackingSource: String? = null
    private var extraParams: Map<String, String>? = null
    private var referralCode: String? = null
    private var promoCode: String? = null
    private var sourceId: Int? = null
    private var sourceUrl: String? = null
    private var onSuccess: (() -> Unit)? = null
    private var userInfo: UserInfo? = null
    private var loading = false
    /**
     * EMAIL unless create supplies a social type, in which case the view is built in social mode.
     */
    private var authType: AuthType = AuthType.EMAIL

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Runs on every view creation, so returning to this fragment from the back stack tracks
        // the screen again.
        trackSignUpScreen()
        return AuthFilterBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view tree. Later callbacks such as the city search result then find binding
        // null and skip the view update.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are set up before the observers attach. Countries are requested last, with true,
        // so the Loaded state arrives at an observer that selects the default country.
        binding?.setupViews()
        observeViewModels()
        registerViewModel.setCountries(true)
    }

    private fun trackSignUpScreen() {
        // The same URL is rebuilt in trackRegister, so screen and registration events share one
        // page address.
        val url = environmentProvider.webBaseUrl + "/users-signup.php"
        analyticsUtils.trackInWebView(
            NativeDataTracking(
                "Sign up",
                url,
                "/users-signup.php",
                "/mobile_app/users-signup.php",
                extraParams,
                SignUpTracking.contentGroups
            ).javascript
        )
    }

    /**
     * Prefills name and email from the social account and clears password and phone. It then
     * resets role, birth date, country and city in both the view model and the widgets, and
     * re-runs every setup. Countries are reloaded with the default selection, so the form starts
     * from the same defaults as a fresh email sign-up.
     */
    private fun AuthFilterBinding.updateSocialFields(data: UserInfo) {
        name.setText(data.name)
        email.setText(data.email)
        password.setText("")
        registerViewModel.role = null
        roleToggle.resetState()
        roleSelector.resetState()
        setupRoles()
        registerViewModel.birthDate = null
        birthDate.resetState()
        setupBirthDatePicker()
        registerViewModel.country = null
        country.resetState()
        setupCountryPicker()
        // Posts a Loaded state with setDefaultCountry true, which reselects the default country
        // and clears the city again.
        registerViewModel.setCountries(true)
        resetCityPicker()
        setupCityPicker()
        phone.setText("")
        setupPhoneField()
        setupLegalConditions()
        setupNewsletterCheck()
    }

    /**
     * Called whenever the country changes, because the city search is limited to the selected
     * country's id.
     */
    private fun resetCityPicker() {
        registerViewModel.city = null
        binding?.city?.resetState()
    }

    private fun AuthFilterBinding.setupViews() {
        setupSubtitle(subtitle)
        facebookLogin.visibleOrGone(isFacebookLoginEnabled)
        // The tap is always tracked. Login starts only when no request is running and an activity
        // is attached, so repeated taps during a request are recorded but ignored.
        facebookLogin.setSafeOnClickListener {
            analyticsUtils.trackInWebView(SignUpTracking.trackFacebookSignUp(trackingSource)).also {
                activity?.takeIf { !loading }?.let { currentActivity ->
                    loginViewModel.loginWithFacebook(currentActivity)
                }
            }
        }
        googleLogin.setSafeOnClickListener {
            analyticsUtils.trackInWebView(SignUpTracking.trackGoogleSignUp(trackingSource)).also {
                activity?.takeIf { !loading }?.let { currentActivity ->
                    loginViewModel.loginWithGoogle(currentActivity)
                }
            }
        }
        setupRoles()
        setupBirthDatePicker()
        setupCountryPicker()
        setupCityPicker()
        setupPhoneField()
        setupLegalConditions()
        setupNewsletterCheck()
        // Submit handling in order: the first local field error, then the legal-terms check, then
        // the server email check. Taps while loading are ignored.
        submit.setSafeOnClickListener {
            if (loading.not()) {
                val nameText = name.text.orEmpty()
                val emailText = email.text.orEmpty()
                val passwordText = password.text.orEmpty()
                // Only the first error from validateFields is shown, so the user fixes one field
                // at a time.
                val error = registerViewModel.validateFields(name = nameText, email = emailText, password = passwordText).firstOrNull()
                if (error != null) {
                    showError(error)
                } else if (ivLegalConditions.visibility == View.VISIBLE && ivLegalConditions.checked.not()) {
                    // Only applies when the checkbox is visible. Accepting in the dialog ticks the
                    // box but does not submit; the user taps submit again.
                    context?.buildAlertDialog(
                        messageRes = R.string.dialog_legal_conditions_error,
                        positiveButton = AlertDialogButton(R.string.button_conditions_accept) { dialog, _ ->
                            ivLegalConditions.checked = true
                            dialog.dismiss()
                        },
                        negativeButton = AlertDialogButton(R.string.dialog_button_cancel) { dialog, _ -> dialog.dismiss() }
                    )?.show()
                } else {
                    // Starts the server-side chain. Its results come back through
                    // handleRegisterState as CheckingEmail, EmailAccepted and then Submitting or
                    // an error.
                    registerViewModel.validateEmail(binding?.email?.text.orEmpty())
                }
            }
        }
        context?.hideKeyboardWhenTapOutside(this.root)
        // With the role dropdown enabled, the keyboard's done action on the password field opens
        // the role dialog next.
        password.onDoneActionClick = {
            when (flagSystemManager.isRoleDropDownEnabled()) {
                true -> roleSelector.performClick()
                else -> Unit
            }
        }
        (authType.takeIf { authType != AuthType.EMAIL })?.let { socialAuthType ->
            userInfo?.let { data ->
                showSocialSignin(data, socialAuthType)
                // Runs only for a non-email authType with user info. The fields are reset after
                // the social header is shown, so the form starts in social mode.
                updateSocialFields(data)
            }
        }
    }

    /**
     * Validation runs when the view model reports EmailAccepted. The birth date goes out as dd/MM/yyyy, for
     * example 5 March 1990 becomes "05/03/1990".
     */
    private fun validateRegistration() {
        // Fields are read when EmailAccepted arrives, not when submit was tapped, so edits made
        // while the email check runs are included.
        val nameText = binding?.name?.text ?: ""
        val emailText = binding?.email?.text ?: ""
        val passwordText = binding?.password?.text ?: ""
        val birthDateText = registerViewModel.birthDate?.time?.toString("dd/MM/yyyy") ?: ""
        val countryId = registerViewModel.country?.id.orEmpty()
        val cityId = registerViewModel.city?.id.orEmpty()
        val region = registerViewModel.city?.region.orEmpty()
        val roleId = registerViewModel.role?.id.orEmpty()
        val facebookId = registerViewModel.facebookId
        // Empty when the fragment is detached, because no context is available for the platform
        // user agent.
        val ua = context?.let { WebSettings.getDefaultUserAgent(it) }.orEmpty()
        val newsletter = binding?.newsletterCheck?.checked == true
        val phoneText = binding?.phone?.text ?: ""
        // Null whenever the phone flag is off, even if the hidden field holds text.
        val phone = phoneText.takeIf { flagSystemManager.isPhoneEnabled() }
        registerViewModel.validate(
            ValidateUserRegistrationInput(
                nameText, emailText, passwordText, birthDateText, countryId, cityId, region, roleId, facebookId, newsletter, ua, phone
            )
        )
    }

    /**
     * When country selection is disabled, the city becomes the required location field and gets
     * the required label and placeholder.
     */
    private fun AuthFilterBinding.setupCityPicker() {
        city.topLabel = getString(
            flagSystemManager.isCountrySelectionDisabled().takeIf { it }?.let { R.string.hint_city_required }
                ?: R.string.hint_city
        )
        city.placeHolder = getString(
            flagSystemManager.isCountrySelectionDisabled().takeIf { it }?.let {
                R.string.placeholder_city_required
            } ?: R.string.hint_city
        )
        city.pickerMode =
            GPDropDownMode.Custom {
                // Searches within the current country id, or an empty id if none is selected. The
                // chosen city is written to both the field text and the view model.
                CitySearchDialogFragment.newInstance(
                    registerViewModel.country?.id.orEmpty(),
                    { selectedCity ->
                        binding?.city?.text = selectedCity.desc
                        registerViewModel.city = selectedCity
                    }
                ).show(childFragmentManager, "javaClass")
            }
    }

    /**
     * The role dropdown flag picks between a single dialog of all roles and the toggle row with an
     * "other" dialog.
     */
    private fun AuthFilterBinding.setupRoles() {
        val roles = registerViewModel.getRoles()
        when (flagSystemManager.isRoleDropDownEnabled()) {
            true -> setupRolesDropDown(roles = roles)
            else -> setupRolesLegacy(roles = roles)
        }
    }

    private fun AuthFilterBinding.setupRolesDropDown(roles: List<UserRoleEntity>) {
        // BRIDE is preselected in both the view model and the dialog when the list contains it.
        // Otherwise no role is set until the user picks one.
        val defaultRole = roles.firstOrNull { role -> role.id == UserRoleType.BRIDE.value }?.also { role ->
            registerViewModel.role = role
        }
        // Dialog items come from the same roles list, so the lookup by item id always finds a
        // role.
        roleSelector.pickerMode =
            GPDropDownMode.Dialog(
                defaultRole?.id,
                roles.map { role ->
                    DropDownItem(role.id, role.description)
                }
            ) { item ->
                registerViewModel.role = roles.first { role -> role.id == item.id }
            }
        // In this mode the dialog is the only role control, so the toggle and its title are
        // hidden.
        roleTitle.gone()
        roleToggle.gone()
    }

    private fun AuthFilterBinding.setupRolesLegacy(roles: List<UserRoleEntity>) {
        // Roles whose showInOther is false become toggles. The rest are only reachable through the
        // dialog behind the extra "other" toggle.
        val (visibleRoles, hiddenRoles) = roles.partition { role -> role.showInOther.not() }
        // The "other" toggle is appended after the visible roles, so with three visible roles
        // (indices 0 to 2) it sits at position 3.
        val otherItemPosition = visibleRoles.lastIndex + 1
        roleSelector.pickerMode =
            GPDropDownMode.Dialog(
                items = hiddenRoles.map { role ->
                    DropDownItem(role.id, role.description)
                }
            ) { item ->
                registerViewModel.role = roles.first { role -> role.id == item.id }
            }
        (visibleRoles.toMutableList()).apply {
            add(UserRoleEntity(description = getString(R.string.hsc_edit_profile_role_other)))
        }.forEach { role ->
            roleToggle.addToggleItem(
                GPToggleItem(root.context, id = role.id, text = role.description)
            )
        }
        roleToggle.visible()
        // Picking "other" shows the dialog and clears the role until the user chooses from it. Any
        // other toggle sets the role from the toggle itself and hides and resets the dialog, so
        // only one source ever holds the role.
        roleToggle.onItemSelected = { toggleItem, toggleItemPosition ->
            context?.hideKeyboard(activity?.currentFocus)
            roleSelector.visibleOrGone(toggleItemPosition == otherItemPosition)
            when (toggleItemPosition) {
                otherItemPosition -> registerViewModel.role = null
                else -> {
                    registerViewModel.role =
                        UserRoleEntity(toggleItem.toggleEntity.id, toggleItem.toggleEntity.name)
                    roleSelector.resetState()
                }
            }
        }
        // The dialog stays hidden until "other" is toggled.
        roleSelector.gone()
    }

    /**
     * The picked date is shown in the device locale's long format, while the Calendar is kept for
     * the dd/MM/yyyy value sent later.
     */
    private fun AuthFilterBinding.setupBirthDatePicker() {
        birthDate.pickerMode =
            GPDropDownMode.Date(1) { timeInMillis ->
                val calendar = Calendar.getInstance().apply {
                    this.timeInMillis = timeInMillis
                }
                val date = DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault()).format(calendar.time)
                birthDate.text = date
                registerViewModel.birthDate = calendar
            }
    }

    private fun AuthFilterBinding.setupCountryPicker() {
        country.visibleOrGone(!flagSystemManager.isCountrySelectionDisabled())
        // Tapping the picker does not open a list directly. It asks the view model for countries
        // with false, and the Loaded handler then shows the choice dialog.
        country.pickerMode = GPDropDownMode.Custom { registerViewModel.setCountries(false) }
    }

    /**
     * A null country clears the field and the view model value. The city is always cleared because
     * it belongs to the old country.
     */
    private fun selectCountry(country: Country?) {
        binding?.country?.text = country?.desc
        registerViewModel.country = country
        resetCityPicker()
    }

    /**
     * The default is the country whose id equals the country_id string resource. If no country
     * matches, the selection is cleared.
     */
    private fun selectDefaultCountry(countries: List<Country>) {
        val countryId = getString(R.string.country_id)
        selectCountry(countries.firstOrNull { country -> country.id == countryId })
    }

    /**
     * When selectedItem is -1, for example when indexOf finds no current country, the dialog opens
     * with nothing checked. Choosing an item reports its position and closes the dialog.
     */
    private fun showSingleChoiceDialog(items: Array<String>, selectedItem: Int, onItemSelected: (position: Int) -> Unit) {
        context?.let {
            AlertDialog.Builder(it).apply {
                setSingleChoiceItems(items, selectedItem) { dialog, which ->
                    onItemSelected(which)
                    dialog.dismiss()
                }
            }.create().show()
        }
    }

    private fun AuthFilterBinding.setupPhoneField() {
        phone.apply {
            // The helper text below the phone field is prefixed with an asterisk. The field is
            // visible only when the phone flag is on.
            bottomLabel = "*${getString(R.string.phone_info)}"
            visibleOrGone(flagSystemManager.isPhoneEnabled())
        }
    }

    private fun AuthFilterBinding.setupNewsletterCheck() {
        rlNewsLetterCheck.visibleOrGone(flagSystemManager.isNewsletterEnabled())
    }

    private fun AuthFilterBinding.setupLegalConditions() {
        // The checkbox is shown only when both country selection and the legal check are enabled.
        // When it is hidden it is set to checked, so submit passes the terms check and acceptTerms
        // is sent as true.
        val showConditionsCheck = !flagSystemManager.isCountrySelectionDisabled() && !flagSystemManager.isLegalCheckDisabled()
        ivLegalConditions.visibleOrGone(showConditionsCheck)
        ivLegalConditions.checked = !showConditionsCheck
        tvLegalConditions.setupLegalText()
    }

    /**
     * Tapping the action part of the subtitle invokes onSuccess, unless a request is in progress.
     */
    private fun setupSubtitle(textView: TextView) {
        val actionText = textView.context.getString(R.string.auth_login_title)
        val text = textView.context.getString(R.string.auth_signup_question, actionText)
        textView.styleWithAction(text, actionText, boldAction = true, boldActionStyle = R.style.default_title) {
            onSuccess?.takeIf { handleBackPress().not() }?.invoke()
        }
    }

    private fun TextView.setupLegalText() {
        // The terms resource embeds the submit button's label. Jsoup reads the links from the
        // HTML, while the spans are placed on the rendered text.
        val htmlText = context.getString(R.string.register_terms_and_conditions_header, binding?.submit?.text)
        val linkElements = Jsoup.parse(htmlText).select("a[href]")
        val result = SpannableStringBuilder(htmlText.toHtml().toString())
        // Each <a href> in the resource becomes a clickable span over its text in the rendered string
        linkElements.forEach { elementUrl ->
            val url = elementUrl.attributes().get("href")
            // The link text is taken from the anchor's first child node and located at its first
            // occurrence in the rendered string.
            val linkText = elementUrl.childNode(0).toString()
            val start = result.toString().indexOf(linkText)
            val end = start + linkText.length
            result.setSpan(object : ClickableSpan() {
                override fun onClick(view: View) {
                    // Only the "terms:" and "privacy:" hrefs open an activity, and only while
                    // nothing is loading. Any other href does nothing.
                    when (url) {
                        "terms:" -> this@RegisterFragment.takeIf { !loading }?.startActivity(legalTermsIntent)
                        "privacy:" -> this@RegisterFragment.takeIf { !loading }?.startActivity(privacyPolicyIntent)
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = true
                }
            }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        // This colour span covers the whole text, including the link spans placed above.
        result.setSpan(ForegroundColorSpan(context.color(R.color.primary_color)), 0, result.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        text = result
        // Clears the tap highlight. LinkMovementMethod is needed for the ClickableSpans to receive
        // taps.
        highlightColor = Color.TRANSPARENT
        movementMethod = LinkMovementMethod.getInstance()
    }

    private fun observeViewModels() {
        // Both observers follow the view lifecycle and map their states the same way.
        // MultipleErrors entries that are not Throwables are dropped, and any state other than
        // errors or content clears the loading indicators.
        loginViewModel.viewState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ViewState.Error<*> -> showError(state.error)
                is ViewState.MultipleErrors<*> -> state.errors.forEach { error -> (error as? Throwable)?.let { showError(it) } }
                is ViewState.Content<*> -> (state.value as? LoginAction)?.let(::handleLoginState)
                else -> updateLoadingState(null)
            }
        }
        registerViewModel.viewState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ViewState.Error<*> -> showError(state.error)
                is ViewState.MultipleErrors<*> -> state.errors.forEach { error -> (error as? Throwable)?.let { showError(it) } }
                is ViewState.Content<*> -> (state.value as? RegisterState)?.let(::handleRegisterState)
                else -> updateLoadingState(null)
            }
        }
    }

    /**
     * The loading flags are cleared first. Select then turns the spinner on for the chosen
     * provider, and SelectWithCookies returns the session to the activity.
     */
    private fun handleLoginState(state: LoginAction) {
        updateLoadingState(null)
        when (state) {
            is LoginAction.Select -> updateLoadingState(state.authType)
            is LoginAction.SelectWithCookies -> activity?.let { currentActivity ->
                updateLoadingState(null)
                currentActivity.apply {
                    // The cookies are copied field by field into a Cookies extra under
                    // "resultAuthCookies", and the activity finishes right away without sign-up
                    // tracking.
                    setResult(
                        Activity.RESULT_OK,
                        Intent().apply {
                            putExtra(
                                "resultAuthCookies",
                                Cookies(
                                    state.cookies.phpSessionId,
                                    state.cookies.uc,
                                    state.cookies.tkwwAccessToken,
                                    state.cookies.tkwwRefreshToken,
                                    state.cookies.userId,
                                    state.cookies.userType
                                )
                            )
                        }
                    )
                    finish()
                }
            }
        }
    }

    /**
     * Each state either advances the chain or updates the spinner. The authType given to
     * updateLoadingState decides which button spins.
     */
    private fun handleRegisterState(state: RegisterState) {
        // Registration runs through view model states. EmailAccepted triggers field validation, Submitting
        // sends the request, and CheckingEmail or Waiting keep the submit button spinning.
        when (state) {
            is RegisterState.EmailAccepted -> validateRegistration()
            is RegisterState.Submitting -> registerViewModel.register(buildRegisterModel(), trackingSource)
            is RegisterState.Loaded -> {
                // setDefaultCountry is true for the initial load, which picks the default country. Otherwise
                // the user tapped the picker and gets a list.
                when (state.setDefaultCountry) {
                    true -> selectDefaultCountry(state.countries)
                    else -> showSingleChoiceDialog(
                        items = state.countries.map { country -> country.desc }.toTypedArray(),
                        selectedItem = state.countries.indexOf(registerViewModel.country)
                    ) { position ->
                        selectCountry(state.countries.getOrNull(position))
                    }
                }
                // Registration is tracked when the country list was loaded fresh, and not when it
                // came from cache.
                when (state.fromCache.not()) {
                    true -> trackRegister()
                    else -> Unit
                }
            }
            is RegisterState.CheckingEmail -> updateLoadingState(authType = AuthType.EMAIL)
            is RegisterState.Waiting -> updateLoadingState(authType = AuthType.EMAIL)
            is RegisterState.Authenticated -> activity?.let { currentActivity ->
                currentActivity.setResult(
                    Activity.RESULT_OK,
                    Intent().apply {
                        putExtra(
                            "resultAuthCookies",
                            Cookies(
                                state.cookies.phpSessionId,
                                state.cookies.uc,
                                state.cookies.tkwwAccessToken,
                                state.cookies.tkwwRefreshToken,
                                state.cookies.userId,
                                state.cookies.userType
                            )
                        )
                        // The user name comes from the form at the moment of success, and
                        // "resultIsRegister" marks this result as a new account.
                        putExtra("resultUserName", buildRegisterModel().name)
                        putExtra("resultIsRegister", true)
                    }
                )
                // The activity finishes only once tracking reports completion, so the registration
                // event is recorded before the screen closes.
                trackRegister(onTracked = { activity?.finish() })
            }
        }
    }

    /**
     * Null stops every spinner and clears loading. A type sets loading and spins only the matching
     * button, for example GOOGLE spins googleLogin alone.
     */
    private fun updateLoadingState(authType: AuthType?) {
        setLoading(authType != null)
        binding?.apply {
            facebookLogin.isLoading = (authType == AuthType.FACEBOOK)
            googleLogin.isLoading = (authType == AuthType.GOOGLE)
            submit.isLoading = (authType == AuthType.EMAIL)
        }
    }

    /**
     * Sends the current form, the view model's auth type code, the sign-up URL and the caller's
     * referral, promo and source values. The error message is set only when the call comes from
     * showError.
     */
    private fun trackRegister(errorMessage: String? = null, onTracked: (() -> Unit)? = null) {
        registerViewModel.trackRegister(
            buildRegisterModel(),
            registerViewModel.authType.code.toString(),
            environmentProvider.webBaseUrl + "/users-signup.php",
            referralCode.orEmpty(),
            promoCode.orEmpty(),
            sourceUrl.orEmpty(),
            errorMessage,
            onTracked
        )
    }

    /**
     * Loading is cleared first, so any error re-enables the form. Each error maps to a message
     * shown on its field or in a dialog, and that message is then tracked as a failed
     * registration. Errors that yield null are not tracked.
     */
    private fun showError(error: Throwable) {
        updateLoadingState(null)
        val message: String? = when (error) {
            is LoginResult.UnverifiedAccount -> {
                getString(R.string.social_service_unavailable).also {
                    context?.buildAlertDialog(
                        message = it,
                        positiveButton = AlertDialogButton(R.string.dialog_button_accept)
                    )?.show()
                }
            }
            is LoginResult.UnregisteredSocialAccount -> {
                // UnregisteredSocialAccount carries the social user info. The form switches to the social header with
                // the fields reset, and the view model takes that provider's credentials.
                binding?.let { root ->
                    root.showSocialSignin(
                        data = error.userInfo,
                        authType = error.authType
                    )
                    root.updateSocialFields(data = error.userInfo)
                    // The register view model takes the new provider and credentials, so the later
                    // register call uses the social account instead of the starting authType.
                    applySocialCredentials(registerViewModel, error.authType, error.userInfo)
                }
                null
            }
            is RegisterResult.InvalidName -> {
                // The resource is formatted with the configured maximum name length.
                getString(R.string.looking_age_broker_invalid_auth_field_error, flagSystemManager.getNameMaxLength()).also {
                    binding?.name?.error = it
                }
            }
            is RegisterResult.InvalidEmail -> {
                getString(R.string.email_already_exists).also {
                    binding?.email?.error = it
                }
            }
            is RegisterResult.Rejected -> {
                getString(R.string.user_underage).also {
                    context?.buildAlertDialog(
                        message = it,
                        positiveButton = AlertDialogButton(R.string.button_accept) { _, _ ->
                            onSuccess?.invoke()
                        },
                        negativeButton = AlertDialogButton(R.string.dialog_button_accept)
                    )?.show()
                }
            }
            is RegisterResult.InvalidPassword -> {
                getString(R.string.register_server_error).also { errorMessage ->
                    binding?.apply {
                        password.error = errorMessage
                        // The password field gets the short message, and a toast in the bottom
                        // container gives the longer explanation.
                        GPToast.show(
                            parent = flBottomSnackBar,
                            type = GPToastType.Error,
                            message = root.context.getString(R.string.register_server_error_message, 8, 48)
                        )
                    }
                }
            }
            is RegisterResult.MissingRole -> {
                // Where the role error appears depends on the active role mode.
                getString(R.string.validation_field_error).also { errorMessage ->
                    binding?.setRegisterFieldError(message = errorMessage)
                }
            }
            is RegisterResult.MissingBirthDate -> {
                getString(R.string.unknown_register_error).also {
                    binding?.birthDate?.error = it
                }
            }
            is RegisterResult.MissingCountry -> {
                getString(R.string.json_parsing_error).also {
                    binding?.country?.error = it
                }
            }
            is RegisterResult.InvalidCity -> {
                getString(R.string.register_error).also {
                    binding?.city?.error = it
                }
            }
            is RegisterResult.Unauthorized,
            is RegisterResult.Unknown,
            is RegisterResult.Generic,
            is ErrorResponse.Unexpected -> {
                getString(R.string.generic_error).also {
                    context?.buildAlertDialog(
                        message = it,
                        positiveButton = AlertDialogButton(R.string.dialog_button_accept)
                    )?.show()
                }
            }
            else -> null
        }
        // Only non-null messages are tracked, so UnregisteredSocialAccount and unmatched errors
        // produce no tracking event.
        message?.let { trackRegister(errorMessage = it) }
    }

    /**
     * Applies the same provider matching as the view model's construction parameters. The values
     * for the other provider are set to null, so switching from Facebook to Google clears the
     * Facebook id and token.
     */
    private fun applySocialCredentials(viewModel: RegisterViewModel, authType: AuthType, data: UserInfo) {
        viewModel.authType = authType
        viewModel.facebookId = data.id?.takeIf { authType == AuthType.FACEBOOK }
        viewModel.facebookToken = data.accessToken?.takeIf { authType == AuthType.FACEBOOK }
        viewModel.googleToken = data.accessToken?.takeIf { authType == AuthType.GOOGLE }
    }

    /**
     * In legacy mode the error goes to the dialog control if "other" made it visible, and to the
     * toggle row otherwise. The other control gets null, which clears any earlier error.
     */
    private fun AuthFilterBinding.setRegisterFieldError(message: String?) {
        if (flagSystemManager.isRoleDropDownEnabled()) {
            roleSelector.error = message
        } else {
            roleSelector.error = message.takeIf { roleSelector.visibility == View.VISIBLE }
            roleToggle.error = message.takeIf { roleSelector.visibility != View.VISIBLE }
        }
    }

    /**
     * Swaps the normal header for the social one with the avatar and provider title. A non-social
     * type gets no title.
     */
    private fun AuthFilterBinding.showSocialSignin(data: UserInfo, authType: AuthType) {
        socialSigninAvatar.loadUrl(data.avatar)
        socialSigninTitle.text = when (authType) {
            AuthType.FACEBOOK -> getString(R.string.sign_in_with_facebook)
            AuthType.GOOGLE -> getString(R.string.sign_in_with_google)
            else -> null
        }
        socialSigninContainer.visible()
        nonSocialSigninContainer.gone()
    }

    /**
     * Reads the current form each time it is called, from Submitting, success and tracking. It
     * therefore reflects any edits made in between, and uses the same dd/MM/yyyy date format as
     * validateRegistration.
     */
    private fun buildRegisterModel() = RegisterInput(
        name = binding?.name?.text.orEmpty(),
        email = binding?.email?.text.orEmpty(),
        password = binding?.password?.text.orEmpty(),
        date = registerViewModel.birthDate?.time?.toString("dd/MM/yyyy").orEmpty(),
        countryId = registerViewModel.country?.id.orEmpty(),
        townId = registerViewModel.city?.id.orEmpty(),
        regionId = registerViewModel.city?.region.orEmpty(),
        role = registerViewModel.role,
        customerId = context?.customerUserId().orEmpty(),
        type = registerViewModel.authType,
        phone = (binding?.phone?.text ?: "").takeIf { flagSystemManager.isPhoneEnabled() },
        acceptTerms = binding?.ivLegalConditions?.checked == true,
        acceptNewsletter = binding?.newsletterCheck?.checked == true
    )
}
