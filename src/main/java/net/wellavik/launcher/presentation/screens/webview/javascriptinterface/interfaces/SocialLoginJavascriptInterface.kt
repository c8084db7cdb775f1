/*
 * Exposes Facebook and Google login entry points to page JavaScript and forwards each one to an
 * optional callback. Each provider has a plain method and a WithCallback pair. The no-argument
 * WithCallback form passes null, and the other form Base64-decodes its argument and passes the
 * bytes on as a UTF-8 string.
 */
package net.wellavik.launcher.presentation.screens.webview.javascriptinterface.interfaces

import android.util.Base64
import android.webkit.JavascriptInterface

interface SocialLoginJavascriptInterface {

    val appFacebookLoginCallback: (() -> Unit)?
    /**
     * String que contiene los parametros recibidos en facebookLoginWithCallback.
     */

    val facebookLoginWithCallback: ((String?) -> Unit)?

    val googleLoginCallback: (() -> Unit)?

    /**
     * String que contiene los parametros recibidos en googleLoginWithCallback.
     */
    val googleLoginWithCallback: ((String?) -> Unit)?

    @JavascriptInterface
    fun appFacebookLogin() {
        appFacebookLoginCallback?.invoke()
    }

    @JavascriptInterface
    fun facebookLoginWithCallback() {
        facebookLoginWithCallback?.invoke(null)
    }
    @JavascriptInterface
    fun facebookLoginWithCallback(base64ExtraParams: String) {
        // Base64.decode throws IllegalArgumentException on malformed input, so a bad string from
        // the page fails the call before the callback runs.
        val decodedExtraParams = Base64.decode(base64ExtraParams, Base64.DEFAULT)
        facebookLoginWithCallback?.invoke(String(decodedExtraParams, Charsets.UTF_8))
    }


    @JavascriptInterface
    fun googleLogin() {
        googleLoginCallback?.invoke()
    }

    @JavascriptInterface
    fun googleLoginWithCallback() {
        googleLoginWithCallback?.invoke(null)
    }
    @JavascriptInterface
    fun googleLoginWithCallback(base64ExtraParams: String) {
        val decodedExtraParams = Base64.decode(base64ExtraParams, Base64.DEFAULT)
        googleLoginWithCallback?.invoke(String(decodedExtraParams, Charsets.UTF_8))
    }
}
