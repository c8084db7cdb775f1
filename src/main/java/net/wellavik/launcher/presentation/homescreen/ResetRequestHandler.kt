/*
 * Each call resets the home screen view model's state without navigating.
 */
package net.wellavik.launcher.presentation.homescreen

internal class ResetRequestHandler(
    private val fragment: HomeScreenFragment
) : (Boolean) -> Unit {

    override fun invoke(shouldReset: Boolean) {
        fragment.viewModel.resetState()
    }
}
