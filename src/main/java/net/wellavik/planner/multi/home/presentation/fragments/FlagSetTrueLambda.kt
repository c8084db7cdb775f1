/*
 * Ignores its argument and always sets the offline value of the fragment's view model to true.
 */
package net.wellavik.planner.multi.home.presentation.fragments

class FlagSetTrueLambda(private val homeFragment: HomeFragment) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        homeFragment.mvvmViewModel.offline.value = true
    }
}
