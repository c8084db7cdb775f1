/*
 * A full-screen dialog hosts a web view that loads the chat page from the environment's web base
 * URL, exposes a JavaScript bridge to it and stores the reported user agent on the session user.
 * Any navigation away from the chat page goes to onNewLink, after which the dialog asks the page
 * to minimize its chat and closes. Showing switches the host activity to adjust-resize, while
 * hiding, dismissing and cancelling call toggleAdjustMode. A keyboard offset notifier is attached
 * between onStart and onStop. The web view is set up once, in the constructor, after the layout is
 * inflated.
 */
package net.wellavik.launcher.views.dialogs

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.KeyEvent
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import co.com.matrimonio.launcher.R
import com.bravatec.android.lib.android.network.NetworkManager
import com.bravatec.android.lib.preferences.providers.PreferencesProvider
import net.wellavik.core.core_domain_user.providers.UserSession
import net.wellavik.core.framework.extensions.loadUrl
import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.core.framework.webview.CommonWebUtils
import net.wellavik.launcher.environment.providers.EnvironmentUrls
import net.wellavik.launcher.presentation.screens.main.chat.ChatView
import net.wellavik.launcher.presentation.screens.main.userstate.UserStateManager
import net.wellavik.launcher.presentation.screens.webview.javascriptinterface.classes.ChatJavascriptInterface
import net.wellavik.launcher.utils.KeyboardOffsetNotifier
import net.wellavik.planner.android.utils.KeyboardHelper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ChatDialog(
    private val activityContext: Context,
    private val endpointsConfig: EnvironmentUrls,
    private val userProvider: UserSession,
    private val flagSystemManager: FeatureFlags,
    private val chatManager: ChatView,
    private val userStateManager: UserStateManager,
    private val commonWebUtils: CommonWebUtils,
    private val preferencesProvider: PreferencesProvider,
    private val keyboardUtils: KeyboardHelper,
    private val onNewLink: (String) -> Unit,
    private val trackNativeCallback: ((String) -> Unit)?,
) : Dialog(activityContext, R.style.FullScreenDialogStyle),
    KeyboardOffsetNotifier.OffsetListener,
    KoinComponent,
    WebPusherBridge {

    private var keyboardObserver: KeyboardOffsetNotifier? = null
    /**
     * Resolved through Koin on first use, which is setupWebView during construction.
     */
    private val javascriptInterface: ChatJavascriptInterface by inject()
    private val networkManager: NetworkManager by inject()

    override val chatHandler: ChatView get() = chatManager

    override val userStateHandler: UserStateManager get() = userStateManager

    /**
     * Applies a height by writing it into the web view's layout params; the cast requires a
     * RelativeLayout parent, and reassigning the params triggers a new layout.
     */
    override fun setWebViewHeight(height: Int) {
        webView?.run {
            val rLP = (layoutParams as RelativeLayout.LayoutParams)
            rLP.height = height
            layoutParams = rLP
        }
    }

    override fun isBackEnabled(): Boolean = false

    override val onTrackNative: ((String) -> Unit)? get() = trackNativeCallback

    private val webView: WebView?

    init {
        // The layout must be inflated before findViewById, and webView must be assigned before
        // setupWebView uses it.
        setContentView(R.layout.dialog_chat)
        setCancelable(true)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        webView = findViewById(R.id.wvChat)
        setupWebView()
        setupKeyListener()
    }

    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface", "JavascriptInterface")
    fun setupWebView() {
        webView?.run {
            settings.run {
                setGeolocationEnabled(true)
                javaScriptEnabled = true
                domStorageEnabled = true
                databaseEnabled = true
            }
            commonWebUtils.updateUserAgent(this, networkManager.getConnectionType())
            // The interface is prepared before it is exposed to page scripts under the name
            // androidAppUsersProxy.
            javascriptInterface.setupJsInterface()
            addJavascriptInterface(javascriptInterface, "androidAppUsersProxy")
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, urlString: String) {
                    super.onPageFinished(view, urlString)
                    // The try/catch keeps pages without this function from raising a script error.
                    evaluateJs("try {mobile_appusers_openPusherChat();} catch(err) {}")
                }

                override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                    // This is an exact string match, so only the chat URL itself loads here; any
                    // other address, even the chat URL with extra query text, counts as a new
                    // link.
                    if (buildChatUrl() == url) {
                        super.onPageStarted(view, url, favicon)
                    } else {
                        // Reloads the chat page, passes the target URL to the caller, then asks
                        // the page to minimize its chat before closing.
                        updateUserAgent()
                        url?.let {
                            onNewLink.invoke(url)
                        }
                        evaluateJs("PusherManager.forzeMinimizeChat();")
                        dismiss()
                    }
                }
            }
            webChromeClient = createChromeClient()
            // The first load of the chat page happens here, once both clients are in place.
            updateUserAgent()
        }
    }

    fun createChromeClient(): WebChromeClient = ChatWebChromeClient()

    fun evaluateJs(javascript: String) {
        webView?.evaluateJavascript(javascript, null)
    }

    /**
     * Despite its name, this loads the chat URL; the callback stores the user agent it is given on
     * the session user.
     */
    private fun updateUserAgent() {
        webView?.loadUrl(
            buildChatUrl(),
            this.networkManager,
            this.flagSystemManager,
            this.commonWebUtils,
            this.preferencesProvider,
        ) { userAgent ->
            userProvider.user.userAgent = userAgent
        }
    }

    private fun setupKeyListener() {
        setOnKeyListener { di, keyCode, event ->
            onBackKey(di, keyCode, event)
        }
    }

    /**
     * Returns true only for the back key, so other key events pass on. Back is handled on both
     * key down and key up.
     */
    private fun onBackKey(di: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            evaluateJs("PusherManager.forzeMinimizeChat();")
            dismiss()
        }
        return KeyEvent.KEYCODE_BACK == keyCode
    }

    override fun onStart() {
        super.onStart()
        // A new notifier is made on each start with this dialog as its offset listener, and onStop
        // releases it.
        keyboardObserver = KeyboardOffsetNotifier(this, keyboardUtils)
    }

    override fun onStop() {
        keyboardObserver?.release()
        keyboardObserver = null
        super.onStop()
    }

    /**
     * Optionally clears the web view's history, then loads the chat page again.
     */
    fun reload(clearHistory: Boolean) {
        if (clearHistory) {
            webView?.clearHistory()
        }
        updateUserAgent()
    }

    override fun show() {
        // Adjust-resize is applied to the host activity before the window is shown.
        showKeyboard()
        super.show()
    }

    override fun hide() {
        hideKeyboard()
        super.hide()
    }

    override fun dismiss() {
        hideKeyboard()
        super.dismiss()
    }

    override fun cancel() {
        hideKeyboard()
        super.cancel()
    }

    /**
     * Both keyboard helpers do nothing when the dialog was built with a context that isn't an
     * Activity.
     */
    private fun showKeyboard() {
        val activity = (activityContext as? Activity)
        if (activity != null) {
            keyboardUtils.setAdjustResize(activity)
        }
    }

    private fun hideKeyboard() {
        val activity = (activityContext as? Activity)
        if (activity != null) {
            keyboardUtils.toggleAdjustMode(activity)
        }
    }

    /**
     * The chat page address, made of the environment's web base URL plus /app-chat.php, is also
     * used for the comparison in onPageStarted.
     */
    protected fun buildChatUrl() = endpointsConfig.webBaseUrl + CHAT_URL

    companion object {
        private const val CHAT_URL = "/app-chat.php"
    }
}
