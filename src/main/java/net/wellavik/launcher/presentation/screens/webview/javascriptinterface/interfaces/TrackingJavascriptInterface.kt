/*
 * Lets page JavaScript report a tracking event by passing its category and action, possibly null,
 * to an optional callback.
 */
package net.wellavik.launcher.presentation.screens.webview.javascriptinterface.interfaces

import android.webkit.JavascriptInterface

interface TrackingJavascriptInterface {

    val trackNativeCallback: ((String?, String?) -> Unit)?

    @JavascriptInterface
    fun trackNative(category: String?, action: String?) {
        trackNativeCallback?.invoke(category, action)
    }
}
