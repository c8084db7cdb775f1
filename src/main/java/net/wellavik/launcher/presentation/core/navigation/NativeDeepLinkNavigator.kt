/*
 * Routes URLs to native screens, to web view fragments placed in a tab, or back to the web view
 * that is already showing. handleDeepLink serves external deep links by matching the URL path
 * against two regex patterns. handleUrl serves navigation inside the app: it filters by the
 * supported domain, then tries an ordered chain of checks where the first match decides and its
 * handler's Boolean becomes the answer, with true meaning consumed. The handlers share the
 * plannerDeepNavigationController's state (current tab index, current screen, per-tab fragment
 * stacks) and change it. Order matters: moveToTab runs before isCurrentScreenNative, so that check
 * sees the screen of the tab just selected.
 */
package net.wellavik.launcher.presentation.core.navigation

import android.content.Context
import android.net.Uri
import co.com.matrimonio.launcher.R
import com.bravatec.android.lib.navigation.interfaces.WebScreen
import java.net.MalformedURLException
import java.net.URL
import java.util.regex.Pattern
import net.wellavik.core.core_domain_user.managers.CookiesManager
import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.PlannerDeepNavigationController
import net.wellavik.launcher.data.entities.maintab.TabConfig
import net.wellavik.launcher.data.entities.maintab.TypedHomeTab
import net.wellavik.launcher.data.entities.maintab.UriHomeTab
import net.wellavik.launcher.environment.providers.EnvironmentUrls
import net.wellavik.launcher.presentation.screens.main.MainScreenView
import net.wellavik.launcher.presentation.screens.main.userstate.UserStateManager
import net.wellavik.launcher.presentation.screens.providers.hub.ProvidersHubFragment
import net.wellavik.launcher.presentation.screens.providers.vendors.VendorsFragment
import net.wellavik.launcher.presentation.screens.webview.WebViewFragment
import net.wellavik.launcher.utils.UrlMatcher
import timber.log.Timber

/**
 * Routes incoming deep links and URLs opened inside the app to native screens or web views.
 */
