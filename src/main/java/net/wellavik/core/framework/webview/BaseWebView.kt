/*
 * WebView base class that subclasses finish by providing setupViews and initialUrl. initWebView
 * must run first: it applies settings and the user agent, calls setupViews, installs the web and
 * chrome clients, then optionally calls loadInitialUrl. The clients forward page start, finish,
 * title, error and navigation decisions to an optional WebViewEventListener, and refresh the user
 * agent before each navigation. Font requests are served from app assets, and geolocation is
 * granted only to the host of initialUrl.
 */
package net.wellavik.core.framework.webview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.webkit.GeolocationPermissions
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.bravatec.android.lib.android.extensions.isAppDebuggable
import com.bravatec.android.lib.android.extensions.loadFontFromAssets
import com.bravatec.android.lib.android.network.NetworkManager
import com.bravatec.android.lib.preferences.providers.PreferencesProvider
import net.wellavik.core.framework.extensions.loadUrl
import net.wellavik.core.framework.flags.FeatureFlags
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@SuppressLint("WebViewApiAvailability")
abstract class BaseWebView(
    context: Context,
    private val flagSystemManager: FeatureFlags,
    private val commonWebUtils: CommonWebUtils,
    private val preferencesProvider: PreferencesProvider,
    private val onUpdateUserAgent: (String?) -> Unit,
) : WebView(context), KoinComponent {
    /**
     * Resolved lazily from Koin on first use, which is the user agent update in initWebView.
     */
    private val networkManager: NetworkManager by inject()
    private var eventListener: WebViewEventListener? = null
    /**
     * Set true by loadInitialUrl; nothing in this class sets it back to false.
     */
    var isLoading: Boolean = false
    /**
     * Set true on every finished page; nothing in this class resets it.
     */
    var isPageFinished: Boolean = false

    /** Subclass setup, called from [initWebView] before the web clients are set and the initial URL is loaded. */
    abstract fun setupViews()

    /**
     * Used both for the first load and as the host that may receive geolocation permission.
     */
    abstract val initialUrl: String

    /** Set listener for webview events such as onPageStarted and `onPageFinished`. */
    fun setOnWebViewEventListener(eventListener: WebViewEventListener?) {
        this.eventListener = eventListener
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun initWebView(shouldLoadInitialUrl: Boolean = true) {
        enableDebugging()
        val webSettings = this.settings
        webSettings.setGeolocationEnabled(true)
        webSettings.javaScriptEnabled = true
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        webSettings.domStorageEnabled = true
        webSettings.databaseEnabled = true

        // The user agent is applied before subclass setup and before the first load, so the
        // initial request already carries it.
        commonWebUtils.updateUserAgent(
            this,
            networkManager.connectionType,
        )
        setupViews()

        webViewClient =
            object : WebViewClient() {
                override fun onPageFinished(
                    view: WebView?,
                    url: String?,
                ) {
                    super.onPageFinished(view, url)
                    isPageFinished = true
                    eventListener?.onPageFinished(view, url)
                }

                override fun onPageStarted(
                    view: WebView?,
                    url: String?,
                    favicon: Bitmap?,
                ) {
                    super.onPageStarted(view, url, favicon)
                    eventListener?.onPageStarted(view, url, favicon)
                }

                // This callback can fire for failed subresources as well as the main page, and the
                // view's current URL is reported rather than the failed request's URL.
                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?,
                ) {
                    super.onReceivedError(view, request, error)
                    eventListener?.onPageError(view, view?.url)
                }

                override fun onReceivedHttpError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    errorResponse: WebResourceResponse?,
                ) {
                    super.onReceivedHttpError(view, request, errorResponse)
                    // Only main-frame HTTP errors are reported, so a failing image or script does
                    // not mark the page as errored.
                    if (request?.isForMainFrame == true) {
                        eventListener?.onPageError(view, view?.url)
                    }
                }

                override fun onReceivedSslError(
                    view: WebView?,
                    handler: SslErrorHandler?,
                    error: SslError?,
                ) {
                    // The default handler cancels the load, after which the listener is told of a
                    // page error.
                    super.onReceivedSslError(view, handler, error)
                    eventListener?.onPageError(view, view?.url)
                }

                override fun shouldInterceptRequest(
                    view: WebView?,
                    request: WebResourceRequest?,
                ): WebResourceResponse? {
                    // With a null request this becomes the text "null", so the font check below is
                    // false and the default handling runs.
                    val path = request?.url.toString()
                    return if (request != null && path.contains("/assets/fonts/")) {
                        request.url.loadFontFromAssets(context)
                    } else {
                        super.shouldInterceptRequest(view, request)
                    }
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    url: String?,
                ): Boolean {
                    view?.let {
                        // The user agent is refreshed before every navigation decision, so a
                        // changed connection type reaches the next page.
                        commonWebUtils.updateUserAgent(view, networkManager.connectionType)
                    }

                    // Without a listener this returns false, so the WebView loads the URL itself.
                    return eventListener?.shouldOverride(view, url) ?: false
                }
            }
        webChromeClient = createChromeClient()

        if (shouldLoadInitialUrl) {
            loadInitialUrl()
        }
    }

    fun loadInitialUrl() {
        isLoading = true
        loadUrl(
            url = initialUrl,
            networkManager = networkManager,
            flagSystemManager = flagSystemManager,
            preferencesProvider = preferencesProvider,
            commonWebUtils = commonWebUtils,
        ) {
            // Forwards the user agent string that is current when the load extension runs this
            // block.
            onUpdateUserAgent(this@BaseWebView.settings?.userAgentString)
        }
    }

    private fun createChromeClient() =
        object : WebChromeClient() {
            override fun onGeolocationPermissionsShowPrompt(
                origin: String,
                callback: GeolocationPermissions.Callback,
            ) {
                val isInitialOrigin = Uri.parse(origin).host == Uri.parse(initialUrl).host
                callback.invoke(origin, isInitialOrigin, false)
            }

            override fun onProgressChanged(
                view: WebView,
                newProgress: Int,
            ) {
                super.onProgressChanged(view, newProgress)
            }

            override fun onReceivedTitle(
                view: WebView?,
                title: String?,
            ) {
                super.onReceivedTitle(view, title)

                eventListener?.onTitleChanged(view, title)
            }
        }

    private fun enableDebugging() {
        val isInDebugMode = context.isAppDebuggable()
        // setWebContentsDebuggingEnabled is static, so this enables inspection for every WebView
        // in the process, but only in debuggable builds.
        if (isInDebugMode) setWebContentsDebuggingEnabled(true)
    }

    fun runJavascript(javascript: String) {
        // The result callback is null, so any value returned by the script is discarded.
        this.evaluateJavascript(javascript, null)
    }
}
