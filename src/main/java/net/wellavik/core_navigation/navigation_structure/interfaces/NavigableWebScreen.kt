package net.wellavik.core_navigation.navigation_structure.interfaces

import com.bravatec.android.lib.navigation.interfaces.WebScreen

/**
 * A WebScreen that also reports whether it is shown full screen.
 */
interface NavigableWebScreen : WebScreen {
    fun isFullScreen(): Boolean

    /**
     * A web screen marked to go back to the previous native screen instead of through its own
     * history.
     */
    val isToBack: Boolean get() = false
}
