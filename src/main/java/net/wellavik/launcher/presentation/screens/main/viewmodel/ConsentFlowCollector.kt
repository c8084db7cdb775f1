package net.wellavik.launcher.presentation.screens.main.viewmodel

import android.util.Log
import com.bravatec.android.lib.base.classes.ViewState
import kotlinx.coroutines.flow.FlowCollector
import net.wellavik.launcher.presentation.screens.main.model.Route

/**
 * FlowCollector that when the script is updated then set the content to Idle.
 */
class ConsentFlowCollector(private val viewModel: MainViewModel) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        value.emitConsentScript()
    }

    /**
     * Set the new Consent Javascript for all the web views and reload the tracking web view.
     *
     * @receiver The consent script to set.
     */
    internal fun String.emitConsentScript() {
        // The full script is written to the debug log.
        Log.d("OneTrustPlanner", "Setting Consent Javascript from MainViewModelImpl to all webview: $this")

        // SetUp JS for all web views
        viewModel.analyticsUtils.run {
            trackInWebView(this@emitConsentScript)
            // The reload runs after the new script has been passed to trackInWebView.
            reloadTrackingWebView()
        }

        // Every emission, repeated or not, resets the view state to Idle content.
        viewModel.viewState.value = ViewState.Content(Route.Idle)
    }
}
