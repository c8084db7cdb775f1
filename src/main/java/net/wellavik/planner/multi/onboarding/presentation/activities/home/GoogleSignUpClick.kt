/*
 * Completes sign-up in the view model, then logs a SignUpTracking click event through the web
 * view.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home

internal class GoogleSignUpClick(private val activity: OnBoardingActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.completeSignup()
        activity.analyticsUtils.trackInWebView("ga_trackEventAll('SignUpTracking', 'a-click', 'd-mobile_app+s-onboarding+dt-google+native', 0, 1);")
    }
}
