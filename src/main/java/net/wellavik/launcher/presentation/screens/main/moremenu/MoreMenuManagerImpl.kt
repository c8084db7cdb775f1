/*
 * Runs a sliding bottom panel that holds an expandable menu list, with a profile header unless
 * hideHeader is set. setUserListeners fetches the menu on a background coroutine, then on the main
 * thread stores URL rules, binds the user into the header, installs a new adapter and pads the
 * list. bindCallbacks turns group and child taps into handleMenuItem calls. handleMenuItem
 * dispatches by item type to JavaScript, pusher, external-app, feedback or link callbacks, and
 * collapses the panel for some of them. The shouldExpand flag, set by setDraggable, lets a show
 * request made before loading finishes fire once the data arrives.
 */
package net.wellavik.launcher.presentation.screens.main.moremenu

import android.content.Context
import android.net.Uri
import android.view.View
import co.com.matrimonio.launcher.R
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState
import com.bravatec.android.lib.android.extensions.toPx
import com.bravatec.android.lib.android.network.NetworkManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.wellavik.core.core_domain_user.providers.ProviderUrl.SimpleUrl
import net.wellavik.core.core_domain_user.providers.ProviderUrl.VisibilityLockUrl
import net.wellavik.core.core_domain_user.providers.UrlListStore
import net.wellavik.core.core_domain_user.usecases.getmoremenu.GetMoreMenuUseCase
import net.wellavik.core.framework.utils.AppUtils
import net.wellavik.launcher.helpers.AnimatedExpandableListView
import net.wellavik.launcher.helpers.ProfileHeaderView
import net.wellavik.launcher.models.MoreMenu
import net.wellavik.launcher.presentation.core.WebFragment
import net.wellavik.launcher.views.adapters.MoreMenuAdapter

