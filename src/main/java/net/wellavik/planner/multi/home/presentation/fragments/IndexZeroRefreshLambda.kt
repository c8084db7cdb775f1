/*
 * Navigates back only when the flag is true and the current tab index is 0; in every other case it
 * does nothing.
 */
package net.wellavik.planner.multi.home.presentation.fragments

class IndexZeroRefreshLambda(private val homeFragment: HomeFragment) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        if (p1 && homeFragment.deepNavigation.getCurrentTabIndex() == 0) {
            homeFragment.navigateBack()
        }
    }
}
