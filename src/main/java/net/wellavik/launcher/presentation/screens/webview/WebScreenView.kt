/*
 * Declares what a web-content screen exposes to its callers: the web view, its WebFragment and app
 * bar, plus toolbar, title, refresh, scrolling, loading, error, history and reload controls.
 */
package net.wellavik.launcher.presentation.screens.webview

import com.google.android.material.appbar.AppBarLayout
import net.wellavik.launcher.presentation.core.WebFragment
import net.wellavik.planner.ui.views.webview.NestedScrollWebView

interface WebScreenView {
    /**
     * Nullable, so callers such as fetchLocation reach it through safe calls and do nothing when
     * it is absent.
     */
    val webView: NestedScrollWebView?
    fun getWebFragment(): WebFragment
    fun configureToolbar(
        show: Boolean,
        hasParentScreen: Boolean,
        hasTransparency: Boolean,
        title: String
    )
    fun hideToolbar()
    fun setToolbarHeight(height: Int)
    fun isToolbarVisible(): Boolean
    fun setTitle(title: String)
    fun setRefreshEnabled(enabled: Boolean)
    fun scrollToTop()
    fun showLoading()
    fun hideLoading()
    fun showError()
    fun clearHistory()
    fun reloadPage()
    fun isActive(): Boolean
    val appBarLayout: AppBarLayout
}
