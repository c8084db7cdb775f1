/*
 * Callbacks that BaseWebView uses to report page lifecycle, title changes and errors, and to ask
 * whether a navigation should be taken over.
 */
package net.wellavik.core.framework.webview

import android.graphics.Bitmap
import android.webkit.WebView

interface WebViewEventListener {
    fun onTitleChanged(
        view: WebView?,
        title: String?,
    )

    fun onPageStarted(
        view: WebView?,
        url: String?,
        favicon: Bitmap?,
    )

    fun onPageFinished(
        view: WebView?,
        url: String?,
    )

    fun onPageError(
        view: WebView?,
        url: String?,
    )

    /**
     * Returning true stops the WebView from loading the URL; BaseWebView treats a missing listener
     * as false.
     */
    fun shouldOverride(
        view: WebView?,
        url: String?,
    ): Boolean
}
