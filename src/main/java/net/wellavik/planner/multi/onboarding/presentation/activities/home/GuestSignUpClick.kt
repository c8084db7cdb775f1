/*
 * Logs a click event through the web view, opens the sign-up steps bottom sheet at its GUEST
 * screen, then clears the loading flag; only the screen and event string differ from
 * CoupleSignUpClick.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home

import net.wellavik.planner.multi.onboarding.presentation.bottomsheets.signupsteps.SignupStepsBottomSheet

internal class GuestSignUpClick(private val activity: OnBoardingActivity) : () -> Unit {
    override fun invoke() {
        activity.analyticsUtils
            .trackInWebView("ga_trackEventAll('SignUpTracking', 'a-click', " +
                    "'d-mobile-app+s-form+o-main+i-next_guest+native', 0, 1);")
        activity.showSignupStepsBottomSheet(SignupStepsBottomSheet.Factory, SignupStepsBottomSheet.InitialScreen.GUEST)
        activity.viewModel.setLoading(false)
    }
}
