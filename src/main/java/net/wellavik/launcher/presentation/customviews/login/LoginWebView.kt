/*
 * Hosts the login or signup web page in a WebView and bridges it to native callbacks. The init
 * block registers the event listener, hands the logout callback to the injected JavaScript proxy,
 * sets up the web view without loading, then loads initialUrl. setupViews wires the constructor
 * callbacks into that proxy and exposes it to the page as androidAppUsersProxy, which
 * verifyComSession's script calls back into. When a load fails, showConnectionError overlays a
 * ConnectionErrorView that is attached to this view, and a retry reaches onRetry, which reloads
 * the current URL.
 */
package net.wellavik.launcher.presentation.customviews.login

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.bravatec.android.lib.android.network.NetworkManager
import com.bravatec.android.lib.preferences.providers.PreferencesProvider
import com.bravatec.android.lib.tracking.utils.DonutWorryTrackingFormatter
import net.wellavik.core.framework.extensions.loadUrl
import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.core.framework.webview.BaseWebView
import net.wellavik.core.framework.webview.CommonWebUtils
import net.wellavik.core.framework.webview.WebViewEventListener
import net.wellavik.launcher.environment.providers.EnvironmentUrls
import net.wellavik.launcher.presentation.screens.webview.javascriptinterface.classes.LoginWebViewJavascriptInterface
import net.wellavik.planner.ui.views.connectionerror.ConnectionErrorView
import net.wellavik.planner.ui.views.connectionerror.RetryListener

/**
 * Custom WebView for Login
 */
