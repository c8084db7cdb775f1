package net.wellavik.launcher.presentation.screens.main.viewmodel

import net.wellavik.core_navigation.navigation_structure.interfaces.NavigationHost

/**
 * Navigates back on the [NavigationHost] whatever id is received.
 */
class TabChangeListener(private val navigationHost: NavigationHost) : (Int) -> Unit {
    /**
     * The selected id is ignored; every tab change only calls navigateBack on the host.
     */
    override fun invoke(newSelectedId: Int) {
        navigationHost.navigateBack()
    }
}
