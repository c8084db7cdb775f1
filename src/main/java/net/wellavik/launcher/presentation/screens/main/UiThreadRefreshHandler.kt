/*
 * Posts a reload-tools event to the activity's events store from the UI thread.
 */
package net.wellavik.launcher.presentation.screens.main

import net.wellavik.libraries.lib_events.model.ConsumableEvent

/**
 * Refreshes the planning utils on the UI thread.
 */
class UiThreadRefreshHandler(private val activity: MainActivity) : (Boolean) -> Unit {
    override fun invoke(isReloadScreenRequired: Boolean) {
        activity.runOnUiThread {
            // The incoming flag is not used, and every call posts an event carrying true.
            dispatchRefresh(activity)
        }
    }
    private companion object {
        fun dispatchRefresh(activity: MainActivity) {
            activity.eventsStore.reloadTools.postValue(ConsumableEvent(true))
        }
    }
}
