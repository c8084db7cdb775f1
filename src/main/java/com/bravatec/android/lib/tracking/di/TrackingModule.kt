package com.bravatec.android.lib.tracking.di

import android.content.Context
import android.webkit.WebView
import com.bravatec.android.lib.tracking.log.AnalyticsLogger
import com.bravatec.android.lib.tracking.log.AnalyticsLoggerImpl
import com.bravatec.android.lib.tracking.model.TrackingLibrary
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import com.bravatec.android.lib.tracking.utils.AnalyticsUtilsImpl
import com.bravatec.android.lib.tracking.views.TrackingWebView
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Builds the Koin module of the tracking library: a singleton AnalyticsUtilsImpl bound to AnalyticsUtils
 * and a singleton AnalyticsLoggerImpl bound to AnalyticsLogger.
 *
 * debugEventTrack: passed to the tracking web view and to AnalyticsUtilsImpl.
 * onTrackingWebViewPageStarted / onTrackingWebViewPageFinished: optional callbacks for the tracking web view.
 * If the tracking web view can't be created, AnalyticsUtilsImpl gets no web view.
 */
fun libTrackingModule(
    trackingLibraryList: List<TrackingLibrary> = listOf(),
    debugEventTrack: Boolean = false,
    onTrackingWebViewPageStarted: ((WebView) -> Unit)? = null,
    onTrackingWebViewPageFinished: ((WebView) -> Unit)? = null
): Module {
    return module {
        // Koin creates this singleton on first resolution, so the web view is built then, once,
        // and shared by every AnalyticsUtils user.
        single {
            AnalyticsUtilsImpl(
                context = get<Context>(),
                trackingLibraryList = trackingLibraryList,
                debugEventTrack = debugEventTrack,
                trackingWebView = try {
                    TrackingWebView(get<Context>()).apply {
                        onPageStarted = {
                            onTrackingWebViewPageStarted?.invoke(this)
                        }
                        onPageFinished = {
                            onTrackingWebViewPageFinished?.invoke(this)
                        }
                        // Keeps the web view's debug flag equal to the one given to
                        // AnalyticsUtilsImpl.
                        this.debugEventTrack = debugEventTrack
                    }
                } catch (error: Exception) {
                    // Any exception while building or configuring the web view yields null instead
                    // of failing resolution of AnalyticsUtils.
                    null
                },
                analyticsLogger = get()
            )
        } bind AnalyticsUtils::class

        // Declared after its consumer; this works because get() is resolved only when
        // AnalyticsUtilsImpl is created.
        single {
            AnalyticsLoggerImpl()
        } bind AnalyticsLogger::class
    }
}
