/*
 * Toggle callback that collapses the home view and asks the parent view model to open, ignoring
 * the flag.
 */
package net.wellavik.launcher.presentation.homescreen

import net.wellavik.libraries.lib_events.model.ConsumableEvent

class EnableFeedOnToggle(private val fragment: HomeScreenFragment): (Boolean) -> Unit {
    override fun invoke(expanded: Boolean) {
        with(fragment) {
            homeController?.collapse(true)
            // The open event is posted even when homeController is null.
            parentViewModel.openEvent.value = ConsumableEvent(true)
        }
    }
}
