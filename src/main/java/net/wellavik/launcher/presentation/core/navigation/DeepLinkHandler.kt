/*
 * Declares the deep-link routing contract: handleDeepLink navigates for a URL in a tab, handleUrl
 * reports through its Boolean whether it acted on a URL, and findTabIndex maps a URL string to a
 * tab position.
 */
package net.wellavik.launcher.presentation.core.navigation

import java.net.URL
import net.wellavik.launcher.data.entities.maintab.TabConfig
import net.wellavik.launcher.presentation.screens.main.MainScreenView

interface DeepLinkHandler {
    fun handleDeepLink(url: URL, tabIndex: Int, screen: Any?, nextURLHash: Int)
    fun handleUrl(
        mainView: MainScreenView, tabLevel: Int, root: Any?, previousUrl: URL?,
        nextURL: URL, supportedDomain: String, isMainScreenChange: Boolean,
        mainTabList: List<TabConfig>
    ): Boolean

    fun findTabIndex(urlString: String, mainTabList: List<TabConfig>): Int
    fun isFlagEnabled(): Boolean
    fun isNavigationReady(): Boolean
}
