/*
 * Casts each NavigableWebScreen to WebFragment in order; any other element makes the cast throw
 * ClassCastException.
 */
package net.wellavik.launcher.presentation.screens.webview

import net.wellavik.core_navigation.navigation_structure.interfaces.NavigableWebScreen
import net.wellavik.launcher.presentation.core.WebFragment

class WebFragmentMapper {
    fun toWebFragments(input: List<NavigableWebScreen>): List<WebFragment> = input.map { it as WebFragment }
}
