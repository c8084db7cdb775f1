/*
 * Takes no input and only makes the home fragment navigate back.
 */
package net.wellavik.planner.multi.home.presentation.fragments

class ReloadAction(
    private val homeFragment: HomeFragment
) : () -> Unit {
    override fun invoke() {
        homeFragment.navigateBack()
    }

}
