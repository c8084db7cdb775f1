/*
 * Tears down a WebView. Reading userAgent also destroys the view it is read from.
 */
package com.bravatec.android.lib.android.extensions

import android.webkit.WebView

fun WebView.destroyWebView() {
    // runCatching hides any failing step, so later steps are skipped without an error.
    runCatching {
        clearHistory()
        clearCache(false)
        loadUrl("about:blank")
        onPause()
        removeAllViews()
        destroyDrawingCache()
        destroy()
    }
}

val WebView.userAgent: String? get() = kotlin.runCatching {
    settings.userAgentString
        .also { destroyWebView() }
}.getOrElse { throwable ->
    throwable.printStackTrace()
    null
}
