/*
 * Ignores its Boolean argument and always asks the fragment's view model to refresh.
 */
package net.wellavik.planner.multi.home.presentation.fragments

class BooleanRefreshLambda(private val homeFragment: HomeFragment) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        homeFragment.viewModel.refresh()
    }
}
