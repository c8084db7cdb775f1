/*
 * Holds the state for a login web view's bridge: the same context, ChatWidgetManager and callback
 * slots as ChatJavascriptInterface, plus four social-login slots and a separate set of handler
 * vars. The one @JavascriptInterface method declared here, showPostSignupLayer, forwards the
 * string a page passes to postSignupHandler. The reset method returns the handler vars to null but
 * leaves the overridden callback slots as they were.
 */
package net.wellavik.launcher.presentation.screens.webview.javascriptinterface.classes

import android.content.Context
import android.webkit.JavascriptInterface
import net.wellavik.core.core_domain_chat.managers.ChatWidgetManager
import net.wellavik.launcher.presentation.screens.webview.javascriptinterface.interfaces.LoginJavascriptInterface
import net.wellavik.launcher.presentation.screens.webview.javascriptinterface.interfaces.PusherJavascriptInterface
import net.wellavik.launcher.presentation.screens.webview.javascriptinterface.interfaces.SocialLoginJavascriptInterface
import net.wellavik.launcher.presentation.screens.webview.javascriptinterface.interfaces.TrackingJavascriptInterface

class LoginWebViewJavascriptInterface(
    val appContext: Context,
    val chatStatusManager: ChatWidgetManager,
) : SocialLoginJavascriptInterface,
    LoginJavascriptInterface,
    TrackingJavascriptInterface,
    PusherJavascriptInterface {

    override val context: Context
        get() = appContext

    override val chatManager: ChatWidgetManager
        get() = chatStatusManager

    override var openLoginCallback: ((String?) -> Unit)? = null

    override var openSignUpCallback: ((String?) -> Unit)? = null

    override var isLoggedCallback: ((String?) -> Unit)? = null

    override var verificaSessionCallback: ((String?) -> Unit)? = null

    override var openConciergeCallback: ((String?, String?) -> Unit)? = null

    override var guidReceivedCallback: ((String?) -> Unit)? = null

    override var trackNativeCallback: ((String?, String?) -> Unit)? = null

    override var initPusherCallback: ((String?, String?, Int, String?) -> Unit)? = null

    override var minimizePusherCallback: ((Int, Boolean) -> Unit)? = null

    override var triggerPusherCallback: ((String?, String?, Boolean) -> Unit)? = null

    override var closePusherCallback: ((Int, Boolean) -> Unit)? = null

    override var hideAndClosePusherCallback: ((Int) -> Unit)? = null

    override var messagePusherCallback: ((String?, Int, Int) -> Unit)? = null

    override var deactivateCallback: (() -> Unit)? = null

    override var hidePusherCallback: (() -> Unit)? = null

    override var runJavascriptCallback: ((String?, String?) -> Unit)? = null

    /**
     * Of the four social-login slots, googleLoginCallback and appFacebookLoginCallback take no
     * arguments, and the two "With" variants each take one nullable string.
     */
    override var googleLoginCallback: (() -> Unit)? = null

    override var facebookLoginWithCallback: ((String?) -> Unit)? = null

    override var googleLoginWithCallback: ((String?) -> Unit)? = null

    override var appFacebookLoginCallback: (() -> Unit)? = null

    // Tag identifying this JavaScript proxy.
    val proxyTag = "JavascriptProxy-LoginWV"

    /**
     * Unlike the overridden slots above, these handlers are declared by this class itself, and
     * reset clears all of them.
     */
    var logoutHandler: (() -> Unit)? = null
    var loginSuccessHandler: (() -> Unit)? = null
    var loginErrorHandler: ((error: String) -> Unit)? = null
    var cancelHandler: (() -> Unit)? = null
    var verificationHandler: ((guid: String) -> Unit)? = null

    /**
     * It receives the name argument of showPostSignupLayer unchanged, even though its parameter is
     * called script.
     */
    var postSignupHandler: ((script: String) -> Unit)? = null

    /** Drops every handler a previous login web view set. */
    fun reset() {
        // This clears only the six handlers, so any override callback set earlier survives a
        // reset.
        logoutHandler = null
        loginSuccessHandler = null
        loginErrorHandler = null
        cancelHandler = null
        verificationHandler = null
        postSignupHandler = null
    }

    @JavascriptInterface
    fun showPostSignupLayer(name: String) {
        // The ?. call does nothing when no handler is set, for example right after reset. WebView
        // calls interface methods on its own background thread, so the handler runs off the main
        // thread.
        postSignupHandler?.invoke(name)
    }
}
