package net.wellavik.launcher.presentation.screens.main.viewmodel

/**
 * Tracks the URL in the web view when it is neither null nor empty.
 */
class ConsentTrackingAction(
    private val url: String?,
    private val viewModel: MainViewModel
) : () -> Unit {
    override fun invoke() {
        // Null and empty URLs are skipped, so nothing is tracked for them.
        url?.takeIf { it.isNotEmpty() }?.let {
            viewModel.analyticsUtils.trackInWebView(it)
        }
    }
}
