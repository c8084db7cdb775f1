/*
 * Runs a multi-step sign-up flow inside a bottom sheet. A ViewPager shows the pages in
 * selectedSteps. That list starts from the InitialScreen given to newInstance and is replaced when
 * the role page sends the user on to the couple or guest pages. The pager adapter reports Next,
 * Submit and role choices back through callbacks that move the pager, and a page listener keeps
 * currentPosition and the stepper header in sync. Submitting the last page asks the view model to
 * validate the shared SignupForm, and the view model's states then drive registration, analytics
 * events and, once authenticated, the start of the destination activity.
 */
package net.wellavik.planner.multi.onboarding.presentation.bottomsheets.signupsteps

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebSettings
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bravatec.android.lib.android.classes.AlertDialogButton
import com.bravatec.android.lib.android.classes.customerUserId
import com.bravatec.android.lib.android.extensions.buildAlertDialog
import com.bravatec.android.lib.android.extensions.download
import com.bravatec.android.lib.android.extensions.hideKeyboard
import com.bravatec.android.lib.android.extensions.hideKeyboardWhenTapOutside
import com.bravatec.android.lib.android.extensions.prepareBottomSheet
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.android.extensions.visibleOrGone
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.ViewState
import com.bravatec.android.lib.base.extensions.toInt
import com.bravatec.android.lib.base.extensions.toString
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import java.io.File
import net.wellavik.core.core_domain_auth.usecases.registeruser.RegisterUserInput
import net.wellavik.core.core_domain_auth.usecases.validateuserregistration.ValidateUserRegistrationInput
import net.wellavik.core.core_domain_user.domain.entities.userprofile.UserRoleType
import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.libraries.constants.SignUpStepTracking
import net.wellavik.libs.lib_oauth.extensions.facebookPictureUrl
import net.wellavik.libs.lib_oauth.managers.facebook.FacebookAuthManager
import net.wellavik.libs.lib_oauth.managers.google.GoogleAuthenticator
import net.wellavik.planner.multi.onboarding.OnboardingResources
import net.wellavik.planner.multi.onboarding.OnboardingStrings
import net.wellavik.planner.multi.onboarding.databinding.SignupStepperBinding
import net.wellavik.planner.multi.onboarding.presentation.activities.home.model.AuthError
import net.wellavik.planner.multi.onboarding.presentation.activities.home.model.CookieHolder
import net.wellavik.planner.multi.onboarding.presentation.activities.home.model.HomeState
import net.wellavik.planner.multi.onboarding.presentation.activities.home.model.SocialProvider
import net.wellavik.planner.multi.onboarding.presentation.activities.home.viewmodel.HomeViewModel
import net.wellavik.planner.multi.onboarding.presentation.activities.home.viewmodel.OnBoardingViewModel
import net.wellavik.planner.multi.onboarding.presentation.bottomsheets.signupsteps.adapter.SignupStepsPagerAdapter
import net.wellavik.planner.multi.onboarding.presentation.bottomsheets.signupsteps.adapter.SignupStepsPagerAdapter.SignupPage
import net.wellavik.planner.multi.onboarding.presentation.bottomsheets.signupsteps.model.SignupForm
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import timber.log.Timber

class SignupStepsBottomSheet : BottomSheetDialogFragment() {

  /**
   * Non-null only between onCreateView and onDestroyView; callers use safe calls, so callbacks
   * that arrive later do nothing.
   */
  private var binding: SignupStepperBinding? = null
  /**
   * Both listeners are set only by newInstance and are not saved in onSaveInstanceState, so a
   * sheet recreated by the system has neither.
   */
  private var onDismissListener: (() -> Unit)? = null
  private var onShowLoginListener: (() -> Unit)? = null
  /**
   * Decides the starting pages in steps; it is set by newInstance or restored in onCreate.
   */
  private var initialScreen: InitialScreen? = null
  /**
   * Index of the page the pager shows; only onPageSelected writes it, while the back handler, the
   * adapter callbacks and nextStepIndex read it.
   */
  private var currentPosition = 0
  /**
   * One form instance is shared with every page through the adapter and read when validating and
   * registering.
   */
  private val formModel = SignupForm()

