/*
 * Routes deep links and tab changes through default methods that need only three things from an
 * implementer: the planner deep navigation controller, the feature flags and an application
 * context. URL predicates test a URL's path, query or ref against pattern strings from resources,
 * and flag checks decide whether a native screen is opened. The open methods then forward to the
 * main screen's view model or to a FragmentsView. Views arrive as Any? and are narrowed by safe
 * casts, so a view of another type turns the call into a no-op. Tab switches update both the tab
 * bar and the controller so the two stay on the same index.
 */
package net.wellavik.launcher.presentation.core.navigation

import android.content.Context
import android.net.Uri
import co.com.matrimonio.launcher.R
import com.bravatec.android.lib.base.extensions.match
import com.bravatec.android.lib.navigation.interfaces.DeepScreen
import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.PlannerDeepNavigationController
import net.wellavik.launcher.data.entities.maintab.BasicTab
import net.wellavik.launcher.data.entities.maintab.HomeTab
import net.wellavik.launcher.data.entities.maintab.TabConfig
import net.wellavik.launcher.presentation.screens.main.MainScreenView
import net.wellavik.launcher.presentation.screens.main.viewmodel.MainScreenContract
import net.wellavik.launcher.presentation.screens.main.viewmodel.MainViewModel
import net.wellavik.launcher.presentation.screens.providers.FragmentsView
import net.wellavik.launcher.utils.UrlMatcher
import java.net.URL

interface NavigationHandler {

    // region Abstract Properties
    val plannerDeepNavigationController: PlannerDeepNavigationController
    val flagSystemManager: FeatureFlags
    val appContext: Context
    /**
     * Read from the controller on every access, so it follows tab changes made anywhere else.
     */
    val currentTabIndex: Int get() = plannerDeepNavigationController.currentIndex
    // endregion

    // region Tab Navigation Methods
    fun setVendorsCount(view: Any?, value: Int) {
        (view as? FragmentsView)?.setTabBadgeVisible(getVendorsTabIndex(), value > 0)
    }

    /**
     * Same badge rule as setVendorsCount: 3 shows the badge on the vendors tab, 0 hides it.
     */
    fun updateVendorsBadge(view: Any?, value: Int, prices: Boolean) {
        (view as? FragmentsView)?.setTabBadgeVisible(getVendorsTabIndex(), value > 0)
    }

    fun hideVendorsFragment(view: Any?) {
        (view as? FragmentsView)?.popScreen()
    }

    /**
     * A null tab leaves the current selection as it is.
     */
    fun setVendorsSelection(view: Any?, tab: Int?) {
        tab?.let { (view as? FragmentsView)?.selectTab(it) }
    }

    fun updateVendorsTab(view: Any?, tab: Int, prices: Boolean) {
        (view as? FragmentsView)?.selectTab(tab)
    }

    fun onVendorsError(view: Any?) {
        (view as? FragmentsView)?.reloadCurrentScreen()
    }

    fun onVendorsLoaded(view: Any?) {
        (view as? FragmentsView)?.refreshTab(getVendorsTabIndex())
    }

    fun reloadVendors(view: Any?) {
        (view as? FragmentsView)?.reloadCurrentScreen()
    }

    fun refreshVendors(view: Any?) {
        (view as? FragmentsView)?.refreshTab(getVendorsTabIndex())
    }
    // endregion

    // region Vendor-Specific Tab Methods
    fun showVendorsByCategoryFragment(view: Any?, url: URL, tab: Int = plannerDeepNavigationController.currentIndex) {
        (view as? FragmentsView)?.createSearchScreen(null, null, null, url.toString(), tab)
    }
    // endregion

    // region Command Methods
    fun isCurrentTab(tab: Int): Boolean = tab == currentTabIndex

    /**
     * Returns the tabId of the first BasicTab whose matchesUri accepts this URL, which need not be
     * its position in the list. Other TabConfig kinds are skipped, and the result is null when no
     * tab matches.
     */
    fun URL.findMatchingTabIndex(mainTabList: List<TabConfig>): Int? {
        mainTabList.filterIsInstance<BasicTab>().forEach { tab ->
            if (tab.matchesUri(Uri.parse(this.toString()))) {
                return tab.tabId
            }
        }
        return null
    }

    // Position of the first home tab, or null when the list has none
    fun List<TabConfig>.findSpecialTabIndex(): Int? =
        indexOfFirst { it is HomeTab }.takeIf { it != -1 }

    /**
     * Exact, case-sensitive path equality; the query and ref play no part.
     */
    fun URL.isEmpFormUrl(): Boolean = path == "/emp-Form.php"
    fun isContactRunUrl(url: URL?): Boolean = url?.path == "/emp-ContactarRun.php"
    /**
     * The root tab is fixed at bar position 0 and the vendors tab at 1, independent of the tab
     * list.
     */
    private fun getRootTabIndex(): Int = 0

