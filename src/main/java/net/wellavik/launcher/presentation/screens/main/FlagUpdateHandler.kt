package net.wellavik.launcher.presentation.screens.main

/**
 * Notifies the activity whenever the observed flag emits.
 */
class FlagUpdateHandler(private val activity: MainActivity) : (Boolean?) -> Unit {
    /**
     * Triggers on every emission, whatever the value, null included.
     */
    override fun invoke(updated: Boolean?) {
        activity.mainViewModel.refreshTabs()
    }
}
