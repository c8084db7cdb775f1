/*
 * Exposes methods to page JavaScript, and each one forwards to a lambda given at construction. The
 * two optional lambdas default to null, which makes their page calls do nothing. WebView runs
 * these methods on a background thread, not the main thread.
 */
package net.wellavik.planner.ui.fragments.modalwebview

import android.webkit.JavascriptInterface

internal class ModalWebViewJsBridge(
        private val onShowToast: (String, String?) -> Unit,
        private val onPageClosed: () -> Unit,
        private val onAppStats: ((viewToken: String?, pageToken: String?) -> Unit)? = null,
        private val onHidePusher: (() -> Unit)? = null,
) {
        /**
         * JvmOverloads adds a Java overload that takes only the message and passes null for type.
         */
        @JvmOverloads
        @JavascriptInterface
        fun showToast(messageEncoded: String, type: String? = null) {
                onShowToast(messageEncoded, type)
        }

        @JavascriptInterface
        fun pageClosed() = onPageClosed()

        @JavascriptInterface
        fun appStats(viewToken: String?, pageToken: String?) {
                onAppStats?.invoke(viewToken, pageToken)
        }

        @JavascriptInterface
        fun appHidePusher() { onHidePusher?.invoke() }

}
