/*
 * The contract for a status screen: a filter toggle with a non-null title, plus message, clearing,
 * loading and retry calls.
 */
package net.wellavik.launcher.presentation.screens.providers

interface StatusView {
    fun setFilterEnabled(enabled: Boolean, title: String)

    fun showMessage(message: String?)
    fun clearResults()
    fun hideContent()
    fun showLoading()
    fun hideLoading()
    fun onRetry()
}
