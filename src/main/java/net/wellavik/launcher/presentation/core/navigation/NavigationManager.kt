package net.wellavik.launcher.presentation.core.navigation

import java.net.URL
import net.wellavik.launcher.presentation.screens.main.MainScreenView
import net.wellavik.launcher.presentation.screens.main.viewmodel.MainScreenContract

/**
 * Opens a URL of the app's own site on its native screen through the deep-link handler the flags
 * chose (NativeDeepLinkNavigator or DeepLinkNavigator). False leaves the URL to the web.
 */
class NavigationManager(private val deepLinkHandler: DeepLinkHandler) {
    fun navigate(
        mainView: MainScreenView,
        router: Any?,
        mainViewModel: MainScreenContract,
        currentUrl: URL?,
        nextUrl: URL,
        domain: String,
        isLogged: Boolean,
        hasWedding: Boolean
    ): Boolean = deepLinkHandler.isNavigationReady() && deepLinkHandler.handleUrl(
        mainView, mainViewModel.currentTabIndex, router, currentUrl, nextUrl, domain, isLogged, mainViewModel.getTabs()
    )
}
