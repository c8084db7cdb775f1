/*
 * Clears the view model's loading flag and does nothing else.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home

internal class HideLoadingAction(private val activity: OnBoardingActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.setLoading(false)
    }
}
