package net.wellavik.launcher.presentation.customviews.login

import android.util.Base64
import net.wellavik.launcher.presentation.screens.webview.javascriptinterface.classes.LoginWebViewJavascriptInterface
import timber.log.Timber

/**
 * The login state and callbacks that the JavaScript interface handlers read and write.
 */
interface LoginJsBridge {
    var userHasLoggedInformed: Boolean
    val onTrackNative: ((strData: String) -> Unit)?
    val onShowPostSignupLayer: ((strData: String) -> Unit)?

    object LoginBridgeBinder {
        // Wires the JavaScript login callbacks to the given provider
        fun LoginWebViewJavascriptInterface.bind(provider: LoginJsBridge) {
            closeHandler = {
                Timber.tag(proxyTag).a("googleLogin")
                cancelHandler?.invoke()
            }
            trackingHandler = {
                Timber.tag(proxyTag).a("googleLoginWithCallback")
                verificationHandler?.invoke(it)
            }
            dismissHandler = {
                Timber.tag(proxyTag).a("appFacebookLogin")
                loginSuccessHandler?.invoke()
            }
            emailHandler = {
                Timber.tag(proxyTag).a("facebookLoginWithCallback")
                loginErrorHandler?.invoke(it)
            }
            // Acts only on the exact string "true", and only once. The flag is set before
            // logoutHandler runs, so later "true" results are ignored.
            googleLoginHandler = {
                Timber.tag(proxyTag).a("onVerificaComSessionResult")
                if (!it.isNullOrEmpty() &&
                    it == "true" &&
                    !provider.userHasLoggedInformed) {
                    provider.userHasLoggedInformed = true
                    logoutHandler?.invoke()
                }
            }
            // A null payload is dropped. Otherwise it is Base64 text, decoded as UTF-8 before it
            // is passed on.
            messageHandler = { _, dataEncoded ->
                Timber.tag(proxyTag).a("trackNative")
                if(dataEncoded != null) {
                    val decodedDateBytes = Base64.decode(dataEncoded, Base64.DEFAULT)
                    val decodedData: String = String(decodedDateBytes)
                    provider.onTrackNative?.invoke(decodedData)
                }
            }

            // No null check here. Invalid Base64 makes Base64.decode throw
            // IllegalArgumentException.
            postSignupHandler = { name ->
                Timber.tag(proxyTag).a("showPostSignupLayer")
                val decodedName = Base64.decode(name, Base64.DEFAULT)
                provider.onShowPostSignupLayer?.invoke(String(decodedName))
            }

        }
    }
}
