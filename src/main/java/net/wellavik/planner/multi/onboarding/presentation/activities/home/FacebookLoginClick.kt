/*
 * Starts sign-up in the view model, then logs a LoginTracking click event through the web view.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home

internal class FacebookLoginClick(private val activity: OnBoardingActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.startSignup()
        activity.analyticsUtils.trackInWebView("ga_trackEventAll('LoginTracking', 'a-click', 'd-mobile_app+s-onboarding+dt-fb+native', 0, 1);")
    }
}
