package net.wellavik.planner.multi.home.presentation.fragments

import net.wellavik.launcher.presentation.homescreen.HomeScreenAndroidViewModel

class IntListSelectionLambda(private val homeScreenViewModel: HomeScreenAndroidViewModel) : (List<Int>) -> Unit {

    override fun invoke(selection: List<Int>) {
        // The ids are spread as varargs; an empty selection still calls the opt-in, with no ids.
        homeScreenViewModel.optInDeals(selection.toIntArray()) { NoOpBooleanLambda(it) }
    }
}
