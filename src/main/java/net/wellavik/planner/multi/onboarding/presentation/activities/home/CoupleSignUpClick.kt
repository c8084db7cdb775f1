/*
 * Logs a click event through the web view, opens the sign-up steps bottom sheet at its
 * GETTING_MARRIED screen, then clears the loading flag in the view model.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home

import net.wellavik.planner.multi.onboarding.presentation.bottomsheets.signupsteps.SignupStepsBottomSheet

internal class CoupleSignUpClick(private val activity: OnBoardingActivity) : () -> Unit {
    override fun invoke() {
        activity.analyticsUtils
            .trackInWebView("ga_trackEventAll('SignUpTracking', 'a-click', " +
                    "'d-mobile-app+s-form+o-main+i-next_couple+native', 0, 1);")
        activity.showSignupStepsBottomSheet(SignupStepsBottomSheet.Factory, SignupStepsBottomSheet.InitialScreen.GETTING_MARRIED)
        activity.viewModel.setLoading(false)
    }
}
