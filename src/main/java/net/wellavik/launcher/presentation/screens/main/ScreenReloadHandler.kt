package net.wellavik.launcher.presentation.screens.main

/**
 * Re-enables the menu and reports the current screen to the web view model.
 */
class ScreenReloadHandler(private val activity: MainActivity) : (Boolean) -> Unit {
    /**
     * isReloadScreenRequired is ignored, so every call re-enables the menu and reports the screen.
     */
    override fun invoke(isReloadScreenRequired: Boolean) {
        activity.mainViewModel.setMenuEnabled(true)
        activity.mainViewModel.getCurrentWebViewScreen()?.webViewModel?.onScreenShown()
    }
}
