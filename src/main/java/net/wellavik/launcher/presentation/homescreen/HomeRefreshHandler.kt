/*
 * On each call, clears the deals dialog preference through the fragment's view model.
 */
package net.wellavik.launcher.presentation.homescreen

internal class HomeRefreshHandler(
    private val fragment: HomeScreenFragment
) : (Boolean) -> Unit {

    override fun invoke(shouldRefresh: Boolean) {
        fragment.viewModel.clearDealsDialogPreference()
    }
}
