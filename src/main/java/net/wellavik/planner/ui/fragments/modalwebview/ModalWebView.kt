/*
 * Extends WebView so that one configure call prepares it: it turns on JavaScript, DOM storage,
 * database and geolocation, sets a mixed-content mode, installs a view client and a chrome client,
 * and exposes a bridge object to page scripts. Both clients pass WebView callbacks to the same
 * optional ModalWebViewEvents, mostly after the default super handling has run. When events is
 * null, the view keeps default WebView behaviour, and URL overriding answers false. The view
 * client holds the outer view so that it can set the private pageLoaded flag when a page finishes.
 */
package net.wellavik.planner.ui.fragments.modalwebview

import android.content.Context
import android.graphics.Bitmap
import android.net.http.SslError
import android.util.AttributeSet
import android.webkit.GeolocationPermissions
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

internal class ModalWebView constructor(context: Context, attributeSet: AttributeSet?) :
        WebView(context, attributeSet) {

        // Set once a page has finished loading
        private var pageLoaded = false

        /**
         * The fragment calls this before loadUrl, so the settings, clients and bridge are all in
         * place for the first page. Both clients receive the same events object, so one listener
         * sees navigation, progress and error callbacks together.
         */
        fun configure(javascriptProxyName: String,
                      javascriptProxy: ModalWebViewJsBridge,
                      events: ModalWebViewEvents?,
        ) {
                // Settings are applied first, and reset runs before any setting is changed.
                applySettings()
                setViewClient(events)
                setChromeClient(events)
                addJsInterface(javascriptProxyName, javascriptProxy)
        }

        internal fun reset() {
        }

        private fun addJsInterface(proxyName: String, proxy: ModalWebViewJsBridge) {
                this.addJavascriptInterface(proxy, proxyName)
        }

        private fun applySettings() {
                reset()
                with(settings) {
                        setGeolocationEnabled(true)
                        javaScriptEnabled = true
                        // This mode lets the WebView decide, per resource type, whether HTTP
                        // content may load inside an HTTPS page.
                        mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                        domStorageEnabled = true
                        databaseEnabled = true
                }
        }

        private fun setChromeClient(events: ModalWebViewEvents?) {
                webChromeClient = ModalWebViewChromeClient(events)
        }

        private fun setViewClient(events: ModalWebViewEvents?) {
                // The client gets this view so that it can write pageLoaded, which a nested class
                // may reach even though it is private.
                webViewClient = ModalWebViewClient(events, this)
        }

        /**
         * Forwards the geolocation prompt, the progress and the title to events. The title and
         * progress overrides call super before forwarding.
         */
        private class ModalWebViewChromeClient(
                val events: ModalWebViewEvents?,
        ) : WebChromeClient() {

                /**
                 * super is not called, so the listener has to answer through callback.invoke to
                 * grant or deny the origin.
                 */
                override fun onGeolocationPermissionsShowPrompt(origin: String,
                                                                callback: GeolocationPermissions.Callback,
                ) {
                        events?.onGeolocationPrompt(origin, callback)
                }

                override fun onProgressChanged(view: WebView, newProgress: Int) {
                        super.onProgressChanged(view, newProgress)
                        events?.onProgressChanged(view, newProgress)
                }

                override fun onReceivedTitle(view: WebView, title: String) {
                        super.onReceivedTitle(view, title)
                        events?.onPageTitleReceived(view, title)
                }

        }

        /**
         * Forwards page lifecycle, error, interception and override callbacks to events, and marks
         * the owning view as loaded when a page finishes.
         */
        private class ModalWebViewClient(
                val events: ModalWebViewEvents?,
                private val modalWebView: ModalWebView,
        ) : WebViewClient() {

                override fun onPageFinished(view: WebView, urlString: String) {
                        super.onPageFinished(view, urlString)
                        // The flag is set before the listener is told, so a listener that reads it
                        // during onPageFinished already sees true.
                        modalWebView.pageLoaded = true
                        events?.onPageFinished(view, urlString)
                }

                override fun onPageStarted(view: WebView,
                                           urlString: String,
                                           favorite: Bitmap?,
                ) {
                        super.onPageStarted(view, urlString, favorite)
                        this@ModalWebViewClient.events?.onPageStarted(view, urlString, favorite)
                }

                override fun onReceivedError(view: WebView,
                                             request: WebResourceRequest,
                                             error: WebResourceError,
                ) {
                        super.onReceivedError(view, request, error)
                        events?.onReceivedError(view, request, error)
                }

                override fun onReceivedHttpError(view: WebView,
                                                 request: WebResourceRequest,
                                                 errorResponse: WebResourceResponse,
                ) {
                        super.onReceivedHttpError(view, request, errorResponse)
                        events?.onHttpError(view, request, errorResponse)
                }

                override fun onReceivedSslError(view: WebView,
                                                handler: SslErrorHandler,
                                                error: SslError,
                ) {
                        // The default SSL handling runs before the listener gets the same handler
                        // and error.
                        super.onReceivedSslError(view, handler, error)
                        events?.onSslError(view, handler, error)
                }

                /**
                 * A non-null response from the listener is served in place of the network load.
                 * Null falls through to super, and the WebView then fetches the resource itself.
                 * WebView calls this on a background thread, so onInterceptRequest must not touch
                 * UI state.
                 */
                override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
                        return events?.onInterceptRequest(view, request)
                                ?: super.shouldInterceptRequest(view, request)
                }

                /**
                 * This overrides the String overload. The default WebResourceRequest overload
                 * passes its URL string here. Returning false lets the WebView load the URL
                 * itself, and true means the listener has handled it.
                 */
                override fun shouldOverrideUrlLoading(webView: WebView, urlString: String): Boolean =
                        events?.onShouldOverrideUrl(webView, urlString) ?: false
        }
}