@SuppressLint("SetJavaScriptEnabled")
class LoginWebView(
    context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val onUserHasLoggedListener: (() -> Unit)?,
    eventListener: WebViewEventListener?,
    private val onFacebookHasRequest: (() -> Unit)?,
    private val onFacebookHasRequestWithCallback: ((callback: String) -> Unit)?,
    private val onGoogleHasRequest: (() -> Unit)?,
    private val onGoogleHasRequestWithCallback: ((callback: String) -> Unit)?,
    private val isSignUp: Boolean,
    private val endpointsConfig: EnvironmentUrls,
    private val networkManager: NetworkManager,
    private val flagSystemManager: FeatureFlags,
    private val commonWebUtils: CommonWebUtils,
    private val preferencesProvider: PreferencesProvider,
    private val onUpdateUserAgent: (gold: String?) -> Unit,
    onTrackNative: ((nativeTrackingToken: String) -> Unit)?,
    onShowPostSignupLayer: ((nativeTrackingToken: String) -> Unit)?,
) : BaseWebView(context, flagSystemManager, commonWebUtils, preferencesProvider, onUpdateUserAgent),
    RetryListener,
    LoginJsBridge {

    /**
     * Bridge state required by LoginJsBridge; this class only sets its starting value to false.
     */
    override var userHasLoggedInformed: Boolean = false

    /**
     * Resolved lazily from Koin on first use, which is initJavascriptProxy during init, so the
     * same proxy instance is configured there and again in setupViews.
     */
    private val javascriptProxyLoginWebView: LoginWebViewJavascriptInterface by getKoin().inject()
    private lateinit var connectionErrorView: ConnectionErrorView

    /**
     * Declared above the init block so these bridge callbacks hold their constructor values before
     * init's setup calls run, since Kotlin initializes properties and init blocks in source order.
     */
    override val onShowPostSignupLayer: ((nativeTrackingToken: String) -> Unit)? =
        onShowPostSignupLayer
    override val onTrackNative: ((nativeTrackingToken: String) -> Unit)? = onTrackNative

    init {
        setOnWebViewEventListener(eventListener)
        initJavascriptProxy()
        // JavaScript, the web clients and setupViews' bridge, all in place before the first page loads.
        initWebView(shouldLoadInitialUrl = false)
        loadInitialUrl()
    }

    /**
     * Asks the page to run its verificaComSession() and hands the result to the proxy's
     * onVerificaComSessionResult; this reaches native code only once setupViews has registered the
     * proxy as androidAppUsersProxy.
     */
    fun verifyComSession() {
        val jsFunction = "androidAppUsersProxy.onVerificaComSessionResult(verificaComSession());"
        runJavascript(jsFunction)
    }

    fun hideConnectionError() {
        // Does nothing if the error view was never created, so it can be called before any error
        // has been shown.
        if (::connectionErrorView.isInitialized) {
            connectionErrorView.makeInvisible()
        }
    }

    @Suppress("MagicNumber")
    fun showConnectionError() {
        // The error view is created once and reused; it is added to the parent only when the
        // parent is a ViewGroup, otherwise it is attached but placed in no layout.
        if (!::connectionErrorView.isInitialized) {
            connectionErrorView = ConnectionErrorView(context).apply {
                attach(this@LoginWebView, lifecycleOwner)
                (this@LoginWebView.parent as? ViewGroup)?.addView(this)
            }
        }
        // Tracking text records the current url, with hasInternet fixed to true and an empty
        // description.
        val message = DonutWorryTrackingFormatter().formatWebViewErrorMessage(
            hasInternet = true,
            className = "LoginWebView",
            url = url,
            errorCode = -111,
            description = "",
        )
        // If the margin-based display throws IllegalAccessException, the same connection-lost
        // state is shown through showError instead.
        try {
            connectionErrorView.showWithMargins(
                isConnectionLost = true,
                marginTop = 0.0f,
                marginBottom = 0.0f,
                trackingInfo = message,
            )
        } catch (error: IllegalAccessException) {
            connectionErrorView.showError(isConnectionLost = true, trackingInfo = message)
        }
    }

    /**
     * Gives the proxy the logout callback before initWebView runs; setupViews sets it again after
     * reset().
     */
    private fun initJavascriptProxy() {
        javascriptProxyLoginWebView.apply {
            logoutHandler = onUserHasLoggedListener
        }
    }

    /**
     * Recomputed on every read: the signup URL when isSignUp is true, the login URL otherwise,
     * both taken from endpointsConfig.
     */
    override val initialUrl: String
        get() {
            val url: String = when (isSignUp) {
                true -> EnvironmentUrls.UrlProviderDefaults.getSignupUrl(endpointsConfig)
                else -> EnvironmentUrls.UrlProviderDefaults.getLoginUrl(endpointsConfig)
            }
            return url
        }

    @Suppress("SetJavaScriptEnabled")
    @SuppressLint("JavascriptInterface")
    override fun setupViews() {
        // reset() runs first so the assignments below are what the proxy holds afterwards, which
        // is why logoutHandler is set again here.
        javascriptProxyLoginWebView.apply {
            reset()
            logoutHandler = onUserHasLoggedListener
            loginSuccessHandler = onFacebookHasRequest
            loginErrorHandler = onFacebookHasRequestWithCallback
            cancelHandler = onGoogleHasRequest
            verificationHandler = onGoogleHasRequestWithCallback
        }
        // with brings LoginBridgeBinder's scoped bind into reach, giving the proxy this view as
        // its LoginJsBridge before the proxy is exposed to the page.
        with(LoginJsBridge.LoginBridgeBinder) { javascriptProxyLoginWebView.bind(this@LoginWebView) }
        addJavascriptInterface(
            javascriptProxyLoginWebView,
            "androidAppUsersProxy",
        )
    }

    /**
     * Called through RetryListener; reloads whatever url the view currently holds, passing the
     * same flag, utility, preferences and user-agent dependencies the base class received, plus
     * the network manager.
     */
    override fun onRetry() {
        loadUrl(
            url = url,
            networkManager = networkManager,
            flagSystemManager = flagSystemManager,
            commonWebUtils = commonWebUtils,
            preferencesProvider = preferencesProvider,
            onUpdateUserAgent = onUpdateUserAgent,
        )
    }
}
