package net.wellavik.launcher.presentation.screens.main

/**
 * Notifies the activity whenever the observed flag emits.
 */
class FlagChangeHandler(private val activity: MainActivity) : (Boolean?) -> Unit {
    /**
     * Runs on every emission, whatever the value, null included.
     */
    override fun invoke(enabled: Boolean?) {
        activity.mainViewModel.refreshTabs()
    }
}
