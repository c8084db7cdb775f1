/*
 * Clears the view model's loading flag, the same as HideLoadingAction.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home

internal class HideLoginLoadingAction(private val activity: OnBoardingActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.setLoading(false)
    }
}
