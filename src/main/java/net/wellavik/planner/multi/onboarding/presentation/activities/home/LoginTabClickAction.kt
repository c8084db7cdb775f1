/*
 * When the login tab is selected, clears the view model's loading flag. It then sends a fixed
 * tracking call through the activity's analytics helper.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home

/**
 * Click action for when login tab is selected
 */
internal class LoginTabClickAction(
    private val activity: OnBoardingActivity,
) : Function0<Unit> {

    override fun invoke() {
        activity.viewModel.setLoading(false)

        val event = "ga_trackEventAll(" +
            "'SignUpTracking', " +
            "'a-click', " +
            "'d-mobile_app+s-onboarding+o-step1+i-login+native', " +
            "0, 1);"
        activity.analyticsUtils.trackInWebView(event)
    }
}
