/*
 * Moves onboarding to the first register step: hides the skip control, shows the step's layout and
 * view, and logs click events through the web view.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home

internal class EmailSignUpStep(private val activity: OnBoardingActivity) : () -> Unit {
    override fun invoke() {
        activity.setSkipVisibleOf(false)
        activity.showRegisterStep1(binding = activity.viewBinding)
        activity.showRegisterStep1View(
            activity.viewBinding.registerStep1,
            onEnd = { activity.viewModel.setLoading(false) }
        )
        activity.analyticsUtils.run {
            trackInWebView("ga_trackEventAll('SignUpTracking', 'a-click', " +
                    "'d-mobile_app+s-onboarding+dt-signup+native', 0, 1);")
            // When isRegisterV1Enabled is true the v1 event is sent, otherwise the null falls
            // through the elvis to the control event, so one variant event always follows the
            // generic one.
            val variantEnabledTracking = if (activity.flags.isRegisterV1Enabled()) {
                "ga_trackEventAll('SignUpTracking', 'a-click', 'd-mobile_app+s-onboarding+dt-signup-v1+native', 0, 1);"
            } else {
                null
            }
            val controlVariantTracking = "ga_trackEventAll('SignUpTracking', 'a-click', 'd-mobile_app+s-onboarding+dt-signup-cv+native', 0, 1);"
            trackInWebView(variantEnabledTracking ?: controlVariantTracking)
        }
    }
}
