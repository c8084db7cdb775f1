/*
 * Toggle callback that sets the view model's showWidgetFlag to true, whatever value it receives.
 */
package net.wellavik.launcher.presentation.homescreen

class ShowWidgetFlag(private val fragment: HomeScreenFragment) : (Boolean) -> Unit
{
    override fun invoke(value: Boolean) {
        fragment.viewModel.state.showWidgetFlag().value = true
    }
}