  /**
   * Flag strings map to pages in flag order and unknown strings are dropped, so ["weddingDate",
   * "foo", "emailAndPassword"] gives [WEDDING_DATE, CREDENTIALS]. The flags are read when the
   * fragment object is constructed.
   */
  private val roleSteps: List<SignupPage> = getKoin().get<FeatureFlags>().getOnboardingSteps().mapNotNull {
    when (it) {
      "coupleAndLocation" -> SignupPage.YOU_AND_PARTNER
      "budgetAndGuest" -> SignupPage.DETAILS
      "emailAndPassword" -> SignupPage.CREDENTIALS
      "weddingDate" -> SignupPage.WEDDING_DATE
      else -> null
    }
  }

  /**
   * Lazy, so it reads initialScreen once, at its first use in onCreate, and ignores later changes;
   * a null initialScreen gives an empty list.
   */
  private val steps: List<SignupPage> by lazy {
    when (initialScreen) {
      InitialScreen.ROLE_SELECTOR -> listOf(SignupPage.ROLE)
      InitialScreen.GUEST -> listOf(SignupPage.GUEST_FORM)
      InitialScreen.GETTING_MARRIED -> roleSteps
      else -> emptyList()
    }
  }
  /**
   * Pages the adapter shows; it starts as a copy of steps, and updateSteps replaces it as a whole.
   */
  private val selectedSteps = mutableListOf<SignupPage>()

  // Starting at GETTING_MARRIED shifts the stepper by one step
  private fun adjustedIndex(index: Int) = index + (initialScreen == InitialScreen.GETTING_MARRIED).toInt

  /**
   * Stepper index of the page after the current one, sent with tracking events; GETTING_MARRIED at
   * position 0 gives 0 + 1 + 1 = 2, and ROLE_SELECTOR at position 0 gives 1.
   */
  private val nextStepIndex get() = adjustedIndex(currentPosition + 1)

  /**
   * Both auth managers are built with the hosting activity, so they, and the view model built from
   * them, may be first touched only while the fragment is attached.
   */
  private val facebookManager: FacebookAuthManager by lazy {
    getKoin().get {
      parametersOf(requireActivity())
    }
  }

  private val googleManager: GoogleAuthenticator by lazy {
    getKoin().get {
      parametersOf(requireActivity())
    }
  }

  /**
   * Built on first use, which is either the dialog's back handler or the observeViewModel call in
   * onViewCreated.
   */
  private val viewModel: OnBoardingViewModel by lazy {
    getViewModel<OnBoardingViewModel> {
      parametersOf(facebookManager, googleManager)
    }
  }

  private val analyticsUtils: AnalyticsUtils by lazy {
    getKoin().get()
  }

  /**
   * Activity class started after authentication, looked up by a named qualifier.
   */
  private val activityClass: Class<out Activity> by lazy {
    getKoin().get(named("onboardingDestinationActivity"))
  }

