package net.wellavik.planner.multi.onboarding.presentation.activities.home

internal class CountrySelectedAction(private val activity: OnBoardingActivity) : () -> Unit {
    override fun invoke() {
        // If there is no current page, no country at it, or a null id, nothing happens and loading
        // is left untouched.
        activity.viewModelOf()
            .currentPage
            ?.let { activity.viewModelOf().getCountryAt(it) }
            ?.id
            ?.let {
                activity.selectCountry(it)
                activity.viewModelOf().setLoading(false)
            }
    }
}