class NativeDeepLinkNavigator(
    override val appContext: Context,
    override val plannerDeepNavigationController: PlannerDeepNavigationController,
    override val flagSystemManager: FeatureFlags,
    val ureqUtils: UrlMatcher,
    val userStateManager: UserStateManager,
    val endpointsConfig: EnvironmentUrls,
    val cookiesManager: CookiesManager
): DeepLinkHandler, NavigationHandler {

    /**
     * Tag for the in-app URL handling logs; handleDeepLink logs under its own "DEEP_LINK" tag
     * instead.
     */
    private val logTag = "InnerNavigation"

    /**
     * Opens a deep link: native categories, native vendors, or a web view for anything else.
     */
    override fun handleDeepLink(url: URL, rootTabIndex: Int, fragmentManager: Any?, tabIndex: Int) {
        // Both patterns are compiled from string resources on every call. matches() needs the
        // whole path to match and ignores the query. Categories are tested first, so a path
        // matching both patterns goes to categories.
        val categoriesPattern = Pattern.compile(appContext.getString(R.string.deep_link_pattern_categories))
        val vendorsPattern = Pattern.compile(appContext.getString(R.string.deep_link_pattern_vendors))
        if (categoriesPattern.matcher(url.path).matches()) {
            Timber.tag("DEEP_LINK").d("native-categories")
            // The root screen is read after returning to root, and only a ProvidersHubFragment is
            // notified. Any other root screen gets no further call.
            plannerDeepNavigationController.goToRootFragment()
            val rootScreenOfTab = plannerDeepNavigationController.getRootScreenOfTab(rootTabIndex)
            if (rootScreenOfTab is ProvidersHubFragment) {
                rootScreenOfTab.onRootFragmentCalled()
            }
        } else if (vendorsPattern.matcher(url.path).matches()) {
            Timber.tag("DEEP_LINK").d("native-vendors")
            // Vendors open in tabIndex, not rootTabIndex, which is used only by the categories
            // branch.
            showVendorsByCategoryFragment(fragmentManager, url, tabIndex)
        } else {
            Timber.tag("DEEP_LINK").d("web-vendor-detail")
            // Any path neither pattern matches, including an empty one, falls back to a web view
            // in tabIndex.
            createWebViewFragmentInNativePart(fragmentManager, url, tabIndex)
        }
    }

    /**
     * Decides whether a URL of a supported domain is handled natively or by switching tabs.
     * Returns false when the URL is left to the current web view.
     */
    override fun handleUrl(
        mainView: MainScreenView,
        currentTabIndex: Int,
        fragmentManager: Any?,
        currentURL: URL?,
        nextURL: URL,
        supportedDomain: String,
        isUserLogged: Boolean,
        mainTabList: List<TabConfig>
    ): Boolean {
        // Null when no main tab is Planning Tools. The handlers below then avoid switching tabs.
        val planningToolsTabIndex = findPlanningToolsIndex(mainTabList)
        val rootScreenOfTabIndex = findRootTabIndex(nextURL, mainTabList)
        Timber.tag(logTag).d(
            "New URL to handle. Tab: $currentTabIndex, planningToolsTabIndex: $planningToolsTabIndex, " +
                "rootScreenOfTabIndex: $rootScreenOfTabIndex, isUserLogged: $isUserLogged, " +
                "supportedDomain: $supportedDomain, nextURL: $nextURL"
        )
        val host = nextURL.host
        val domain = supportedDomain.removePrefix(".")
        if (host == domain || host.endsWith(".$domain")) {
            // The Planning Tools sections are tested before the root-tab match, so a URL that is
            // both goes to its section handler. A false from any handler returns at once instead
            // of trying the later checks.
            if (nextURL.isChecklistUrl() && !isNativeChecklistUrl(nextURL) && isUserLogged) {
                return handleChecklistUrl(mainView, currentTabIndex, fragmentManager, nextURL, planningToolsTabIndex)
            }
            if (nextURL.isGuestlistUrl() && isUserLogged) {
                return handleGuestlistUrl(mainView, currentTabIndex, fragmentManager, nextURL, planningToolsTabIndex)
            }
            if (nextURL.isBudgetUrl() && isUserLogged) {
                return handleBudgetUrl(mainView, currentTabIndex, fragmentManager, nextURL, planningToolsTabIndex)
            }
            if (nextURL.isVendorsManagerUrl() && isUserLogged) {
                return handleVendorsManagerUrl(mainView, currentTabIndex, fragmentManager, nextURL, planningToolsTabIndex)
            }
            if (nextURL.isWebsiteUrl() && isUserLogged) {
                return handleWebsiteUrl(mainView, currentTabIndex, fragmentManager, nextURL, planningToolsTabIndex)
            }
            // Unlike the sections above, the address collector list opens whether or not the user
            // is logged.
            if (nextURL.isAddressCollectorListUrl()) {
                createWebViewFragmentInNativePart(fragmentManager, nextURL, currentTabIndex)
                return true
            }
            // The root-tab match comes before the vendors list, task and later checks, so a tab
            // root URL never reaches them.
            if (rootScreenOfTabIndex != null) {
                return handleRootTabUrl(
                    mainView,
                    currentTabIndex,
                    fragmentManager,
                    currentURL,
                    nextURL,
                    isUserLogged,
                    mainTabList,
                    rootScreenOfTabIndex
                )
            }
            // Only checklist URLs that fail isNativeChecklistUrl were caught earlier; the ones it
            // accepts are handled further down.
            if (isVendorsListUrl(nextURL) && !isExternalUrl(nextURL) && isNativeCategoriesEnabled()) {
                return handleVendorsListUrl(currentTabIndex, fragmentManager, currentURL, nextURL)
            }
            if (isTaskUrl(nextURL) && isUserLogged && isChecklistNative()) {
                return handleTaskUrl(currentTabIndex, fragmentManager, nextURL)
            }
            if (nextURL.isChecklistUrl() && isNativeChecklistUrl(nextURL) && isUserLogged) {
                return handleNativeChecklistUrl(currentTabIndex, fragmentManager, nextURL)
            }
            if (isHomeUrl(nextURL) && isUserLogged && isGuestlistUserFlag()) {
                return handleHomeUrl(fragmentManager)
            }
            // Folder and auth solicitation URLs share the same requests flag, and a URL that is
            // both is treated as a folder.
            if (NavigationHandler.isFolderUrl(nextURL, appContext) && isUserLogged && isRequestsNativeEnabled()) {
                return handleFolderUrl(fragmentManager, nextURL)
            }
            if (NavigationHandler.isAuthSolicitationUrl(nextURL, appContext, ureqUtils) && isUserLogged && isRequestsNativeEnabled()) {
                return handleSolicitationUrl(fragmentManager, nextURL)
            }
            if (isSolicitationUrl(nextURL) && isUserLogged && isSolicitationNativeEnabled()) {
                return handleSolicitationNative(fragmentManager)
            }
        }
        // False for hosts outside the domain and for URLs no check claims, so the current web view
        // keeps loading the URL itself.
        return false
    }

    /**
     * Returns true only when a screen was opened here. When the checklist is web and the current
     * screen after the possible tab move is web, it returns false so that web view loads the URL.
     */
    fun handleChecklistUrl(
        mainView: MainScreenView,
        currentTabIndex: Int,
        fragmentManager: Any?,
        nextURL: URL,
        planningToolsTabIndex: Int?
    ): Boolean {
        var handled = false;
        if (planningToolsTabIndex != null) {
            if (!isSameTab(currentTabIndex, planningToolsTabIndex)) {
                Timber.tag(logTag).d("Checklist matched & User logged - Have Planning Tools & current tab isn't Planning Tools --> Move to Planning Tools tab and --->")
                moveToTab(mainView, currentTabIndex, planningToolsTabIndex)
            }
            if (isChecklistNative()) {
                Timber.tag(logTag).d("Checklist matched & User logged - Have Planning Tools. Checklist native")
                openNativeChecklist(fragmentManager)
                handled = true
            } else {
                if (isCurrentScreenNative()) {
                    Timber.tag(logTag).d("Checklist matched & User logged - Have Planning Tools. Current screen is native. Checklist web")
                    // isTabChanged is derived from the controller's index after moveToTab. It is
                    // true whenever the controller now sits on the Planning Tools tab, whether or
                    // not a move happened.
                    createWebViewFragmentInNativePart(
                        fragmentManager,
                        nextURL,
                        plannerDeepNavigationController.currentIndex,
                        addToBackStack = true,
                        isTabChanged = plannerDeepNavigationController.currentIndex == planningToolsTabIndex
                    )
                    handled = true
                } else {
                    Timber.tag(logTag).d("Checklist matched & User logged - Have Planning Tools. Current screen is web. Checklist web")
                }
            }
        } else {
            if (isChecklistNative()) {
                Timber.tag(logTag).d("Checklist matched & User logged - Don't have Planning Tools. Checklist native")
                openNativeChecklist(fragmentManager)
                handled = true
            } else {
                Timber.tag(logTag).d("Checklist matched & User logged - Don't have Planning Tools. Checklist web")
            }
        }

        return handled
    }

    /**
     * With a Planning Tools tab this always returns true. The web guestlist is then put in that
     * tab with isTabChanged forced to true, even when the user was already on it.
     */
    fun handleGuestlistUrl(
        mainView: MainScreenView,
        currentTabIndex: Int,
        fragmentManager: Any?,
        nextURL: URL,
        planningToolsTabIndex: Int?
    ): Boolean {
        var handled = false;
        if (planningToolsTabIndex != null) {
            if (!isSameTab(currentTabIndex, planningToolsTabIndex)) {
                Timber.tag(logTag).d("Guestlist matched & User logged - Have Planning Tools & current tab isn't Planning Tools --> Move to Planning Tools tab and --->")
                moveToTab(mainView, currentTabIndex, planningToolsTabIndex)
            }
            if (isGuestlistUserFlag()) {
                Timber.tag(logTag).d("Guestlist matched & User logged - Have Planning Tools. Guestlist native")
                openNativeGuestlist(fragmentManager)
            } else {
                Timber.tag(logTag).d("Guestlist matched & User logged - Have Planning Tools. Guestlist web")
                createWebViewFragmentInNativePart(
                    fragmentManager,
                    nextURL,
                    planningToolsTabIndex,
                    addToBackStack = true,
                    isTabChanged = true
                )
            }
            // Set for both the native and the web branch.
            handled = true
        } else {
            if (isGuestlistUserFlag()) {
                Timber.tag(logTag).d("Guestlist matched & User logged - Don't have Planning Tools. Guestlist native")
                openNativeGuestlist(fragmentManager)
                handled = true
            } else {
                Timber.tag(logTag).d("Guestlist matched & User logged - Don't have Planning Tools. Guestlist web")
            }
        }

        return handled
    }

    /**
     * The budget only opens in a new web view when it forces a move to the Planning Tools tab.
     */
    fun handleBudgetUrl(
        mainView: MainScreenView,
        currentTabIndex: Int,
        fragmentManager: Any?,
        nextURL: URL,
        planningToolsTabIndex: Int?
    ): Boolean {
        var handled = false;
        // A new web view is only created on a move. When already on Planning Tools, false leaves
        // the budget to the current web view.
        if (planningToolsTabIndex != null) {
            if (!isSameTab(currentTabIndex, planningToolsTabIndex)) {
                Timber.tag(logTag).d("Budget matched & User logged - Have Planning Tools & current tab isn't Planning Tools --> Move to Planning Tools tab and --->")
                moveToTab(mainView, currentTabIndex, planningToolsTabIndex)
                Timber.tag(logTag).d("Budget matched & User logged - Have Planning Tools. Budget web in createWebViewFragmentInNativePart")
                createWebViewFragmentInNativePart(
                    fragmentManager,
                    nextURL,
                    planningToolsTabIndex,
                    addToBackStack = true,
                    isTabChanged = true
                )
                handled = true
            } else {
                // Reached when the current tab already is Planning Tools; nothing is opened.
                Timber.tag(logTag).d("Budget matched & User logged - Have Planning Tools & current tab is not HSC. Budget web in same WebViewFragment")
            }
        } else {
            Timber.tag(logTag).d("Budget matched & User logged - Don't have Planning Tools. Budget web in same WebViewFragment")
        }

        return handled
    }

    /**
     * Always returns true, so the URL is never handed back to the current web view.
     */
    fun handleVendorsListUrl(
        currentTabIndex: Int,
        fragmentManager: Any?,
        url: URL?,
        nextURL: URL
    ): Boolean {
            // Reload path: a non-null current URL with the dest-country query, and an empty tab.
            // If the returned fragment is not a VendorsFragment, the cast yields null and nothing
            // reloads, yet true is still returned.
            if (url != null && url.hasDestCountryQuery() && plannerDeepNavigationController.isTabEmpty(currentTabIndex)) {
                Timber.tag(logTag).d("Vendors list matched & doesn't have dest country - 1")
                val fragmentRoot: VendorsFragment? = plannerDeepNavigationController.returnToVendorsFragment(currentTabIndex) as? VendorsFragment
                fragmentRoot?.reloadData()
            } else {
                Timber.tag(logTag).d("Vendors list matched & doesn't have dest country - 2")
                showVendorsByCategoryFragment(fragmentManager, nextURL, currentTabIndex)
            }

        return true
    }

    /**
     * Moves to the tab whose root page is the URL and opens it there, natively or as web.
     */
    fun handleRootTabUrl(
        mainView: MainScreenView,
        currentTabIndex: Int,
        fragmentManager: Any?,
        currentURL: URL?,
        nextURL: URL,
        isUserLogged: Boolean,
        mainTabList: List<TabConfig>,
        rootScreenOfTabIndex: Int
    ): Boolean {
        Timber.tag(logTag).d("Url is root page of tab $rootScreenOfTabIndex. Moving to this")
        // The target tab's deep fragments are cleared before anything is opened, so the new screen
        // sits at that tab's root.
        plannerDeepNavigationController.removeAllDeepFragments(rootScreenOfTabIndex, true)
        val isTabChanged = currentTabIndex != rootScreenOfTabIndex
        // rootScreenOfTabIndex must be a valid position in mainTabList, or this throws
        // IndexOutOfBoundsException.
        val tabConfig = mainTabList[rootScreenOfTabIndex]
        // A web root replaces the tab content without a back stack entry, and the toolbar is
        // hidden only when the tab changes. A TypedHomeTab URL matching none of the three branches
        // below opens nothing, but the tab is still switched.
        if (tabConfig is UriHomeTab) {
            Timber.tag(logTag).d("Url is root page of tab $rootScreenOfTabIndex and is Web. Moving to this")
            createWebViewFragmentInNativePart(
                fragmentManager,
                nextURL,
                rootScreenOfTabIndex,
                addToBackStack = false,
                hideToolbar = isTabChanged
            )
        } else if (tabConfig is TypedHomeTab) {
            Timber.tag(logTag).d("Url is root page of tab $rootScreenOfTabIndex and is Native. Moving to this")
            if (isCategoryListUrl(nextURL) && isNativeCategoriesEnabled()) {
                Timber.tag(logTag).d("Url is root page of tab $rootScreenOfTabIndex and is Category list. Moving to this")
                openNativeCategoryList(fragmentManager, rootScreenOfTabIndex, isTabChanged)
            } else if (
                isVendorDetailUrl(nextURL) &&
                !isRegisteredUrl(currentURL) &&
                isVendorsListEnabled()
            ) {
                // The app state says logged out but the cookie for the environment domain says
                // logged in, so the user state is marked logged before the native vendors list
                // opens.
                if (
                    !isUserLogged &&
                    cookiesManager.isLogged(endpointsConfig.domain)
                ) {
                    userStateManager.isLogged("true", false)
                }
                handleVerificationMail(mainView, nextURL, isUserLogged)
                openNativeVendorsList(fragmentManager, rootScreenOfTabIndex, isTabChanged)
            } else if (
                isVendorDetailUrl(nextURL) &&
                isRegisteredUrl(currentURL) &&
                isVendorsListEnabled()
            ) {
                // Coming from a URL that isRegisteredUrl accepts marks the user state as not
                // logged.
                userStateManager.isLogged("false", false)
                openNativeVendorsList(fragmentManager, rootScreenOfTabIndex, isTabChanged)
            }
        }
        // The tab is switched after its content is placed. The nav bar is then hidden only when
        // the tab changed and the new current screen is a WebViewFragment.
        switchTab(mainView, currentTabIndex, rootScreenOfTabIndex)
        if (currentTabIndex != rootScreenOfTabIndex) {
            val webView = plannerDeepNavigationController.getCurrentScreen() as? WebViewFragment
            webView?.webViewModel?.hideNavBar()
        }

        return true
    }

    fun handleHomeUrl(fragmentManager: Any?): Boolean {
        openNativeHome(fragmentManager)
        return true
    }

    fun handleNativeChecklistUrl(
        currentTabIndex: Int,
        fragmentManager: Any?,
        nextURL: URL
    ): Boolean {
        // The second condition is always true when reached, so every call opens either the native
        // item or a web view and returns true.
        val isChecklistNative = isChecklistNative()
        if (isChecklistNative) {
            openNativeChecklistItem(fragmentManager)
        } else if (!isChecklistNative) {
            createWebViewFragmentInNativePart(fragmentManager, nextURL, currentTabIndex)
        }

        return true
    }

    /**
     * Opens the task given by the "idTarea" query parameter, or the web when it is missing or not a number.
     */
    fun handleTaskUrl(currentTabIndex: Int, fragmentManager: Any?, nextURL: URL): Boolean {
        // When isRegisteredUrl accepts the URL it goes straight to the web. Otherwise "idTarea=42"
        // opens task 42, while "idTarea=abc" parses to null and falls back to the web.
        val hasNoTareaParam = isRegisteredUrl(nextURL)
        if(hasNoTareaParam) {
            createWebViewFragmentInNativePart(fragmentManager, nextURL, currentTabIndex)
        } else if (!hasNoTareaParam) {
            val tareaIdParam = Uri.parse(nextURL.toString()).getQueryParameter("idTarea")?.toIntOrNull()

            if (tareaIdParam != null) {
                openTask(fragmentManager, tareaIdParam)
            } else {
                createWebViewFragmentInNativePart(fragmentManager, nextURL, currentTabIndex)
            }
        }
        return true
    }

    fun isSameTab(currentTabIndex: Int, planningToolsTabIndex: Int): Boolean =
        currentTabIndex == planningToolsTabIndex

    /**
     * The deep fragments of the target tab are dropped (flag false) before switching, so the tab
     * shows its root. Callers check the current screen only after this.
     */
    fun moveToTab(mainView: MainScreenView, currentTabIndex: Int, nextTabIndex: Int) {
        plannerDeepNavigationController.removeAllDeepFragments(nextTabIndex, false)
        switchTab(mainView, currentTabIndex, nextTabIndex)
    }

    /**
     * Returns true only when a native screen is showing after the possible move. A web screen, or
     * no Planning Tools tab, returns false so the current web view loads the URL.
     */
    fun handleVendorsManagerUrl(
        mainView: MainScreenView,
        currentTabIndex: Int,
        fragmentManager: Any?,
        nextURL: URL,
        planningToolsTabIndex: Int?
    ): Boolean {
        var handled = false;
        if (planningToolsTabIndex != null) {
            if (!isSameTab(currentTabIndex, planningToolsTabIndex)) {
                Timber.tag(logTag).d("Vendors Manager matched & User logged - Have Planning Tools & current tab isn't Planning Tools --> Move to Planning Tools tab and --->")
                moveToTab(mainView, currentTabIndex, planningToolsTabIndex)
            }
            if (isCurrentScreenNative()) {
                Timber.tag(logTag).d("Vendors Manager matched & User logged - Have Planning Tools. Current screen is native. Vendors Manager web")
                createWebViewFragmentInNativePart(
                    fragmentManager,
                    nextURL,
                    plannerDeepNavigationController.currentIndex,
                    addToBackStack = true,
                    isTabChanged = plannerDeepNavigationController.currentIndex == planningToolsTabIndex
                )
                handled = true
            } else {
                Timber.tag(logTag).d("Vendors Manager matched & User logged - Have Planning Tools. Current screen is web. Vendors Manager web")
            }
        } else {
            Timber.tag(logTag).d("Vendors Manager matched & User logged - Don't have Planning Tools. Vendors Manager web")
        }

        return handled
    }

    /**
     * Follows the same rules as handleVendorsManagerUrl: a web view is added only over a native
     * screen in a Planning Tools setup, and false otherwise.
     */
    fun handleWebsiteUrl(
        mainView: MainScreenView,
        currentTabIndex: Int,
        fragmentManager: Any?,
        nextURL: URL,
        planningToolsTabIndex: Int?
    ): Boolean {
        var handled = false;
        if (planningToolsTabIndex != null) {
            if (!isSameTab(currentTabIndex, planningToolsTabIndex)) {
                Timber.tag(logTag).d("Website matched & User logged - Have Planning Tools & current tab isn't Planning Tools --> Move to Planning Tools tab and --->")
                moveToTab(mainView, currentTabIndex, planningToolsTabIndex)
            }
            if (isCurrentScreenNative()) {
                Timber.tag(logTag).d("Website matched & User logged - Have Planning Tools. Current screen is native. Website web")
                createWebViewFragmentInNativePart(
                    fragmentManager,
                    nextURL,
                    plannerDeepNavigationController.currentIndex,
                    addToBackStack = true,
                    isTabChanged = plannerDeepNavigationController.currentIndex == planningToolsTabIndex
                )
                handled = true
            } else {
                Timber.tag(logTag).d("Website matched & User logged - Have Planning Tools. Current screen is web. Website web")
            }
        } else {
            Timber.tag(logTag).d("Website matched & User logged - Don't have Planning Tools. Website web")
        }

        return handled
    }

    /**
     * Both overrides delegate to NavigationHandler's implementation.
     */
    override fun isFlagEnabled(): Boolean = super<NavigationHandler>.isFlagEnabled()
    override fun isNavigationReady(): Boolean = super<NavigationHandler>.isNavigationReady()

    /**
     * Returns the index of the first tab whose matchesUri accepts the URL, and 0 when none does. A
     * result of 0 cannot tell "first tab matched" from "no match".
     */
    override fun findTabIndex(urlString: String, mainTabList: List<TabConfig>): Int {
        return try {
            val uri = Uri.parse(urlString)
            for (tab in mainTabList) {
                if (tab.matchesUri(uri)) {
                    return mainTabList.indexOf(tab)
                }
            }
            0
        } catch (e: MalformedURLException) {
            0
        }
    }

    /**
     * A null current screen is not a WebScreen, so it counts as native here.
     */
    fun isCurrentScreenNative(): Boolean = !isCurrentScreenWeb()

    fun isCurrentScreenWeb(): Boolean = plannerDeepNavigationController.getCurrentScreen() is WebScreen

    /**
     * Reacts to links of the new user verification mail campaign when the user is logged.
     */
    fun handleVerificationMail(mainView: MainScreenView, nextURL: URL, isUserLogged: Boolean) {
        // Any failure while parsing is swallowed. Only the exact utm_campaign value hides the FAB,
        // and only for a logged user.
        try {
            val utm = nextURL.toString().let {
                Uri.parse(it).getQueryParameter("utm_campaign")
            }
            if (isUserLogged && utm == "new_user_verification_mail") {
                mainView.hideFab()
            }
        } catch (_: Throwable) {
        }
    }

    /**
     * The "authsolic" parameter starts with the solicitation id, followed by "x".
     */
    fun handleSolicitationUrl(
        fragmentManager: Any?,
        nextURL: URL
    ): Boolean {
        // If the prefix before "x" is not numeric, toInt() throws NumberFormatException out of
        // handleUrl. Example: "123x9" gives 123, and "123" with no "x" also gives 123, because
        // substringBefore returns the whole string. A missing parameter returns false so the web
        // view loads the URL.
        val outDomain = Uri.parse(nextURL.toString())
        val authsolicParam = outDomain.getQueryParameter("authsolic")

        return if (authsolicParam != null) {
            val tabId = authsolicParam.substringBefore("x").toInt()
            applyAuthSolicitation(fragmentManager, tabId)
            true
        } else {
            false
        }
    }

    fun handleFolderUrl(
        fragmentManager: Any?,
        nextURL: URL
    ): Boolean {
        val outDomain = Uri.parse(nextURL.toString())
        // A missing or non-numeric "folder" value is passed on as null, and the URL still counts
        // as handled.
        val folderParam = outDomain.getQueryParameter("folder")?.toIntOrNull()
        openFolder(fragmentManager, folderParam)
        return true
    }

    fun handleSolicitationNative(
        fragmentManager: Any?
    ): Boolean {
        // Always consumes the URL; the URL itself is not passed to openSolicitation.
        openSolicitation(fragmentManager)
        return true
    }
}
