/*
 * The contract for a content screen: a filter toggle with an optional title, clearing and
 * reloading results, a loading state, a banner with nullable texts and a welcome state.
 */
package net.wellavik.launcher.presentation.screens.providers

interface ContentView {
    fun setFilterEnabled(enabled: Boolean, title: String?)

    fun clearResults()
    fun reloadContent()
    fun hideContent()
    fun showLoading()
    fun hideLoading()
    fun onRetry()
    fun showBanner(enabled: Boolean, text: String?, buttonText: String?)
    fun showWelcome()
}
