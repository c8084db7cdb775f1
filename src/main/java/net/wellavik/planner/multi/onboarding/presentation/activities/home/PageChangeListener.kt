/*
 * Turns a page index into a country selection on the activity and ignores indices outside the
 * country list.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home

import net.wellavik.planner.multi.onboarding.presentation.activities.home.model.HomeState

/**
 * Page change listener
 */
internal class PageChangeListener(
    private val state: HomeState,
    private val activity: OnBoardingActivity,
) : Function1<Int, Unit> {

    override fun invoke(page: Int) {
        // The state must be HomeState.CountriesReceived, or the cast throws. With 3 countries,
        // only pages 0, 1 and 2 select a country.
        if (page in 0 until (state as HomeState.CountriesReceived).countries.size) {
            activity.selectCountry(page)
        }
    }
}
