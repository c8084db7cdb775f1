/*
 * Uses one menu id both to show a badge and to set the status bar color.
 */
package net.wellavik.launcher.presentation.screens.main

class IntSelectionHandler(
    private val activity: MainActivity,
) : (Int) -> Unit {
    override fun invoke(menuId: Int) {
        activity.mainViewModel.showBadge(menuId)
        activity.mainViewModel.setStatusBarColor(menuId)
    }
}
