/*
 * Toggle callback that asks the view model to reload home content.
 */
package net.wellavik.launcher.presentation.homescreen

class ReloadOnToggle(private val fragment: HomeScreenFragment) : (Boolean) -> Unit
{
    override fun invoke(value: Boolean) {
        fragment.viewModel.loadHome()
    }
}
