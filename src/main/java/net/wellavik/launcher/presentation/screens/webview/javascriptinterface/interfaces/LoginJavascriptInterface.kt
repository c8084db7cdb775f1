/*
 * Exposes five login and session methods that page JavaScript can call, and forwards each string
 * argument unchanged to its matching optional callback; a null callback makes the call do nothing.
 */
package net.wellavik.launcher.presentation.screens.webview.javascriptinterface.interfaces

import android.webkit.JavascriptInterface

interface LoginJavascriptInterface {

    /**
     * Every value arrives as a nullable string, even the logged-in state, so the callback must
     * parse it.
     */
    val isLoggedCallback: ((String?) -> Unit)?
    val openLoginCallback: ((String?) -> Unit)?
    val openSignUpCallback: ((String?) -> Unit)?
    val verificaSessionCallback: ((String?) -> Unit)?
    val guidReceivedCallback: ((String?) -> Unit)?

    @JavascriptInterface
    fun openLogin(mode: String?) {
        openLoginCallback?.invoke(mode)
    }

    @JavascriptInterface
    fun openSignUp(mark: String?) {
        openSignUpCallback?.invoke(mark)
    }

    @JavascriptInterface
    fun onVerificaComSessionResult(mark: String?) {
        verificaSessionCallback?.invoke(mark)
    }

    @JavascriptInterface
    fun onGUIDReceived(guid: String?) {
        guidReceivedCallback?.invoke(guid)
    }

    @JavascriptInterface
    fun isLogged(isLogged: String?) {
        isLoggedCallback?.invoke(isLogged)
    }
}
