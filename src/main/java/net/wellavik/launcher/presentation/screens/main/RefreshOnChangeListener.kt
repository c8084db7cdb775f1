/*
 * Reloads the view model's data on every emission, whether true or false.
 */
package net.wellavik.launcher.presentation.screens.main

internal class RefreshOnChangeListener(
    private val activity: MainActivity
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        activity.mainViewModel.reloadData()
    }
}
