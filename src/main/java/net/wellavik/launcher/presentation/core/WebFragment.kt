/*
 * Contract a web-backed screen fulfils, so web view logic can reach its scrolling web view,
 * toolbar, title, action button, navigation bar items and view model. getFragmentActivity returns
 * a non-null activity, while the views may be null.
 */
package net.wellavik.launcher.presentation.core

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import net.wellavik.launcher.presentation.screens.webview.navbaritemmanager.Action
import net.wellavik.launcher.presentation.screens.webview.navbaritemmanager.NavBarIcon
import net.wellavik.launcher.presentation.screens.webview.viewmodel.WebViewContract
import net.wellavik.planner.ui.views.webview.NestedScrollWebView

interface WebFragment {
    val webView: NestedScrollWebView?
    fun hideNavigationBar()
    val toolbar: Toolbar?
    fun setTitle(title: String)
    val webViewModel: WebViewContract?
    fun getFragmentActivity(): FragmentActivity
    fun setActionButton(title: String, listener: View.OnClickListener)
    fun addNavBarItem(drawableResIcon: NavBarIcon, action: Action, tag: Int)
}
