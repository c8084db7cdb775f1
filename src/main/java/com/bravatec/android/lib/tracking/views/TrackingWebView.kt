package com.bravatec.android.lib.tracking.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.webkit.ValueCallback
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import com.bravatec.android.lib.tracking.log.AnalyticsEvent
import com.bravatec.android.lib.tracking.log.AnalyticsLogger

import java.util.LinkedList
import java.util.Queue

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@SuppressLint("SetJavaScriptEnabled")
class TrackingWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr),
    KoinComponent {

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.databaseEnabled = true
        WebView.setWebContentsDebuggingEnabled(false)
    }

    var debugEventTrack = false

    private val analyticsLogger: AnalyticsLogger by inject()

    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    var onPageStarted: (() -> Unit)? = null

    var onPageFinished: (() -> Unit)? = null
        set(value) {
            // A listener set after the page has loaded is called at once, so it does not miss the
            // finish.
            if (pageState == PageState.LOADED) value?.invoke()
            field = value
        }

    data class Event(val javascript: String, val callback: ((String) -> Unit)? = null)

    private val eventsQueue: Queue<Event> = LinkedList()

    private var pageState = PageState.IDLE

    private var isInternetConnected: Boolean = false

    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    private val connectivityManager by lazy {
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    private fun executePendingEvents() = run {
        // Stops at the first unmet condition and leaves the rest queued in order, to resume on the
        // next page finish, network gain or track call.
        while (eventsQueue.isNotEmpty() && (pageState == PageState.LOADED) && isInternetConnected) {
            eventsQueue.poll()?.let {
                evaluateJavascript(it.javascript, it.callback?.let { callback ->
                    ValueCallback<String> { result -> callback(result) }
                })
                if (debugEventTrack) {
                    analyticsLogger.add(AnalyticsEvent.Web(it.javascript))
                    Toast.makeText(context, "Tracking to webview: ${it.javascript}", Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    private fun getNetworkCallback(urlToLoad: String, extraHeaders: Map<String, String>) =
        object : ConnectivityManager.NetworkCallback() {
            // The networks that are up, so losing one of two leaves the view connected.
            private val networks = HashSet<Network>()

            override fun onAvailable(network: Network) {
                networks.add(network)
                isInternetConnected = true
                // Network callbacks arrive off the main thread, so the WebView is only touched
                // from a post to the main looper.
                mainHandler.post {
                    // Loads only when no load is in progress and another URL is showing; otherwise
                    // it just flushes queued events.
                    if (pageState != PageState.LOADING && urlToLoad != url) {
                        // Calls WebView's own loadUrl, because this class's loadUrl overrides
                        // always throw.
                        super@TrackingWebView.loadUrl(urlToLoad, extraHeaders)
                    } else {
                        executePendingEvents()
                    }
                }
            }

            override fun onLost(network: Network) {
                networks.remove(network)
                isInternetConnected = networks.isNotEmpty()
            }
        }

    /**
     * Loads the specified url with the given headers into the WebView once a
     * network is available and (optionally) sets the user agent. When the page
     * has finished, pending events are executed and [onPageFinished] is invoked.
     */
    fun load(
        url: String,
        headers: Map<String, String> = emptyMap(),
        userAgent: String? = null,
        onPageFinished: (() -> Unit)? = null
    ) {
        userAgent?.let { settings.userAgentString = it }

        // Each load replaces the client, so only the latest onPageFinished argument is called.
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                // Set to LOADED before flushing, since executePendingEvents runs nothing in any
                // other state.
                pageState = PageState.LOADED
                executePendingEvents()
                onPageFinished?.invoke()
                this@TrackingWebView.onPageFinished?.invoke()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                this@TrackingWebView.onPageStarted?.invoke()
                pageState = PageState.LOADING
            }
        }
        // Drops the previous callback so an earlier load() call cannot load its own URL when the
        // network comes back.
        networkCallback?.let { connectivityManager.unregisterNetworkCallback(it) }
        val callback = getNetworkCallback(url, headers)
        connectivityManager.registerNetworkCallback(NetworkRequest.Builder().build(), callback)
        networkCallback = callback
    }

    /**
     * Unregisters the network callback, which holds this view and its context, before the view is
     * destroyed, so a closed host's view is released and gets no network events.
     */
    override fun destroy() {
        networkCallback?.let { connectivityManager.unregisterNetworkCallback(it) }
        networkCallback = null
        super.destroy()
    }

    /**
     * Pages are loaded only through load().
     */
    override fun loadUrl(url: String, additionalHttpHeaders: MutableMap<String, String>) {
        /** Uses load method instead the default loadUrl method */
        throw RuntimeException("Stub!")
    }

    override fun loadUrl(url: String) {
        /** Uses load method instead the default loadUrl method */
        throw RuntimeException("Stub!")
    }

    /**
     * Evaluates JavaScript in the context of the currently displayed page.
     * If the result of the JavaScript execution is needed a callback can
     * be provided. The event is queued and executed once the page has
     * loaded and a network is available.
     */
    fun track(javascript: String, onResult: ((String) -> Unit)? = null) {
        // Queued first, so events keep their order even when they can run at once.
        eventsQueue.add(Event(javascript, onResult))
        executePendingEvents()
    }

    enum class PageState {
        IDLE, LOADING, LOADED
    }
}
