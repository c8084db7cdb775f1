/*
 * Defines the callbacks that ModalWebView forwards from its view and chrome clients. Every method
 * has an empty default, so an implementer overrides only what it needs. onInterceptRequest returns
 * null by default, which leaves network loading unchanged. onShouldOverrideUrl has no default, so
 * each implementer must decide how navigation is handled.
 */
package net.wellavik.planner.ui.fragments.modalwebview

import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.GeolocationPermissions
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

public interface ModalWebViewEvents {
        /**
         * pageTitle is nullable here, while the chrome client always passes the non-null title it
         * receives.
         */
        public fun onPageTitleReceived(view: WebView, pageTitle: String?) {}
        public fun onPageStarted(view: WebView, urlString: String?, favorite: Bitmap?) {}
        public fun onPageFinished(view: WebView, urlString: String?) {}
        /**
         * An override must call callback.invoke, because the chrome client passes the prompt on
         * without any fallback.
         */
        public fun onGeolocationPrompt(
                origin: String, callback: GeolocationPermissions.Callback,
        ) {
        }

        /**
         * false lets the WebView navigate to urlString itself, and true stops that navigation.
         */
        public fun onShouldOverrideUrl(webView: WebView, urlString: String): Boolean
        public fun onSslError(view: WebView, handler: SslErrorHandler, error: SslError) {}
        public fun onHttpError(
                view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse,
        ) {
        }

        /**
         * newProgress is the WebChromeClient load progress, from 0 to 100.
         */
        public fun onProgressChanged(view: WebView, newProgress: Int) {}
        public fun onReceivedError(
                view: WebView, request: WebResourceRequest, error: WebResourceError,
        ) {
        }

        /** Return a custom response to serve without hitting network, or null to fall through. */
        public fun onInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? = null
}
