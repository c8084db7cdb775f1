/*
 * Lists the nullable listeners and web view config that a login host reads from its presenter.
 * LoginDialog passes them to LoginWebView.
 */
package net.wellavik.launcher.presentation.customviews.login

import net.wellavik.core.framework.webview.WebViewEventListener

interface LoginCallbacks {
    val onWebViewReadyListener: (() -> Unit)?
    val onUrlChangedListener: ((String) -> Unit)?
    val onBackListener: (() -> Unit)?
    val onCloseListener: (() -> Unit)?
    val webViewConfig: WebViewEventListener?
    val onTitleChangedListener: ((url: String) -> Unit)?
    val onLoginStartedListener: (() -> Unit)?
}
