/*
 * Exposes a WebView that may be null, for callers needing the hosted page.
 */
package net.wellavik.planner.ui.fragments.web

import android.webkit.WebView

interface WebViewProvider {
    val webView: WebView?
}
