/*
 * Declares the operations of a nav-bar item store. A caller feeds it page JSON, reads back the
 * item, its typed action or its icon, and clears it.
 */
package net.wellavik.launcher.presentation.screens.webview.navbaritemmanager

interface NavBarItemHandler {

    fun updateFromJson(data: String)
    fun getOpenModalAction(): Action.NativeAction.OpenModal?
    fun getCurrentItem(): NavBarActionItem?
    fun getWebAction(): Action.WebAction?
    fun getShareContent(): Action.NativeAction.ShareContent?
    fun clearParams()
    fun getIcon(): NavBarIcon?
}
