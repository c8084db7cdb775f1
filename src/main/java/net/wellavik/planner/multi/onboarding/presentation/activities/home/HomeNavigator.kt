/*
 * Shows one onboarding section at a time and decides which one accessibility services can reach.
 * HomeNavigator implementors keep a navigation-pending flag and render each section.
 * HomeNavigatorHelper reads that flag and the top of a screen stack, calls the matching show
 * method, then clears the flag. The per-section accessibility helpers set the activity's spoken
 * label and call disableForAccessibility(true) on most sections other than the one being readied.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home

import android.app.Activity
import com.bravatec.android.lib.accessibility.extensions.accessibilityLabel
import com.bravatec.android.lib.accessibility.extensions.disableForAccessibility
import com.bravatec.android.lib.accessibility.extensions.enableForAccessibility
import java.util.Stack
import net.wellavik.planner.multi.onboarding.OnboardingResources
import net.wellavik.planner.multi.onboarding.databinding.OnboardingMainBinding
import net.wellavik.planner.multi.onboarding.presentation.activities.home.model.OnBoardingScreen

interface HomeNavigator {

    /**
     * Implementors store the pending flag. The helper object reads and writes it only through
     * these two methods.
     */
    fun isNavigationPending(): Boolean

    fun setNavigationPending(navigationPending: Boolean)

    /**
     * Each show method gets the same binding the helper received. navigateToStackTop chooses which
     * one runs from the top of the stack.
     */
    fun showHome(binding: OnboardingMainBinding)

    fun showLogin(binding: OnboardingMainBinding)

    fun showRegisterStep1(binding: OnboardingMainBinding)

    fun showRegisterStep2(binding: OnboardingMainBinding)

    fun showResetPasswordStep1(binding: OnboardingMainBinding)

    fun showResetPasswordStep2(binding: OnboardingMainBinding)

    object HomeNavigatorHelper {

        // This only raises the flag and shows nothing. navigateToStackTop does nothing unless this
        // ran first.
        fun startNavigation(navigator: HomeNavigator) {
            navigator.setNavigationPending(true)
        }

        // The method does nothing unless a navigation is pending, so repeated calls after one
        // startNavigation show a screen only once. peek reads the most recently pushed screen
        // without removing it. For example, if LOGIN_VIEW was pushed and then
        // REGISTER_VIEW_STEP_1, showRegisterStep1 runs and the stack stays unchanged.
        fun navigateToStackTop(navigator: HomeNavigator, binding: OnboardingMainBinding, viewStack: Stack<OnBoardingScreen>) {
            if (navigator.isNavigationPending()) {

                // An empty stack gives null instead of letting peek throw EmptyStackException.
                val top: OnBoardingScreen? = if (viewStack.empty()) null else viewStack.peek()
                // Null, and any screen value without its own branch, falls through to showHome.
                when (top) {
                    OnBoardingScreen.LOGIN_VIEW -> navigator.showLogin(binding)
                    OnBoardingScreen.REGISTER_VIEW_STEP_1 -> navigator.showRegisterStep1(binding)
                    OnBoardingScreen.REGISTER_VIEW_STEP_2 -> navigator.showRegisterStep2(binding)
                    OnBoardingScreen.RESET_PASSWORD_VIEW_STEP_1 -> navigator.showResetPasswordStep1(binding)
                    OnBoardingScreen.RESET_PASSWORD_VIEW_STEP_2 -> navigator.showResetPasswordStep2(binding)
                    else -> navigator.showHome(binding)
                }
                // The flag is cleared only after the show call returns. If that call throws, the
                // flag stays set and the next call tries again.
                navigator.setNavigationPending(false)
            }
        }

        // The safe cast gives null when the binding's context is not an Activity. In that case the
        // label is skipped and only the view flags below change.
        fun setHomeAccessibility(navigator: HomeNavigator, binding: OnboardingMainBinding) {
            val activity = binding.root.context as? Activity
            activity?.accessibilityLabel(activity.getString(OnboardingResources.accOnboarding))
            binding.apply {
                // Home gets disableForAccessibility with no argument, while the other sections get
                // true and the pager stays reachable.
                home.disableForAccessibility()
                viewPager.enableForAccessibility()
                login.disableForAccessibility(true)
                registerStep1.disableForAccessibility(true)
                registerStep2.disableForAccessibility(true)
                resetPassword.disableForAccessibility(true)
            }
        }

        // The login label is set, then disableAccessibility runs on the login view and
        // disableForAccessibility(true) runs on every other section, the pager included.
        fun setLoginAccessibility(navigator: HomeNavigator, binding: OnboardingMainBinding) {
            val activity = binding.root.context as? Activity
            activity?.accessibilityLabel(activity.getString(OnboardingResources.accOnboardingLoginForm))
            binding.apply {
                login.disableAccessibility()
                viewPager.disableForAccessibility(true)
                home.disableForAccessibility(true)
                registerStep1.disableForAccessibility(true)
                registerStep2.disableForAccessibility(true)
                resetPassword.disableForAccessibility(true)
            }
        }

        fun setRegisterStep1Accessibility(navigator: HomeNavigator, binding: OnboardingMainBinding) {
            val activity = binding.root.context as? Activity
            activity?.accessibilityLabel(activity.getString(OnboardingResources.accOnboardingRegisterFormStep1))
            binding.apply {
                // The two register step views are toggled as a pair: whichever step is shown, the
                // other one is passed to disableForAccessibility(true).
                registerStep1.initAccessibility()
                registerStep2.disableForAccessibility(true)
                viewPager.disableForAccessibility(true)
                home.disableForAccessibility(true)
                login.disableForAccessibility(true)
                resetPassword.disableForAccessibility(true)
            }
        }

        fun setRegisterStep2Accessibility(navigator: HomeNavigator, binding: OnboardingMainBinding) {
            val activity = binding.root.context as? Activity
            activity?.accessibilityLabel(activity.getString(OnboardingResources.accOnboardingRegisterFormStep2))
            binding.apply {
                registerStep2.initAccessibility()
                registerStep1.disableForAccessibility(true)
                viewPager.disableForAccessibility(true)
                home.disableForAccessibility(true)
                login.disableForAccessibility(true)
                resetPassword.disableForAccessibility(true)
            }
        }

        // Both reset password steps set the same activity label. They differ only in which prepare
        // call runs on the shared resetPassword view.
        fun setResetPasswordStep1Accessibility(navigator: HomeNavigator, binding: OnboardingMainBinding) {
            val activity = binding.root.context as? Activity
            activity?.accessibilityLabel(activity.getString(OnboardingResources.accOnboardingResetPasswordForm))
            binding.apply {
                resetPassword.prepareStep1Accessibility()
                viewPager.disableForAccessibility(true)
                home.disableForAccessibility(true)
                login.disableForAccessibility(true)
                registerStep1.disableForAccessibility(true)
                registerStep2.disableForAccessibility(true)
            }
        }

        fun setResetPasswordStep2Accessibility(navigator: HomeNavigator, binding: OnboardingMainBinding) {
            val activity = binding.root.context as? Activity
            activity?.accessibilityLabel(activity.getString(OnboardingResources.accOnboardingResetPasswordForm))
            binding.apply {
                resetPassword.prepareStep2Accessibility()
                viewPager.disableForAccessibility(true)
                home.disableForAccessibility(true)
                login.disableForAccessibility(true)
                registerStep1.disableForAccessibility(true)
                registerStep2.disableForAccessibility(true)
            }
        }
    }
}
