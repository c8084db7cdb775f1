/*
 * Switches onboarding to the login screen: hides the skip control, shows the login layout and
 * view, and logs a LoginTracking click event through the web view.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home

internal class LoginStep(private val activity: OnBoardingActivity) : () -> Unit {
    override fun invoke() {
        activity.setSkipVisibleOf(false)
        activity.showLogin(binding = activity.viewBinding)
        activity.showLoginView(
            activity.viewBinding.login,
            onEnd = { activity.viewModel.setLoading(false) }
        )
        activity.analyticsUtils.trackInWebView("ga_trackEventAll('LoginTracking', 'a-click', " +
                "'d-mobile_app+s-onboarding+dt-login+native', 0, 1);")
    }
}