class MoreMenuManagerImpl(
    private val context: Context,
    private val menuItems: AnimatedExpandableListView,
    private val slidingUpPanelLayout: SlidingUpPanelLayout,
    private val systemUtils: AppUtils,
    private val urlsProvider: UrlListStore,
    private val getMoreMenuUC: GetMoreMenuUseCase,
    private val updateHomeTab: (MoreMenu.User?) -> Unit,
    private val onMoreMenuMessagesClicked: (String?) -> Unit,
    private val onMoreMenuProfileClicked: (String?) -> Unit,
    private val onProfileLoginClicked: () -> Unit,
    private val onGiveFeedbackClicked: () -> Unit,
    private val networkManager: NetworkManager,
    private val hideHeader: Boolean
) : MoreMenuView {

    /**
     * Set only by setDraggable and reset to false after a successful load, so onHasToShowMenu runs
     * at most once for each true setting.
     */
    private var shouldExpand = false

    /**
     * Created on first use by bindCallbacks, showUser, isUserLoggedIn or a finished load,
     * whichever comes first.
     */
    private val menuView by lazy {
        ProfileHeaderView(
            context, updateHomeTab, onMoreMenuMessagesClicked, onMoreMenuProfileClicked, onProfileLoginClicked
        )
    }

    /**
     * Branches are tested in order against exact type strings. A null item matches none of them
     * and does nothing. An item of any other type with a link falls through to the link branch,
     * and one with no link is ignored.
     */
    private fun handleMenuItem(
        item: MoreMenu.Item?,
        currentWebScreen: () -> WebFragment?,
        onHasToOpenLink: (String, String) -> Unit,
        onPusherItemClicked: (String, String) -> Unit
    ) {
        when {
            item?.type == "javascript" -> {
                // The panel collapses even when offline; only the script itself depends on the
                // network check.
                slidingUpPanelLayout.panelState =
                    PanelState.COLLAPSED

                if (networkManager.isInternetAvailable()) {
                    currentWebScreen()?.webView?.runJavascript(item.link.orEmpty())
                }
            }
            item?.type == "pusher" -> {
                slidingUpPanelLayout.panelState =
                    PanelState.COLLAPSED

                if (networkManager.isInternetAvailable()) {
                    onPusherItemClicked(item.avatar.orEmpty(), item.link.orEmpty())
                }
            }
            // If the package is installed, the app opens; otherwise the item's link opens with its
            // tracking value. In both cases the panel state is left unchanged.
            item?.type == "guest-app-wedshoots" -> openExternalApp("net.wellavik.android.wedshoots") {
                onHasToOpenLink(item.link.orEmpty(), item.tracking.orEmpty())
            }
            item
                ?.type == "guest-app-wwforguests" -> openExternalApp("com.weddingwire.guests") {
                onHasToOpenLink(item.link.orEmpty(), item.tracking.orEmpty())
            }
            item?.type == "feedback" -> {
                onGiveFeedbackClicked()
            }

            item?.link != null -> {
                if (Uri.parse(item.link).path == "/users-login.php") {
                    onProfileLoginClicked()
                } else {
                    slidingUpPanelLayout.panelState =
                        PanelState.COLLAPSED

                    onHasToOpenLink(item.link.orEmpty(), item.tracking.orEmpty())
                }
            }
        }
    }

    /**
     * Writes the state only when it differs, so calling this while already expanded changes
     * nothing.
     */
    private fun expandPanel() {
        if (slidingUpPanelLayout.panelState !=
            PanelState.EXPANDED
        ) {
            slidingUpPanelLayout.panelState =
                PanelState.EXPANDED
        }
    }

    /**
     * Returns the bars_height dimension as a whole number of pixels (the fraction is truncated).
     * If the resource lookup throws, it uses 56 converted by toPx instead.
     */
    private fun measureBarsHeight(): Int {
        return try {
            context.resources.getDimension(R.dimen.bars_height).toInt()
        } catch (e: Exception) {
            56.toPx()
        }
    }

    // Opens the installed app, otherwise runs the fallback
    private fun openExternalApp(packageName: String, fallback: () -> Unit) {
        if (systemUtils.isPackageInstalled(packageName)) {
            systemUtils.openApp(packageName)
        } else {
            fallback()
        }
    }

    /**
     * Only records the request; the panel is not moved here. It is read at the end of the next
     * successful load.
     */
    override fun setDraggable(draggable: Boolean) {
        shouldExpand = draggable
    }

    /**
     * Touch starts enabled, is disabled on every state change and is re-enabled on each slide
     * callback. Each call adds another listener.
     */
    override fun setupPanel() {
        slidingUpPanelLayout.run {
            setTouchEnabled(true)

            addPanelSlideListener(object : SlidingUpPanelLayout.PanelSlideListener {
                override fun onPanelStateChanged(
                    panel: View,
                    previousState: PanelState,
                    newState: PanelState
                ) {
                    slidingUpPanelLayout.setTouchEnabled(false)
                }

                override fun onPanelSlide(view: View, slideOffset: Float) {
                    slidingUpPanelLayout.setTouchEnabled(true)
                }
            })
        }
    }

    /**
     * The header is added as non-selectable and only when hideHeader is false.
     */
    override fun bindCallbacks(
        currentWebScreen: () -> WebFragment?,
        onHasToOpenLink: (String, String) -> Unit,
        onPusherItemClicked: (String, String) -> Unit
    ) {
        if (!hideHeader) {
            menuItems.addHeaderView(menuView, null, false)
        }

        // A group whose submenu count is 0 acts as a leaf and is dispatched as an item; any other
        // group toggles open or closed. If the adapter is not a MoreMenuAdapter, the safe cast
        // yields null rather than 0, so the group toggles.
        menuItems.setOnGroupClickListener { parent, view, groupPosition, id ->

            if (((menuItems.expandableListAdapter) as? MoreMenuAdapter)?.getSubmenuItemCount(groupPosition) == 0) {
                handleMenuItem(
                    (menuItems.expandableListAdapter as MoreMenuAdapter).getGroup(groupPosition),
                    currentWebScreen = currentWebScreen,
                    onHasToOpenLink = onHasToOpenLink,
                    onPusherItemClicked = onPusherItemClicked
                )
            } else {
                if (menuItems.isGroupExpanded(groupPosition)) {
                    menuItems.collapseGroupAnimated(groupPosition)
                } else {
                    menuItems.expandGroupAnimated(groupPosition)
                }
            }
            // Returning true consumes the click, so the list's default expand/collapse does not
            // also run on top of the animated one.
            true
        }

        // Every child tap is dispatched. The hard cast expects the MoreMenuAdapter installed by
        // setUserListeners.
        menuItems.setOnChildClickListener { parent, view, groupPosition, childPosition, id ->
            handleMenuItem(
                (menuItems.expandableListAdapter as MoreMenuAdapter).getChild(
                    groupPosition,
                    childPosition
                ),
                currentWebScreen = currentWebScreen,
                onHasToOpenLink = onHasToOpenLink,
                onPusherItemClicked = onPusherItemClicked
            )
            true
        }
    }

    override fun getMenuHelper(): ProfileHeaderView = menuView

    override fun getPanelState(): PanelState =
        slidingUpPanelLayout.panelState

    override fun collapsePanel() {
        if (slidingUpPanelLayout.panelState !=
            PanelState.COLLAPSED
        ) {
            slidingUpPanelLayout.panelState =
                PanelState.COLLAPSED
        }
    }

    /**
     * Any state other than COLLAPSED, such as expanded, anchored or dragging, leads to a collapse.
     */
    override fun togglePanel() {
        if (slidingUpPanelLayout.panelState ==
            PanelState.COLLAPSED
        ) {
            expandPanel()
        } else {
            collapsePanel()
        }
    }

    /**
     * An index of 0 or below does nothing. A positive index, such as 3, becomes
     * updateMessageBadge(3) when the adapter is a MoreMenuAdapter.
     */
    override fun setHighlightedIndex(index: Int) {
        ((if (index > 0) menuItems else null)?.expandableListAdapter as? MoreMenuAdapter)?.updateMessageBadge(
            index
        )
    }

    /**
     * Sets COLLAPSED (not HIDDEN) without the equality check that collapsePanel makes.
     */
    override fun hidePanel() {
        slidingUpPanelLayout.panelState =
            PanelState.COLLAPSED
    }

    /**
     * Replaces the header's user and redraws the header from it.
     */
    override fun showUser(moreMenuUser: MoreMenu.User) {
        menuView.userMenu = moreMenuUser
        menuView.bindUser()
    }

    /** The menu takes no taps while its content is being fetched. */
    override fun showLoading() {
        menuItems.isEnabled = false
    }

    override fun hideLoading() {
        menuItems.isEnabled = true
    }

    /** The count a push reports goes on the menu's messages entry. */
    override fun selectTab(index: Int) = setHighlightedIndex(index)

    /**
     * Redraws the rows from the current adapter data; it does nothing before the first successful
     * load.
     */
    override fun refresh() {
        (menuItems.expandableListAdapter as? MoreMenuAdapter)?.notifyDataSetChanged()
    }

    /**
     * False when no user has been set or when isLogged is null or false.
     */
    override fun isUserLoggedIn(): Boolean = menuView.userMenu?.isLogged == true

    override fun isPanelExpanded(): Boolean = slidingUpPanelLayout.panelState == PanelState.EXPANDED

    override fun setUserListeners(
        onMoreMenuUser: (MoreMenu.User?) -> Unit,
        onHasToShowMenu: () -> Unit
    ) {
        // The fetch runs on the Default dispatcher, and all view and URL-store updates switch to
        // Main.
        CoroutineScope(Dispatchers.Default).launch {
            // Wraps both the fetch and the main-thread block, so an exception in either one
            // reaches onFailure.
            runCatching {
                val moreMenu = getMoreMenuUC.invoke(hideHeader, MoreMenu::class)

                withContext(Dispatchers.Main) {

                    // Entries without a url are dropped, missing visibility or lock modes are
                    // passed as "", and a null list becomes an empty one.
                    urlsProvider.setLockedUrls(
                        moreMenu.hideBarsUrls?.mapNotNull { urlItem ->
                            urlItem.url?.let { VisibilityLockUrl(it, urlItem.visibilityMode ?: "", urlItem.lockMode ?: "") }
                        } ?: emptyList()
                    )

                    urlsProvider.setSimpleUrls(
                        moreMenu.stackBottomUrls?.mapNotNull { urlItem ->
                            urlItem.url?.let { SimpleUrl(it) }
                        } ?: emptyList()
                    )

                    // The caller receives the user before the header is rebound with it.
                    onMoreMenuUser(moreMenu.user)
                    menuView.userMenu = moreMenu.user
                    menuView.bindUser()

                    // Each load installs a fresh adapter; a null menu gives an empty list.
                    menuItems.setAdapter(
                        MoreMenuAdapter(
                            context, moreMenu.menu?.toMutableList() ?: mutableListOf()
                        )
                    )

                    // Top padding is 12.toPx() only when the header is hidden. Bottom padding
                    // always equals measureBarsHeight().
                    menuItems.setPadding(
                        0,
                        if (hideHeader) {
                            12.toPx()
                        } else {
                            0
                        },
                        0,
                        measureBarsHeight()
                    )

                    // Fires a show request that setDraggable(true) left pending, once the list is
                    // ready.
                    if (shouldExpand) {
                        shouldExpand = false
                        onHasToShowMenu()
                    }
                }

            }.onFailure {
                // On any failure both URL lists are emptied, and the menu, header and padding keep
                // their previous state.
                urlsProvider.clearLockedUrls()
                urlsProvider.clearSimpleUrls()
            }
        }
    }
}