    fun getVendorsTabIndex(): Int = 1

    private fun isRootTab(tab: Int): Boolean = (tab == getRootTabIndex())

    /** A tab is there when the navigation holds a root screen for it. */
    fun isTabAvailable(tab: Int): Boolean = plannerDeepNavigationController.getRootScreenOfTab(tab) != null

    /** The native deep-link routing runs while its flag is on and the tabs' screens are set up. */
    fun isFlagEnabled(): Boolean = flagSystemManager.isNativeDeepLinkEnabled()

    /**
     * Tab changes depend on the controller's fragment manager, so a null manager means it is not
     * ready yet.
     */
    fun isNavigationReady(): Boolean = plannerDeepNavigationController.fragmentManager != null

    fun goToRootScreen() = plannerDeepNavigationController.goToRootFragment()

    /**
     * From any tab other than root, the bar and the controller both move to position 0. For
     * example, tab 2 ends up on 0, while tab 0 does nothing.
     */
    fun MainScreenView.selectHomeTab(tab: Int) {
        if (!isRootTab(tab)) {
            getTabBar().selectTab(getTabBar().getTabAt(getRootTabIndex()))
            plannerDeepNavigationController.changeTab(getRootTabIndex(), !isRootTab(tab))
        }
    }


    fun selectVendorsTab(view: Any?, tab: Int) {
        (view as? FragmentsView)?.selectTab(tab)
    }

    /**
     * Acts only when the resolved view model is a MainViewModel, which receives the URL as a
     * string.
     */
    fun createWebViewFragmentInNativePart(
        view: Any?,
        url: URL,
        deepLinkTabNumber: Int,
        addToBackStack: Boolean = true,
        isTabChanged: Boolean = false,
        hideToolbar: Boolean = false
    ) {
        (view.mainViewModel as? MainViewModel)?.createWebViewFragmentInNativePart(
            url.toString(),
            deepLinkTabNumber,
            addToBackStack,
            isTabChanged,
            hideToolbar,
        )
    }

    /**
     * If the target tab has no root screen, the bar and the controller are set back to the tab the
     * controller already shows.
     */
    fun MainScreenView.resetTabSelection(tab: Int) {
        if (!isTabAvailable(tab)) {
            getTabBar().selectTab(getTabBar().getTabAt(currentTabIndex))
            plannerDeepNavigationController.changeTab(currentTabIndex)
        }
    }

    /**
     * For example, tab 0 and deep link 3 set the view model's selected and current tab to 3, then
     * the bar and the controller to 3. Equal indices leave everything unchanged.
     */
    fun MainScreenView.switchToTab(tab: Int, deepLinkTabNumber: Int) {
        if (tab != deepLinkTabNumber) {
            viewModel.setSelectedTabIndex(deepLinkTabNumber)
            viewModel.setCurrentTab(deepLinkTabNumber)
            getTabBar().selectTab(getTabBar().getTabAt(deepLinkTabNumber))
            plannerDeepNavigationController.changeTab(deepLinkTabNumber, true)
        }
    }

    fun getCurrentScreen(): DeepScreen? = plannerDeepNavigationController.getCurrentScreen()

    /**
     * A substring test over the whole query, so any parameter name or value containing destCountry
     * counts; a null query gives false.
     */
    fun URL.hasDestCountryQuery(): Boolean = query?.contains("destCountry") ?: false

    /**
     * A substring test over the full URL string, so host, path and query all count.
     */
    fun isLogoutUrl(url: URL?): Boolean = url?.toString()?.contains("logout") ?: false
    // endregion

    // region Feature Flag Check Methods
    fun isNativeChecklistEnabled(): Boolean = flagSystemManager.isChecklistNative
    fun isNativeGuestlistEnabled(): Boolean = flagSystemManager.isGuestlistFlagEnabled()
    fun isNativeBudgetEnabled(): Boolean = flagSystemManager.isNativeBudgetEnabled()
    fun isNativeVendorsEnabled(): Boolean = flagSystemManager.isNativeVendorsEnabled()
    fun isNativeInboxEnabled(): Boolean = flagSystemManager.isNativeInboxEnabled()
    fun isNativeWebsiteEnabled(): Boolean = flagSystemManager.isNativeWebsiteEnabled()
    // endregion

