package net.wellavik.launcher.presentation.screens.main

internal class ConnectivityHandler(
    private val activity: MainActivity
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        // true calls showSnackbarIfNoInternet; false hides the snackbar.
        if (it) activity.showSnackbarIfNoInternet() else activity.hideSnackbarView()
    }
}
