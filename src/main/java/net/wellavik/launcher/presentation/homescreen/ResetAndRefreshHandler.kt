/*
 * Resets the view model's state, and only after that navigates the fragment back.
 */
package net.wellavik.launcher.presentation.homescreen

internal class ResetAndRefreshHandler(
    private val fragment: HomeScreenFragment
) : (Boolean) -> Unit {

    override fun invoke(shouldRefresh: Boolean) {
        fragment.viewModel.resetState()
        fragment.navigateBack()
    }
}
