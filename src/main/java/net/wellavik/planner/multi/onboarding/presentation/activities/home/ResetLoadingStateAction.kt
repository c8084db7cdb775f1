/*
 * Clears the view model's loading flag; nothing else is reset.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home

internal class ResetLoadingStateAction(private val activity: OnBoardingActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.setLoading(false)
    }
}
