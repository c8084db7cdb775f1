package net.wellavik.planner.multi.onboarding.presentation.activities.home

/**
 * Callback action that turns off the loading state
 */
internal class ForgotPasswordHideLoadingAction(private val activity: OnBoardingActivity) :
    Function0<Unit> {

    override fun invoke() {
        // ForgotPasswordClickAction passes this to transitionTo as onHide.
        activity.viewModelOf().setLoading(false)
    }
}
