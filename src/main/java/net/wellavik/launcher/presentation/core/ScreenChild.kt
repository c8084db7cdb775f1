/*
 * Callbacks a tab host drives on its child screens during scrolling, hiding, stacking, returning
 * and tab changes.
 */
package net.wellavik.launcher.presentation.core

interface ScreenChild {

    fun scrollToTop()

    fun onTabIsGoingToHide()

    fun onIsGoingToAddDeepScreen()

    fun onIsGoingToBeRemovedFromStack()

    fun onReturnFromScreen(fromSameDeepRoot: Boolean, viewNeedRefresh: Boolean)

    fun onChangeTab()
}