    // region URL Matching Methods
    fun URL.isMyAccountUrl(): Boolean = path.match(
        appContext.getString(R.string.pattern_my_account)
    )
    /**
     * The non-short-circuit or evaluates both patterns; a match on either the deep-link form or
     * the web form is enough.
     */
    fun URL.isChecklistUrl(): Boolean =
        path.match(appContext.getString(R.string.deep_link_pattern_checklist)) or
            path.match(appContext.getString(R.string.pattern_checklist))

    fun URL.isChecklistTaskUrl(): Boolean =
        path.match(appContext.getString(R.string.pattern_checklist_task))

    /**
     * ref is the part after '#'; a URL without one gives false.
     */
    fun URL.isChecklistAddTaskRef(): Boolean {
        return ref?.startsWith(
            appContext.getString(R.string.pattern_checklist_add_new_task)
        ) ?: false
    }

    /**
     * Any query string at all, even a short one, makes this false.
     */
    fun URL.isBudgetUrl(): Boolean =
        path.match(appContext.getString(R.string.pattern_budget)) && query == null

    fun URL.isAddressCollectorListUrl(): Boolean =
        path.match(appContext.getString(R.string.deep_link_pattern_address_collector_list))

    fun URL.isVendorsDeepLink(): Boolean =
        path.match(appContext.getString(R.string.deep_link_pattern_vendors))

    fun URL.isVendorDeepLink(): Boolean =
        path.match(appContext.getString(R.string.deep_link_pattern_vendor))

    fun URL.isCategoriesDeepLink(): Boolean =
        path.match(appContext.getString(R.string.deep_link_pattern_categories))

    /**
     * Unlike the other checks, this one treats the pattern as a plain substring of the path, not
     * through match.
     */
    fun URL.isWebsiteUrl(): Boolean =
        path.contains(appContext.getString(R.string.pattern_website))

    /**
     * Exact equality with the resource string, not a pattern match.
     */
    fun URL.isVendorsManagerUrl(): Boolean =
        path == appContext.getString(R.string.pattern_vendors_manager)

    fun URL.isGuestlistUrl(): Boolean =
        path.match(appContext.getString(R.string.deep_link_pattern_guestlist)) or
            path.match(appContext.getString(R.string.pattern_guestlist))

    fun URL.isHomeTabUrl(): Boolean =
        path.match(appContext.getString(R.string.pattern_home_tab_home))
    // endregion

    // region Routes the navigators test, on the patterns and flags above
    fun isNativeChecklistUrl(url: URL): Boolean =
        url.path.match(appContext.getString(R.string.deep_link_pattern_checklist))

    fun isTaskUrl(url: URL): Boolean = url.isChecklistTaskUrl()

    fun isHomeUrl(url: URL): Boolean = url.isHomeTabUrl()

    fun isVendorsListUrl(url: URL): Boolean = url.isVendorsDeepLink()

    /** A listing for a wedding abroad (destination country) stays on the web. */
    fun isExternalUrl(url: URL): Boolean = url.hasDestCountryQuery()

    fun isSolicitationUrl(url: URL): Boolean =
        url.path.match(appContext.getString(R.string.pattern_inbox_conversation))

    /**
     * The planner tab's main tab (the only BasicTab the tabs use case builds): its bar position with tab
     * priorities on; without them addMainTabs gives it none, so null.
     */
    fun findPlanningToolsIndex(mainTabList: List<TabConfig>): Int? =
        mainTabList.indexOfFirst { it is BasicTab }.takeIf { it != -1 && flagSystemManager.useTabsPriority() }

    /**
     * Returns a tabId, not a list position (see findMatchingTabIndex).
     */
    fun findRootTabIndex(url: URL, mainTabList: List<TabConfig>): Int? = url.findMatchingTabIndex(mainTabList)

    fun isVendorDetailUrl(url: URL): Boolean = url.isVendorDeepLink()

    fun isCategoryListUrl(url: URL): Boolean = url.isCategoriesDeepLink()

    /** A vendor contact form sent from the page the user came from. */
    fun isRegisteredUrl(url: URL?): Boolean = url?.isEmpFormUrl() == true

    /** The user's own account pages stay on the web. */
    fun isLoggedInUrl(url: URL?): Boolean = url?.isMyAccountUrl() == true

    /** The native deep-link routing is switched on. */
    fun isNavigationAllowed(): Boolean = isFlagEnabled()

    /**
     * Several route names share one flag: vendors list and categories use the vendors flag, while
     * requests and solicitations use the inbox flag.
     */
    fun isVendorsListEnabled(): Boolean = isNativeVendorsEnabled()

    fun isNativeCategoriesEnabled(): Boolean = isNativeVendorsEnabled()
    fun isChecklistNative(): Boolean = isNativeChecklistEnabled()
    fun isGuestlistUserFlag(): Boolean = isNativeGuestlistEnabled()
    fun isRequestsNativeEnabled(): Boolean = isNativeInboxEnabled()
    fun isSolicitationNativeEnabled(): Boolean = isNativeInboxEnabled()
    // endregion

