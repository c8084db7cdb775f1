/*
 * Defines what a web-view tab screen offers the rest of the launcher. That includes its lifecycle
 * from creation through showing, hiding, pausing and destruction, and URL navigation and loading.
 * It also covers script injection and evaluation, pull-to-refresh and bar visibility, and access
 * to its web clients and helpers. Because it extends RetryListener, any implementation must also
 * supply that listener's members.
 */
package net.wellavik.launcher.presentation.screens.webview.viewmodel

import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import net.wellavik.launcher.helpers.AppBarVisibilityHelper
import net.wellavik.launcher.presentation.screens.main.MainScreenView
import net.wellavik.launcher.presentation.screens.webview.javascriptinterfacemanager.ToolbarManager
import net.wellavik.planner.ui.views.connectionerror.RetryListener
import net.wellavik.planner.ui.views.webview.NestedScrollWebView

interface WebViewContract : RetryListener {
    fun onViewCreated(
        inflater: LayoutInflater,
        container: ViewGroup?,
        mainScreen: MainScreenView?
    )
    /**
     * goBack and canGoBack are separate members, so a caller can ask whether back navigation is
     * possible without triggering it.
     */
    fun goBack(): Boolean
    fun setUserAgent(userAgent: String?)
    fun setPageTitle(title: String?)
    fun hideLoading()
    fun hideProgress()
    fun onScreenShown()
    fun updateBarsForCurrentUrl()
    fun onScreenHidden()
    fun isActiveTab(mainScreen: MainScreenView?, webView: NestedScrollWebView?): Boolean
    val screenItem: MainScreenView?
    fun pauseWebView()
    fun resumeWebView()
    fun destroyWebView()
    fun clearHistory()
    fun clearCache()
    fun stopLoading()
    fun isHistoryEmpty(): Boolean
    fun clearParams()
    fun getPosition(): Int
    fun getWebViewClient(): WebViewClient
    fun setSwipeRefreshEnabled(enabled: Boolean)
    fun setRefreshing(refreshing: Boolean)
    fun canGoBack(): Boolean
    /**
     * injectScript takes a URL together with a file name, while evaluateJs and executeJsAction
     * take script text directly.
     */
    fun injectScript(url: String, fileName: String)
    fun evaluateJs(code: String)
    /** Runs a nav-bar item's JavaScript action in the page. */
    fun executeJsAction(jsAction: String)
    fun isScrolledToTop(): Boolean
    val networkHelper: AppBarVisibilityHelper
    fun setPosition(position: Int)
    fun hideNavBar()
    /**
     * This takes a non-null screen, while onViewCreated and isActiveTab accept a null one.
     */
    fun setMainScreen(mainScreen: MainScreenView)
    val homeUrl: String?
    fun loadUrl(url: String)
    fun reloadPage()
    fun isPageLoading(): Boolean
    fun setZoom(zoom: Float)
    val jsInterfaceManager: ToolbarManager
    fun getWebChromeClient(): WebChromeClient
    val currentUrl: String?
    fun hasActiveRequest(): Boolean
    fun isAttached(): Boolean
    fun openExternalUrl(url: String?)
}
