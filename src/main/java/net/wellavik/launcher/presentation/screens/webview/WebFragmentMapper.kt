package net.wellavik.launcher.presentation.screens.webview

import net.wellavik.core_navigation.navigation_structure.interfaces.NavigableWebScreen
import net.wellavik.launcher.presentation.core.WebScreen2

class WebFragmentMapper {
    /**
     * Every element is cast unchecked; one that is not a WebScreen2 throws ClassCastException.
     */
    fun toWebFragments(input: List<NavigableWebScreen>): List<WebScreen2> = input.map { it as WebScreen2 }
}
