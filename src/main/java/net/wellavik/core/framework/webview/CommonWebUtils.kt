/*
 * Contract for building a custom user agent string, setting it on a WebView and reporting the
 * resulting value.
 */
package net.wellavik.core.framework.webview

import android.content.Context
import android.webkit.WebView

interface CommonWebUtils {
    fun updateUserAgent(
        webView: WebView,
        connectionType: String,
    )

    fun applyUserAgent(
        webView: WebView,
        connectionType: String,
    )

    fun buildUserAgent(
        context: Context,
        prefix: String,
        connectionType: String,
    ): String
}
