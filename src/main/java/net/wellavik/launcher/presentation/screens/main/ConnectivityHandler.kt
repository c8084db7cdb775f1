package net.wellavik.launcher.presentation.screens.main

internal class ConnectivityHandler(
    private val activity: MainActivity
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        // true shows the no-internet snackbar; false hides it.
        if (it) activity.showNoInternetSnackbar() else activity.hideNoInternetSnackbar()
    }
}