    // region Native screens, opened through the main screen's view model
    // The routes hand over either the main screen or its view model (MainViewModel.shouldOverrideUrl passes itself).
    private val Any?.mainViewModel: MainScreenContract? get() = (this as? MainScreenView)?.mainViewModel ?: this as? MainScreenContract

    /**
     * Resolves a MainScreenView to its mainViewModel, or else takes the argument as a
     * MainScreenContract; if neither fits, nothing happens.
     */
    fun openNativeChecklist(view: Any?) {
        view.mainViewModel?.createChecklistFragment()
    }

    fun openNativeChecklistItem(view: Any?) = openNativeChecklist(view)

    fun openTasks(view: Any?) = openNativeChecklist(view)

    /**
     * Hands taskId straight to the contract's getFragmentAt.
     */
    fun openTask(view: Any?, taskId: Int) {
        view.mainViewModel?.getFragmentAt(taskId)
    }

    fun openNativeGuestlist(view: Any?) {
        (view.mainViewModel as? MainViewModel)?.getHomeFragment()
    }

    fun openGuests(view: Any?) = openNativeGuestlist(view)

    fun openInbox(view: Any?) {
        (view.mainViewModel as? MainViewModel)?.showInboxHome(null)
    }

    fun openMessages(view: Any?) = openInbox(view)

    fun openFolder(view: Any?, folderId: Int?) {
        (view.mainViewModel as? MainViewModel)?.showInboxHome(folderId)
    }

    /**
     * Goes to the controller directly, not through the view model.
     */
    fun openNativeHome(view: Any?) = plannerDeepNavigationController.showHomeTab()

    fun openNativeCategoryList(view: Any?, tab: Int, isTabChanged: Boolean) {
        view.mainViewModel?.openProvidersHub(tab, isTabChanged)
    }

    fun openNativeVendorsList(view: Any?, tab: Int, isTabChanged: Boolean) {
        view.mainViewModel?.openVendorsList(emptyMap(), null, null)
    }

    /** The conversation of the solicitation the link names. */
    fun openAuthSolicitation(view: Any?, solicitationId: Int) {
        (view.mainViewModel as? MainViewModel)?.openInboxConversation(solicitationId)
    }

    fun applyAuthSolicitation(view: Any?, solicitationId: Int) = openAuthSolicitation(view, solicitationId)

    fun openSolicitation(view: Any?) = openInbox(view)

    /**
     * Compares the indices passed in, not the controller's: this currentTabIndex parameter shadows
     * the property. Equal indices do nothing.
     */
    fun switchTab(mainView: MainScreenView, currentTabIndex: Int, nextTabIndex: Int) {
        if (currentTabIndex != nextTabIndex) {
            mainView.getTabBar().selectTab(mainView.getTabBar().getTabAt(nextTabIndex))
            plannerDeepNavigationController.changeTab(nextTabIndex)
        }
    }
    // endregion

    // region Companion
    companion object InboxUrlMatcher {
        /**
         * The companion has no appContext, so the Context is passed in. On the inbox-home path, a
         * null or empty query counts as home, and a non-empty one only if it contains "folder=".
         * For example, a null query gives true, "x=1" gives false and "folder=2" gives true. On
         * the vendor-messages path, "folder=" is always required.
         */
        fun URL.isInboxHomeUrl(context: Context): Boolean {
            return if (path.match(context.getString(R.string.pattern_inbox_home))) {
                query?.takeIf { it.isNotEmpty() }?.contains("folder=") ?: true
            } else {
                path.match(
                    context.getString(R.string.pattern_inbox_home_vendor_messages)
                ) && query?.contains("folder=") == true
            }
        }

        /** An inbox home URL that names a folder. */
        fun isFolderUrl(url: URL, context: Context): Boolean =
            url.isInboxHomeUrl(context) && url.query?.contains("folder=") == true

        /**
         * Decided entirely by UrlMatcher.isAuthRequestUrl on the full URL string.
         */
        fun isAuthSolicitationUrl(url: URL, context: Context, ureqUtils: UrlMatcher): Boolean =
            ureqUtils.isAuthRequestUrl(url.toString())

        /**
         * True for the conversation path pattern or an auth-request URL; the or evaluates both.
         */
        fun URL.isInboxConversationUrl(
            context: Context,
            ureqUtils: UrlMatcher
        ): Boolean {
            return path.match(
                context.getString(R.string.pattern_inbox_conversation)
            ) or
                ureqUtils.isAuthRequestUrl(toString())
        }
    }
    // endregion
}
