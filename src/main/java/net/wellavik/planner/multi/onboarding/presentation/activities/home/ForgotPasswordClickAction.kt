/*
 * Handles a forgot-password click in two steps. It first shows the reset-password view from the
 * activity's binding, then sends a tracking call through the activity's analytics helper.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home

/**
 * Callback action for when forgot password is clicked
 */
internal class ForgotPasswordClickAction(private val activity: OnBoardingActivity) :
    Function0<Unit> {
    override fun invoke() {
        val binding = activity.viewBinding

        // The loading flag is not cleared here. ForgotPasswordHideLoadingAction is passed as
        // onEnd, so clearing it is left to showResetPasswordView's completion callback.
        activity.showResetPasswordView(
            binding.resetPassword,
            onEnd = ForgotPasswordHideLoadingAction(activity)
        )

        val event = "ga_trackEventAll(" +
            "'LoginTracking', " +
            "'a-click', " +
            "'d-mobile_app+s-onboarding+dt-forgotpass+native', " +
            "0, 1);"
        activity.analyticsUtils.trackInWebView(event)
    }
}