  /**
   * Receives the authenticated session's cookies in handleAction before the destination activity
   * starts.
   */
  private val homeModel: CookieHolder by lazy {
    getKoin().get()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NORMAL, OnboardingStrings.bottomSheetTheme)
    // Restores initialScreen before steps is first read below, so a recreated sheet rebuilds the
    // same starting list; a list grown by a role choice is not restored.
    savedInstanceState?.let {
      initialScreen = it.getSerializable("initialScreen") as? InitialScreen
    }
    with(selectedSteps) {
      addAll(steps)
    }
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // System back presses and the sheet's back button both end up in this handler.
    return object : Dialog(requireContext(), theme) {
      override fun onBackPressed() {
        // Tracks the index of the page after the current one; the guest form is tracked with the
        // fixed value 5 instead.
        analyticsUtils.trackInWebView(SignUpStepTracking.trackBackStep(
          if (selectedSteps[currentPosition] != SignupPage.GUEST_FORM) nextStepIndex else 5
        ))
        // While the user is logged in, back only tracks and neither changes page nor closes the
        // sheet.
        if (!viewModel.isLoggedIn) {
          if (currentPosition > 0) {
            // Moving the pager fires onPageSelected, which updates currentPosition and the header.
            binding?.viewPager?.setCurrentItem(currentPosition - 1, true)
          } else {
            super.onBackPressed()
          }
        }
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    super.onCreateView(inflater, container, savedInstanceState)
    binding = SignupStepperBinding.inflate(inflater, container, false)
    return requireNotNull(binding).root
  }

  override fun onDestroyView() {
    // Drops the binding so the destroyed view hierarchy is not held by the fragment.
    binding = null
    super.onDestroyView()
  }

  override fun onDismiss(dialog: DialogInterface) {
    // The caller's listener runs before the base class handles the dismissal.
    onDismissListener?.invoke()
    super.onDismiss(dialog)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Only initialScreen is saved; it is an enum, so it can be stored as a Serializable.
    outState.putSerializable("initialScreen", initialScreen)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding?.setupView()
    observeViewModel(viewModel)
  }

  private fun SignupStepperBinding.setupView() {
    // Lets the window resize when the keyboard opens instead of covering the lower fields.
    dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    // Opens collapsed, and hiding the sheet by dragging dismisses the fragment.
    prepareBottomSheet(
      root,
      state = com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED,
      onStateHidden = { dismiss() }
    )
    back.setSafeOnClickListener {
      context?.hideKeyboard(binding?.viewPager)
      // Goes through the dialog's onBackPressed so the button shares the system back's tracking
      // and page logic.
      dialog?.onBackPressed()
    }
    // The page listener is added after the pager's first item is set, so the first page's header
    // must be set here.
    updateStepper(0)
    setupPager(viewPager)

    context?.hideKeyboardWhenTapOutside(root)
  }

  private fun handleAction(homeState: HomeState) {
    when (homeState) {
      is HomeState.Loading -> {
        // A Loading state starts registration, with a profile picture when the view model has one.
        downloadProfilePicture()
      }
      is HomeState.Authenticated -> {
        // Clears the view model's state first, then calls register with the form's email and
        // password.
        viewModel.clearState()
        viewModel.register(formModel.email.value.orEmpty(), formModel.password.value.orEmpty())
        analyticsUtils.trackInWebView(SignUpStepTracking.SignUpFormTracking.trackFormSubmit(formModel.authType.value?.providerName))
        // Only Registered states get a provider-specific web-view event here.
        val isRegistered = homeState is HomeState.Authenticated.Registered
        val provider = when (homeState) {
          is HomeState.Authenticated.Registered -> homeState.authType
          else -> null
        }
        provider?.apply {
          when (this) {
            is SocialProvider.FacebookProvider -> {
              analyticsUtils.trackInWebView("ga_trackEventAll('SignUpTracking', 'a-run', 'd-mobile_app_native+s-onboarding_fb', 0, 1);")
            }

            is SocialProvider.GoogleProvider -> {
              analyticsUtils.trackInWebView("ga_trackEventAll('SignUpTracking', 'a-run', 'd-mobile_app_native+s-onboarding_google', 0, 1);")
            }

            is SocialProvider.EmptyProvider -> {
              analyticsUtils.trackInWebView("ga_trackEventAll('SignUpTracking', 'a-run', 'd-mobile_app_native+s-onboarding', 0, 1);")
            }
          }
        }

        // LoggedIn gives a "login <provider>" event; every other Authenticated state counts as a
        // registration, which tracks two fixed events plus "registro <provider>".
        val eventName = if (homeState is HomeState.Authenticated.LoggedIn) {
          when (homeState.authType) {
            is SocialProvider.FacebookProvider -> "login facebook"
            is SocialProvider.GoogleProvider -> "login google"
            is SocialProvider.EmptyProvider -> "login form"
          }
        } else {
          analyticsUtils.track("registro")
          analyticsUtils.track("onboarding_register_success")
          when (homeState.authType) {
            is SocialProvider.FacebookProvider -> "registro facebook"
            is SocialProvider.GoogleProvider -> "registro google"
            is SocialProvider.EmptyProvider -> "registro form"
          }
        }
        analyticsUtils.track(eventName)

        homeModel.cookie = homeState.cookies

        // The extras are added only for a fresh registration and carry the form's user name.
        val intent = Intent(context, activityClass).apply {
          if (isRegistered) {
            putExtra("ONBOARDING_EVENT_REGISTER_SUCCESS", true)
            putExtra("ONBOARDING_EVENT_REGISTER_USER_NAME", formModel.userName.value)
          }
        }
        startActivity(intent)
        // Finishes the hosting activity so back from the destination does not return to
        // onboarding.
        activity?.finish()
      }
      // The countries the sheet's start loads: the sign-up sends the app's (country_id), as the guest form selects it,
      // and the couple page's town search looks in it.
      is HomeState.CountriesReceived -> if (formModel.country.value == null) {
        formModel.country.value = homeState.countries.firstOrNull { it.id == getString(OnboardingResources.country_id) }
      }
      else -> Unit
    }
  }

  /**
   * With a picture id, downloads the Facebook picture and registers with the file on the UI
   * thread; without one, registers at once without a file. If the activity is gone when the
   * download ends, registration does not run.
   */
  private fun downloadProfilePicture() {
    viewModel.getProfilePictureId()?.let { pictureId ->
      pictureId.facebookPictureUrl().download(context) { file ->
        activity?.runOnUiThread {
          registerUser(file)
        }
      }
    } ?: registerUser()
  }

  private fun setupPager(pager: ViewPager) {
    // Keeps every page of the list at setup time in memory, so pages keep their views; the limit
    // is not changed when updateSteps grows the list.
    pager.offscreenPageLimit = selectedSteps.size
    // onNextCouple and onNextGuest rebuild the list from steps, not selectedSteps, so a new choice
    // made after going back replaces the tail. From ROLE_SELECTOR with role steps
    // [YOU_AND_PARTNER, CREDENTIALS], choosing couple gives [ROLE, YOU_AND_PARTNER, CREDENTIALS],
    // and choosing guest afterwards gives [ROLE, GUEST_FORM].
    val adapter = SignupStepsPagerAdapter(
      childFragmentManager,
      selectedSteps,
      formModel,
      pager.context.getString(OnboardingResources.next),
      pager.context.getString(OnboardingResources.createAccount),
      onNextCredentials = {
        onShowLoginListener?.invoke()
        dismiss()
      },
      onNextCouple = {
        analyticsUtils.trackInWebView(SignUpStepTracking.NextStepTracking.trackNextCouple(nextStepIndex))
        val newSteps = steps.toMutableList().apply { addAll(roleSteps) }
        updateSteps(newSteps)
        pager.setCurrentItem(currentPosition + 1, true)
      },
      onNextGuest = {
        analyticsUtils.trackInWebView(SignUpStepTracking.NextStepTracking.trackNextGuest(nextStepIndex))
        val newSteps = steps.toMutableList().apply { add(SignupPage.GUEST_FORM) }
        updateSteps(newSteps)
        pager.setCurrentItem(currentPosition + 1, true)
      },
      currentStepIndexProvider = { nextStepIndex },
      onSubmit = {
        if (currentPosition == selectedSteps.lastIndex) {
          // On the last page Submit only validates; registration follows from the states handled
          // in handleAction.
          submitForm()
        } else {
          analyticsUtils.trackInWebView(SignUpStepTracking.trackNextStep(nextStepIndex))
          pager.setCurrentItem(currentPosition + 1, true)
        }
      }
    )

    pager.adapter = adapter
    pager.setCurrentItem(0)

    pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
      override fun onPageScrollStateChanged(state: Int) = Unit

      override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
      ) = Unit

      override fun onPageSelected(position: Int) {
        Timber.d("onPageSelected: $position")
        pager.context?.hideKeyboard(binding?.viewPager)
        // The only place currentPosition changes, so it follows both swipes and programmatic page
        // moves.
        currentPosition = position
        binding?.apply {
          updateStepper(position)
        }
      }
    })
  }

  private fun SignupStepperBinding.updateStepper(index: Int) {
    // The guest form hides both the stepper and the title.
    val isGuestForm = selectedSteps[index] == SignupPage.GUEST_FORM
    val stepIndex = adjustedIndex(index)
    stepper.visibleOrGone(!isGuestForm)
    stepper.currentStepIndex = stepIndex
    titleText.visibleOrGone(!isGuestForm)
    // Shows a 1-based position; GETTING_MARRIED at position 0 gives stepIndex 1, so the title
    // reads 2 of numSteps.
    titleText.text = getString(
      OnboardingResources.stepCounter,
      stepIndex + 1,
      stepper.numSteps
    )
  }

  private fun registerUser(file: File? = null) {
    // The role comes from the last selected page: a guest form means GUESTS, and anything else
    // means BRIDE.
    val userRole = if (selectedSteps.last() == SignupPage.GUEST_FORM) {
      UserRoleType.GUESTS
    } else {
      UserRoleType.BRIDE
    }
    val provider = formModel.authType.value ?: SocialProvider.EmptyProvider
    // Missing text fields are sent as empty strings and the date as dd/MM/yyyy. Budget and guest
    // count are sent only in the Decided state and are null otherwise.
    val input = RegisterUserInput(
      formModel.userName.value.orEmpty(),
      formModel.firstName.value.orEmpty(),
      formModel.email.value.orEmpty(),
      formModel.password.value.orEmpty(),
      formModel.weddingDate.value?.toString("dd/MM/yyyy").orEmpty(),
      formModel.country.value?.id.orEmpty(),
      formModel.city.value?.id.orEmpty(),
      formModel.city.value?.region.orEmpty(),
      (formModel.weddingBudget.value as? SignupForm.Resource.Decided<Int>)?.value,
      (formModel.guestCount.value as? SignupForm.Resource.Decided<Int>)?.value,
      userRole.value,
      formModel.partnerRole.value,
      context?.let { context -> WebSettings.getDefaultUserAgent(context) }.orEmpty(),
      formModel.termsAccepted.value == true,
      context?.let { it.customerUserId() }.orEmpty(),
      formModel.socialId.value,
      formModel.socialToken.value,
      provider.providerName,
      file
    )
    // The provider is stored on the view model before the registration call.
    viewModel.authType = provider
    viewModel.registerUser(input)
  }

  private fun submitForm() {
    // Same role rule as registerUser, so validation and registration agree.
    val userRole = if (selectedSteps.last() == SignupPage.GUEST_FORM) {
      UserRoleType.GUESTS
    } else {
      UserRoleType.BRIDE
    }
    // Validation sends a subset of the registration data, without first name, budget, guest count,
    // social data or picture.
    viewModel.validateRegistration(
      ValidateUserRegistrationInput(
        formModel.userName.value.orEmpty(),
        formModel.email.value.orEmpty(),
        formModel.password.value.orEmpty(),
        formModel.weddingDate.value?.toString("dd/MM/yyyy").orEmpty(),
        formModel.country.value?.id.orEmpty(),
        formModel.city.value?.id.orEmpty(),
        formModel.city.value?.region.orEmpty(),
        userRole.value,
        formModel.partnerRole.value,
        formModel.termsAccepted.value == true,
        context?.let { WebSettings.getDefaultUserAgent(it) }.orEmpty()
      )
    )
  }

  private fun showError(error: Throwable) {
    // Only these three error types show the generic dialog; any other error is ignored.
    when (error) {
      is AuthError.UserNotRegistered,
      is AuthError.RegistrationNotValidated,
      is ErrorResponse.Unexpected -> {
        context?.buildAlertDialog(
          messageRes = OnboardingResources.genericError,
          positiveButton = AlertDialogButton(OnboardingResources.accept)
        )?.show()
      }
    }
  }

  private fun updateSteps(steps: Collection<SignupPage>) {
    selectedSteps.clear()
    selectedSteps.addAll(steps)
    // Tells the adapter so the pager picks up the new pages; currentPosition is left unchanged.
    binding?.viewPager?.adapter?.notifyDataSetChanged()
  }

  /**
   * Picks the starting pages: the role chooser, the guest form, or the flag-configured couple
   * steps with the stepper offset by one.
   */
  enum class InitialScreen {
    ROLE_SELECTOR,
    GETTING_MARRIED,
    GUEST
  }

  private fun observeViewModel(homeViewModel: HomeViewModel) {
    // Observed with viewLifecycleOwner, so updates stop once the view and its binding are gone.
    // Content that is not a HomeState is ignored, and for multiple errors only the first is shown.
    homeViewModel.viewState.observe(viewLifecycleOwner) { viewState ->
      when (viewState) {
        is ViewState.Content<*> -> (viewState.value as? HomeState)?.let { homeState ->
          handleAction(homeState)
        }
        is ViewState.Error<*> -> showError(viewState.error)
        is ViewState.MultipleErrors<*> -> viewState.errors.firstOrNull()?.let { showError(it) }
        else -> {}
      }
    }
  }

  companion object Factory {
    fun newInstance(
      initialScreen: InitialScreen,
      onDismiss: () -> Unit,
      showLogin: () -> Unit
    ): SignupStepsBottomSheet {
      // Fields are set directly rather than as fragment arguments, so only initialScreen survives
      // recreation through onSaveInstanceState.
      return SignupStepsBottomSheet().apply {
        this.initialScreen = initialScreen
        this.onDismissListener = onDismiss
        this.onShowLoginListener = showLogin
      }
    }
  }
}
