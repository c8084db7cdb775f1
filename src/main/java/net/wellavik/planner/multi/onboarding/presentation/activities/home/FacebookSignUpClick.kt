/*
 * Starts sign-up in the view model, then logs a SignUpTracking click event through the web view.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home

internal class FacebookSignUpClick(private val activity: OnBoardingActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.startSignup()
        activity.analyticsUtils.trackInWebView("ga_trackEventAll('SignUpTracking', 'a-click', 'd-mobile_app+s-onboarding+dt-fb+native', 0, 1);")
    }
}
