/*
 * Declares what a screen uses to drive a sliding-up more-menu panel: its drag and expansion state,
 * a loading indicator, the selected and highlighted tabs, and the signed-in user header. It also
 * takes callbacks for web links, intent links and user clicks.
 */
package net.wellavik.launcher.presentation.screens.main.moremenu

import com.sothree.slidinguppanel.SlidingUpPanelLayout
import net.wellavik.launcher.helpers.ProfileHeaderView
import net.wellavik.launcher.models.MoreMenu
import net.wellavik.launcher.presentation.core.WebFragment

interface MoreMenuView {
  fun setDraggable(draggable: Boolean)
  fun collapsePanel()
  fun bindCallbacks(
      webScreenProvider: () -> WebFragment?,
      onWebLink: (String, String) -> Unit,
      onIntentLink: (String, String) -> Unit
  )
  fun getMenuHelper(): ProfileHeaderView?
  fun getPanelState(): SlidingUpPanelLayout.PanelState
  fun showLoading()
  fun hideLoading()
  fun selectTab(index: Int)
  fun refresh()
  fun showUser(user: MoreMenu.User)
  fun isUserLoggedIn(): Boolean
  fun setUserListeners(onUserItemClick: (MoreMenu.User?) -> Unit, onUserLoginClick: () -> Unit)
  fun setupPanel()
  fun togglePanel()
  fun setHighlightedIndex(index: Int)
  fun hidePanel()
  fun isPanelExpanded(): Boolean
}
