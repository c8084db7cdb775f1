/*
 * Shows each received number as a badge through the main view model.
 */
package net.wellavik.launcher.presentation.screens.main

class IntResultHandler(private val activity: MainActivity) : (Int) -> kotlin.Unit {

    override fun invoke(it: Int) {
        activity.mainViewModel.showBadge(it)
    }
}
