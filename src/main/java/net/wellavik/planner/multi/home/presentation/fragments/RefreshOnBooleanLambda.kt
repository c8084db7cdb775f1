/*
 * Ignores its Boolean argument and always makes the fragment navigate back.
 */
package net.wellavik.planner.multi.home.presentation.fragments

class RefreshOnBooleanLambda(private val homeFragment: HomeFragment) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        homeFragment.navigateBack()
    }
}
