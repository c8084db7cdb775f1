/*
 * Resolves where a URL redirects and then, on the main thread, either opens it in the web view or
 * hands the redirect to an external app through an intent. A malformed URL or a failed lookup
 * falls back to opening the original URL in the web view, while coroutine cancellation is passed
 * on.
 */
package net.wellavik.launcher.presentation.screens.main.viewmodel

import com.bravatec.android.lib.android.extensions.sendIntentUrl
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URL

/**
 * A coroutine that resolves a redirect.
 */
class HandleExternalUrlJob(
    private val url: String,
    private val viewModel: MainViewModel
) {
    suspend fun run() {
        try {
            val originUrl = URL(url)
            val redirectUrl = viewModel.suspendUrlResolver.resolveRedirect(originUrl)
            withContext(Dispatchers.Main) {
                // Same path: open in the web view, otherwise hand the redirect to an external app
                if (originUrl.path == redirectUrl?.path) {
                    viewModel.mainView.openWebUrl(redirectUrl?.toString() ?: url)
                } else if (redirectUrl != null) {
                    viewModel.mainView.hostActivity.sendIntentUrl(redirectUrl.toString())
                } else {
                    viewModel.mainView.openWebUrl(url)
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so cancellation reaches the caller instead of being caught by the Throwable
            // handler below.
            throw e
        } catch (e: Throwable) {
            withContext(Dispatchers.Main) {
                viewModel.mainView.openWebUrl(url)
            }
        }
    }
}
