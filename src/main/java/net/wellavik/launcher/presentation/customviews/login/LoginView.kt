/*
 * Operations a login presenter performs on its screen, implemented by LoginDialog, which forwards
 * navigation and scripting to its web view. cancel matches Dialog.cancel, so a Dialog satisfies it
 * directly.
 */
package net.wellavik.launcher.presentation.customviews.login

import android.app.Activity

interface LoginView {
    val activity: Activity
    fun loadUrl(url: String)
    fun setLoading(isLoading: Boolean)
    fun setToolbarTitle(title: String?)
    fun hideAppBar()
    fun showAppBar()
    fun hideNavigationIcon()
    fun showBackButton()
    fun runJavascript(param: String)
    fun canGoBack(): Boolean
    fun goBack()
    fun reloadPage()
    fun pauseWebView()
    fun resumeWebView()
    fun cancel()
}
