package net.wellavik.planner.multi.onboarding.presentation.activities.home

/**
 * Callback action that turns off the loading state
 */
internal class RegisterHideLoadingAction(private val activity: OnBoardingActivity) :
    Function0<Unit> {

    override fun invoke() {
        // RegisterStep1ClickAction passes this to transitionTo as onHide.
        activity.viewModel.setLoading(false)
    }
}
