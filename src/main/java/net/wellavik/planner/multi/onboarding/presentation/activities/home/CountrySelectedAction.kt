/*
 * Selects the activity's current page as the country, then clears the loading flag.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home

internal class CountrySelectedAction(private val activity: OnBoardingActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel
            .currentPage
            ?.takeIf { activity.viewModel.getCountry(it) != null }
            ?.let {
                activity.selectCountry(it)
                activity.viewModel.setLoading(false)
            }
    }
}
