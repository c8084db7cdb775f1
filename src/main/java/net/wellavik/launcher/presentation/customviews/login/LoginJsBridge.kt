/*
 * Declares what a login host exposes to the JavaScript bridge and a binder that assigns every
 * callback on LoginWebViewJavascriptInterface. Each callback logs under proxyTag, then forwards to
 * a handler on the interface (cancel, verification, success, error, logout) or to the provider's
 * native listeners. Base64 payloads are decoded to strings first. userHasLoggedInformed is the
 * provider state that stops the session check from invoking logoutHandler more than once.
 */
package net.wellavik.launcher.presentation.customviews.login

import android.util.Base64
import net.wellavik.launcher.presentation.screens.webview.javascriptinterface.classes.LoginWebViewJavascriptInterface
import timber.log.Timber

interface LoginJsBridge {
    /**
     * Read and set by the session callback. It becomes true the first time a "true" result
     * arrives.
     */
    var userHasLoggedInformed: Boolean
    val onTrackNative: ((strData: String) -> Unit)?
    val onShowPostSignupLayer: ((strData: String) -> Unit)?

    object LoginBridgeBinder {
        // Wires the JavaScript login callbacks to the given provider
        fun LoginWebViewJavascriptInterface.bind(provider: LoginJsBridge) {
            googleLoginCallback = {
                Timber.tag(proxyTag).d("googleLogin")
                cancelHandler?.invoke()
            }
            // A null guid is dropped without calling the verification handler.
            googleLoginWithCallback = {
                Timber.tag(proxyTag).d("googleLoginWithCallback")
                it?.let { guid -> verificationHandler?.invoke(guid) }
            }
            appFacebookLoginCallback = {
                Timber.tag(proxyTag).d("appFacebookLogin")
                loginSuccessHandler?.invoke()
            }
            facebookLoginWithCallback = {
                Timber.tag(proxyTag).d("facebookLoginWithCallback")
                it?.let { error -> loginErrorHandler?.invoke(error) }
            }
            // Only the exact string "true" counts. With the flag false, it sets the flag and
            // invokes logoutHandler once; later "true" results and any other value do nothing.
            verificaSessionCallback = {
                Timber.tag(proxyTag).d("onVerificaComSessionResult")
                if (!it.isNullOrEmpty() &&
                    it == "true" &&
                    !provider.userHasLoggedInformed) {
                    provider.userHasLoggedInformed = true
                    logoutHandler?.invoke()
                }
            }
            trackNativeCallback = { _, dataEncoded ->
                Timber.tag(proxyTag).d("trackNative")
                if(dataEncoded != null) {
                    // Decodes with Base64.DEFAULT and builds the string in the platform charset,
                    // so "aGk=" becomes "hi". Malformed input makes Base64.decode throw, which is
                    // not caught here.
                    val decodedDateBytes = Base64.decode(dataEncoded, Base64.DEFAULT)
                    val decodedData: String = String(decodedDateBytes)
                    provider.onTrackNative?.invoke(decodedData)
                }
            }

            // The name is decoded the same way before being passed to onShowPostSignupLayer.
            postSignupHandler = { name ->
                Timber.tag(proxyTag).d("showPostSignupLayer")
                val decodedName = Base64.decode(name, Base64.DEFAULT)
                provider.onShowPostSignupLayer?.invoke(String(decodedName))
            }

        }
    }
}
