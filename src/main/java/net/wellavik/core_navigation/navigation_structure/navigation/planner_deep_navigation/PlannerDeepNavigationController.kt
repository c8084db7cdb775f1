/*
 * Extends the library DeepNavigationController with planner queries and actions: the current tab
 * and host, per-tab labels and emptiness, the web screens, stack clearing, same-screen detection
 * and a back step. NavigationModule binds DeepNavigationPlannerImpl to it as one shared instance.
 */
package net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation

import com.bravatec.android.lib.navigation.interfaces.DeepScreen
import com.bravatec.android.lib.navigation.navigation.deepnavigationcontroller.DeepNavigationController
import net.wellavik.core_navigation.navigation_structure.interfaces.NavigableWebScreen
import net.wellavik.core_navigation.navigation_structure.interfaces.NavigationHost
import net.wellavik.core_navigation.navigation_structure.interfaces.NavigationLabels
import net.wellavik.core_navigation.navigation_structure.interfaces.NavigationTab

interface PlannerDeepNavigationController : DeepNavigationController {
    fun getNavigationTab(): NavigationTab?

    fun getHost(): NavigationHost?

    fun getTabLabels(index: Int): NavigationLabels?

    fun isTabEmpty(index: Int): Boolean

    fun getWebScreens(): List<NavigableWebScreen>

    fun clearStack()
    fun isSameIdentifiableScreen(newScreen: DeepScreen): Boolean

    fun goBack(reload: Boolean, closePlanner: Boolean): Boolean

    /**
     * Callers that omit the argument get index 0; overriding implementations inherit this default
     * and cannot declare another.
     */
    fun isInboxHomeScreenInTheList(index: Int = 0): Boolean

    /**
     * Callers that omit the argument get index 1.
     */
    fun returnToVendorsFragment(index: Int = 1): DeepScreen?
}
