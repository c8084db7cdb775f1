package net.wellavik.launcher.presentation.screens.providers

import androidx.fragment.app.Fragment
import net.wellavik.launcher.presentation.screens.providers.commons.model.Provider
import net.wellavik.launcher.presentation.screens.providers.vendors.VendorsFragment

/**
 * The tab host as the vendor screens see it. Its members are MainScreenView's, under the same
 * names, so the main screen answers both with one method each.
 */
interface FragmentsView {
    fun setTabBadgeVisible(index: Int, visible: Boolean)

    /**
     * The index is nullable, so callers may pass null instead of a number.
     */
    fun openFavorites(index: Int?)
    fun selectTab(index: Int)
    fun reloadCurrentScreen()

    fun popScreen()
    fun getFragmentAt(index: Int): Fragment?
    fun getRootFragment(): Fragment?
    fun getVendorsRootFragment(): Fragment?
    fun getCurrentFragment(): Fragment?
    fun openBroadSearch(broadSearch: String): VendorsFragment
    fun refreshTab(index: Int?)
    fun resetTab(index: Int, scrollToTop: Boolean)

    fun resetScreen()
    /**
     * Four String arguments come before the tab index: keep the order title, groupId, sectorId, query.
     */
    fun createSearchScreen(title: String?, groupId: String?, sectorId: String?, query: String?, tabIndex: Int): VendorsFragment
    fun openVendorsList(query: Map<String, Any>, title: String?, city: Provider.City?)
    /**
     * MainScreenView gives the defaults (isModal and clearStack false, animate true).
     */
    fun openDetail(url: String?, tabIndex: Int, isModal: Boolean, clearStack: Boolean, animate: Boolean)
    fun openUrlInTab(url: String?, tabIndex: Int)
    fun clearBackStack()
}
