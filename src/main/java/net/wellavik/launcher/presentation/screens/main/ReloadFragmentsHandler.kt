package net.wellavik.launcher.presentation.screens.main

import timber.log.Timber

/**
 * Refreshes the menu and reloads all fragments unless called at app start.
 */
class ReloadFragmentsHandler(private val activity: MainActivity) : (Pair<Boolean, Boolean>) -> Unit {
    override fun invoke(result: Pair<Boolean, Boolean>) {
        val mainViewModel = activity.mainViewModel

        // The menu is refreshed on every call, including at app start.
        mainViewModel.refreshMenu()

        val isUserLoggingOut = result.first
        val calledAtAppStart = result.second

        // At app start only the log runs. Otherwise the screens are reloaded for the auth change,
        // as a log-out when the user is logging out.
        if (!calledAtAppStart) {
            Timber.d("Reloading all Fragments because is not calledAtAppStart")

            mainViewModel.onAuthChanged(isUserLoggingOut)
        } else {
            Timber.d("Not reloading all Fragments because is calledAtAppStart")
        }
    }
}
