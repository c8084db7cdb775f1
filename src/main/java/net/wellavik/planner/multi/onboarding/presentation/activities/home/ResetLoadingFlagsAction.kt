/*
 * Turns the newsletter opt-in off, then clears the loading flag in the view model.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home

internal class ResetLoadingFlagsAction(private val activity: OnBoardingActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.setNewsletterOptIn(false)
        activity.viewModel.setLoading(false)
    }
}
