package net.wellavik.launcher.presentation.screens.providers

import androidx.fragment.app.Fragment
import net.wellavik.launcher.presentation.screens.providers.commons.model.Provider
import net.wellavik.launcher.presentation.screens.providers.vendors.VendorsFragment

interface FragmentsView {
    fun setTabVisible(index: Int, enabled: Boolean)

    /**
     * The count is nullable, so callers may pass null instead of a number.
     */
    fun setBadgeCount(count: Int?)
    fun showFragment(index: Int)
    fun hideFragment()

    fun resetFragments()
    fun getFragmentAt(index: Int): Fragment
    fun getHomeFragment(): Fragment
    fun getSearchFragment(): Fragment
    fun getInboxFragment(): Fragment
    /**
     * This may return null for a tag, so callers must check.
     */
    fun getDirectoryFragment(tag: String): VendorsFragment?
    fun showInboxHome(position: Int? = null)
    fun setFragmentVisible(index: Int, enabled: Boolean)

    fun hideAllFragments()
    /**
     * Four String arguments come before position: keep the order url, groupId, category, venue.
     */
    fun createVendorFragment(url: String, groupId: String, category: String, venue: String, position: Int): VendorsFragment
    fun openVendorFragment(params: Map<String, Any?>, googlePlacesApiKey: String, customer: Provider.City)
    /**
     * By default fromSdk is true, while withNav and shouldReset are false.
     */
    fun createWebViewFragmentInNativePart(url: String, requestCode: Int, fromSdk: Boolean = true, withNav: Boolean = false, shouldReset: Boolean = false)
    fun clearBackStack()
}
