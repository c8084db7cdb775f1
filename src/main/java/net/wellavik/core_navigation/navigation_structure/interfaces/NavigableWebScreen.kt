package net.wellavik.core_navigation.navigation_structure.interfaces

import com.bravatec.android.lib.navigation.interfaces.WebScreen

/**
 * A WebScreen that also reports whether it is shown full screen.
 */
interface NavigableWebScreen : WebScreen {
    fun isFullScreen(): Boolean
}
