/*
 * Sends each native event to every tracking library in list order; when debug tracking is on, it
 * also logs the event and shows a toast. Web view calls go to an optional TrackingWebView and do
 * nothing when it is null. Script tracking is posted to the main thread through a handler that is
 * created on first use.
 */
package com.bravatec.android.lib.tracking.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.bravatec.android.lib.tracking.extensions.showEventToast
import com.bravatec.android.lib.tracking.log.AnalyticsEvent
import com.bravatec.android.lib.tracking.log.AnalyticsLogger
import com.bravatec.android.lib.tracking.model.TrackingLibrary
import com.bravatec.android.lib.tracking.views.TrackingWebView
import java.io.Serializable

internal class AnalyticsUtilsImpl(
    private val context: Context,
    private val trackingLibraryList: List<TrackingLibrary>,
    private val trackingWebView: TrackingWebView?,
    private val debugEventTrack: Boolean,
    private val analyticsLogger: AnalyticsLogger
) : AnalyticsUtils {

    private val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    override fun getTrackingWebViewUserAgent(): String {
        // Returns an empty string when there is no web view or when its settings give no user
        // agent.
        return trackingWebView?.settings?.userAgentString ?: ""
    }

    override fun loadTrackingWebView(
        url: String,
        additionalHttpRequestHeaders: Map<String, String>,
        additionalUserAgent: String?,
        onPageLoadedListener: (() -> Unit)?
    ) {
        trackingWebView?.load(
            url = url,
            headers = additionalHttpRequestHeaders,
            userAgent = additionalUserAgent,
            onPageFinished = onPageLoadedListener
        )
    }

    override fun reloadTrackingWebView() {
        trackingWebView?.reload()
    }

    override fun track(
        eventName: String,
        properties: Map<String, Serializable>?
    ) {
        // Every library receives the same name and properties map; if one throws, the later
        // libraries and the debug step are skipped.
        trackingLibraryList.forEach {
            it.track(name = eventName, properties = properties)
        }

        // Logging and the toast run only after all libraries have been called.
        if (debugEventTrack) {
            analyticsLogger.add(
                event = AnalyticsEvent.Native(value = eventName)
            )

            context.showEventToast(event = eventName)
        }
    }

    override fun trackInWebView(eventScript: String, onScriptResult: ((String) -> Unit)?) {
        // Posting to the main looper lets callers use this from any thread, since WebView methods
        // belong on the UI thread; the script runs later, so onScriptResult is never called before
        // this method returns.
        mainHandler.post {
            trackingWebView?.track(
                javascript = eventScript,
                onResult = onScriptResult
            )
        }
    }
}
