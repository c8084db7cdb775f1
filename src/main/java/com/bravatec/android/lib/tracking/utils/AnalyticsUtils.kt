/*
 * Public tracking API that sends native events and drives a tracking web view: loading a page with
 * extra headers and user agent, reloading it, running tracking scripts and reading its user agent.
 */
package com.bravatec.android.lib.tracking.utils

import java.io.Serializable

interface AnalyticsUtils {
    fun track(
        eventName: String,
        properties: Map<String, Serializable>? = null
    )

    fun trackInWebView(
        eventScript: String,
        onScriptResult: ((String) -> Unit)? = null
    )

    fun loadTrackingWebView(
        url: String,
        additionalHttpRequestHeaders: Map<String, String> = emptyMap(),
        additionalUserAgent: String? = null,
        onPageLoadedListener: (() -> Unit)? = null
    )

    fun reloadTrackingWebView()

    fun getTrackingWebViewUserAgent(): String
}
