package net.wellavik.planner.multi.onboarding.presentation.activities.home

internal class LoginStep(private val activity: OnBoardingActivity) : () -> Unit {
    override fun invoke() {
        // Skip is hidden before the login view shows; if showing it fails, only the loading flag
        // is cleared.
        activity.setSkipVisibleOf(false)
        activity.showLogin(binding = activity.viewBinding)
        activity.showLoginView(
            loginView = activity.viewBinding.login,
            onError = { activity.viewModelOf().setLoading(false) }
        )
        activity.analyticsOf().trackInWebView("ga_trackEventAll('LoginTracking', 'a-click', " +
                "'d-mobile_app+s-onboarding+dt-login+native', 0, 1);")
    }
}
