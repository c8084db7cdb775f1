/*
 * Clears the loading flag first, then logs a SignUpTracking click event through the web view; it
 * changes no screen itself.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home

internal class LoginOptionClick(private val activity: OnBoardingActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.setLoading(false)
        activity.analyticsUtils
            .trackInWebView("ga_trackEventAll('SignUpTracking', 'a-click', " +
                    "'d-mobile_app+s-onboarding+o-step1+i-login+native', 0, 1);")
    }
}
