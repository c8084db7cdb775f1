package net.wellavik.planner.multi.onboarding.presentation.activities.home

/**
 * Callback action that turns off the loading state
 */
internal class ForgotPasswordHideLoadingAction(private val activity: OnBoardingActivity) :
    Function0<Unit> {

    override fun invoke() {
        // ForgotPasswordClickAction passes this to showResetPasswordView as onEnd.
        activity.viewModel.setLoading(false)
    }
}
