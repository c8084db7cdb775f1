/*
 * Handles the register step 1 click along one of two paths, chosen by the stored signup-completed
 * preference. Both paths then send the same tracking call.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home

import net.wellavik.planner.multi.onboarding.presentation.bottomsheets.signupsteps.SignupStepsBottomSheet

/**
 * Click action for when register step 1 tab is selected
 */
internal class RegisterStep1ClickAction(
    private val activity: OnBoardingActivity,
) : Function0<Unit> {

    override fun invoke() {
        // When signup is already completed, the signup steps sheet opens at the role selector and
        // loading is cleared immediately.
        if (activity.preferencesOf().hasCompletedSignup()) {
            activity.showSignupSteps(
                factory = SignupStepsBottomSheet.FACTORY,
                initialScreen = SignupStepsBottomSheet.InitialScreen.ROLE_SELECTOR
            )
            activity.viewModelOf().setLoading(false)
        } else {
            // Otherwise the skip control is hidden and step 1 is shown before the transition moves
            // to it.
            activity.setSkipVisibleOf(false)

            val binding = activity.viewBinding
            activity.showRegisterStep1(binding)

            // Here loading is cleared later: RegisterHideLoadingAction runs as the onHide callback
            // instead of right away.
            activity.transitionTo(
                view = binding.registerStep1,
                onHide = RegisterHideLoadingAction(activity)
            )
        }

        val event = "ga_trackEventAll(" +
            "'LoginTracking', " +
            "'a-click', " +
            "'d-mobile_app+s-onboarding+dt-signup+native', " +
            "0, 1);"
        activity.analyticsOf().trackInWebView(event)
    }
}
