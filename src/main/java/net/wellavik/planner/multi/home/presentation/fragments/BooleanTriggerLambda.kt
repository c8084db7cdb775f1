/*
 * Ignores the Boolean it is given and clears the deals dialog preference through the fragment's
 * view model.
 */
package net.wellavik.planner.multi.home.presentation.fragments

class BooleanTriggerLambda(private val homeFragment: HomeFragment) : (Boolean) -> Unit {

    override fun invoke(trigger: Boolean){
        homeFragment.viewModel.clearDealsDialogPreference()
    }
}
