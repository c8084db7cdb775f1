package net.wellavik.launcher.presentation.screens.main.viewmodel

import android.os.Handler
import android.os.Looper
import net.wellavik.launcher.presentation.screens.providers.hub.ProvidersHubFragment

/**
 * A runnable that executes the finish providers hub in the UI thread.
 */
class ProvidersHubRunnable(
    private val viewModel: MainViewModel,
    private val providersHubFragment: ProvidersHubFragment
) : () -> Unit {
    override fun invoke() {
        // Posted to the main looper so the UI work below runs on the main thread whatever thread
        // invokes this.
        Handler(Looper.getMainLooper()).post {
            finishProvidersHub(viewModel, providersHubFragment)
        }
    }

    companion object {
        /**
         * Updates the login state, refreshes the navigation of the providers hub and closes the login dialog.
         */
        fun finishProvidersHub(viewModel: MainViewModel, providersHubFragment: ProvidersHubFragment) {
            // Login state is set first, so the navigation refresh and dialog dismissal run after
            // it.
            viewModel.getUserState().isLogged("true", true)
            providersHubFragment.resetWebView(false)
            viewModel.getLoginDialog().dismiss()
        }
    }
}
