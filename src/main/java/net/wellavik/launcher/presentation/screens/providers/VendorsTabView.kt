/*
 * The contract for the tab container around a vendors list, exposing a host Activity that may be
 * null and taking calls for tabs, loading, location, links and messages.
 */
package net.wellavik.launcher.presentation.screens.providers

import android.app.Activity

interface VendorsTabView {
    val hostActivity: Activity?

    fun updateTrackingParams(params: Map<String, Any>, updateTitle: Boolean)
    fun refreshLoadingItem()
    fun setFilterEnabled(enabled: Boolean, title: String)
    /**
     * Each tab view returns its VendorsView, and VendorsView.getTabsView returns a nullable
     * VendorsTabView, so the two can reach each other.
     */
    fun getVendorsView(): VendorsView

    fun refreshTabs()
    fun showResults()
    fun showGpsDialog()
    fun loadUserLocation()
    fun showLoadingIndicator()
    fun hideLoadingView()
    fun showTabs()
    fun hideTabs()
    fun openLink(url: String)
    fun showEmptyState()
    fun showTabTitle(title: String)

    fun onRefresh()
    fun openTab(title: String)
    fun showMessage(message: String)
    fun onRetry()
}
