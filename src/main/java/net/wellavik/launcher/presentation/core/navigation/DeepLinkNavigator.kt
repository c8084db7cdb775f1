/*
 * Routes incoming URLs either to native screens or to web views. handleDeepLink sorts a URL by its
 * path against two regexes read from string resources. handleUrl first drops hosts outside the
 * supported domain. It then tests an ordered chain of URL checks, each joined with login state,
 * the main-screen-change flag, a feature flag or navigation readiness. The first branch that
 * matches navigates through MainScreenView and plannerDeepNavigationController and returns true;
 * if none matches, it returns false. findTabIndex picks the tab whose config matches a URL, and
 * handleVerificationMail hides the FAB for one campaign.
 */
package net.wellavik.launcher.presentation.core.navigation

import android.content.Context
import android.net.Uri
import co.com.matrimonio.launcher.R
import java.net.MalformedURLException
import java.net.URL
import java.util.regex.Pattern
import net.wellavik.core.core_domain_user.managers.CookiesManager
import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.PlannerDeepNavigationController
import net.wellavik.launcher.data.entities.maintab.TabConfig
import net.wellavik.launcher.environment.providers.EnvironmentUrls
import net.wellavik.launcher.presentation.core.WebFragment
import net.wellavik.launcher.presentation.screens.main.MainScreenView
import net.wellavik.launcher.presentation.screens.main.userstate.UserStateManager
import net.wellavik.launcher.presentation.screens.providers.hub.ProvidersHubFragment
import net.wellavik.launcher.presentation.screens.providers.vendors.VendorsFragment
import net.wellavik.launcher.presentation.screens.webview.WebViewFragment
import net.wellavik.launcher.utils.UrlMatcher
import timber.log.Timber

/**
 * Serves both DeepLinkHandler and NavigationHandler, so the three overridden properties are the
 * ones NavigationHandler's members work with. The private collaborators supply URL matching, login
 * state, the environment domain and cookie-based login checks.
 */
internal class DeepLinkNavigator(
    override val appContext: Context,
    override val plannerDeepNavigationController: PlannerDeepNavigationController,
    override val flagSystemManager: FeatureFlags,
    private val ureqUtils: UrlMatcher,
    private val userStateManager: UserStateManager,
    private val endpointsConfig: EnvironmentUrls,
    private val cookiesManager: CookiesManager,
) : DeepLinkHandler, NavigationHandler {

    /**
     * The patterns are compiled from resources on every call and are matched only against the URL
     * path, so the host and the query never decide the branch. The categories pattern is tested
     * before the vendors pattern.
     */
    override fun handleDeepLink(url: URL, tabLevel: Int, screen: Any?, nextURLHash: Int) {
        val categoriesRegex = Pattern.compile(appContext.getString(R.string.deep_link_pattern_categories))
        val vendorsRegex = Pattern.compile(appContext.getString(R.string.deep_link_pattern_vendors))
        
        when {
            categoriesRegex.matcher(url.path).matches() -> {
                Timber.tag("DEEP_LINK").d("native-categories")
                // The stack is popped to its root first, so the root read on the next line is the
                // screen now showing in that tab.
                plannerDeepNavigationController.goToRootFragment()
                
                // Seleccionar la pestaña de búsqueda si la raíz del tab es el hub de proveedores
                val root = plannerDeepNavigationController.getRootScreenOfTab(tabLevel)
                if (root is ProvidersHubFragment) {
                    root.onRootFragmentCalled()
                }
            }
            vendorsRegex.matcher(url.path).matches() -> {
                Timber.tag("DEEP_LINK").d("native-vendors")
                showVendorsByCategoryFragment(screen, url)
            }
            else -> {
                Timber.tag("DEEP_LINK").d("web-vendor-detail")
                // Any path that matches neither pattern is shown in a web view.
                createWebViewFragmentInNativePart(screen, url, currentTabIndex)
            }
        }
    }

    override fun handleUrl(
        mainView: MainScreenView,
        tabLevel: Int,
        root: Any?,
        previousUrl: URL?,
        nextURL: URL,
        supportedDomain: String,
        isMainScreenChange: Boolean,
        mainTabList: List<TabConfig>
    ): Boolean {
        // The host must equal supportedDomain or be one of its subdomains. Any other host
        // returns false before any branch runs.
        val domain = supportedDomain.removePrefix(".")
        if (nextURL.host != domain && !nextURL.host.endsWith(".$domain")) return false

        // Only the first true condition runs, so order matters: an inbox home URL that fails the
        // branch below (folder URL, not a main-screen change or user not logged) can still match
        // the later branch guarded by isNavigationReady.
        return when {
            isVendorsListUrl(nextURL) && !isTabAvailable(tabLevel) && isNavigationAllowed() -> {
                mainView.resetTabSelection(tabLevel)
                createWebViewFragmentInNativePart(root, nextURL, currentTabIndex)
                true
            }

            // Returns to the root of the current stack; if that screen is a WebViewFragment it is
            // also scrolled to the top.
            isHomeUrl(nextURL) && isNavigationAllowed() -> {
                mainView.resetTabSelection(tabLevel)
                goToRootScreen()
                (getCurrentScreen() as? WebViewFragment)?.scrollToTop()
                true
            }

            ureqUtils.isAuthRequestUrl(nextURL.toString()) && !nextURL.isVendorDeepLink() && isNavigationAllowed() -> {
                mainView.resetTabSelection(tabLevel)
                // When the previous URL was a contact-run URL and tab index 1 is empty, the
                // VendorsFragment already showing is reloaded instead of a new vendors screen
                // being pushed.
                if (previousUrl != null && isContactRunUrl(previousUrl) && plannerDeepNavigationController.isTabEmpty(1)) {
                    (plannerDeepNavigationController.getCurrentScreen() as? VendorsFragment)?.reloadData()
                } else {
                    showVendorsByCategoryFragment(root, nextURL)
                }
                true
            }

            nextURL.isCategoriesDeepLink() && isNavigationAllowed() -> {
                mainView.resetTabSelection(tabLevel)
                createWebViewFragmentInNativePart(root, nextURL, currentTabIndex)
                true
            }

            // Matches only for a logged-in user coming from a URL that isLoggedInUrl rejects.
            nextURL.isWebsiteUrl() && !isLoggedInUrl(previousUrl) && userStateManager.isLogged() -> {
                val foreignerDomain = endpointsConfig.domain
                // Runs only outside a main-screen change and only when the cookies report a login
                // for endpointsConfig.domain; it then passes "true" and false to
                // userStateManager.isLogged.
                if (!isMainScreenChange && cookiesManager.isLogged(foreignerDomain)) {
                    userStateManager.isLogged("true", false)
                }
                // The campaign check runs before the home tab is selected and the stack is popped
                // to its root.
                handleVerificationMail(mainView, nextURL, isMainScreenChange)
                mainView.selectHomeTab(tabLevel)
                goToRootScreen()
                true
            }

            with(NavigationHandler) { nextURL.isInboxHomeUrl(appContext) } && !NavigationHandler.isFolderUrl(nextURL, appContext) &&
                isMainScreenChange && userStateManager.isLogged() -> {
                mainView.selectHomeTab(tabLevel)
                if (isLoggedInUrl(nextURL)) {
                    createWebViewFragmentInNativePart(root, nextURL, currentTabIndex)
                } else {
                    if (with(NavigationHandler) { nextURL.isInboxHomeUrl(appContext) }) openMessages(root) else openInbox(root)
                }
                true
            }

            isTaskUrl(nextURL) && isMainScreenChange && userStateManager.isLogged() -> {
                mainView.selectHomeTab(tabLevel)
                if (isLoggedInUrl(nextURL)) {
                    createWebViewFragmentInNativePart(root, nextURL, currentTabIndex)
                } else {
                    // Example: "?idTarea=42" opens task 42; a missing or non-numeric idTarea makes
                    // the chain yield null, so the URL opens in a web view instead.
                    Uri.parse(nextURL.toString()).getQueryParameter("idTarea")
                        ?.toIntOrNull()?.let { openTask(root, it) }
                        ?: createWebViewFragmentInNativePart(root, nextURL, currentTabIndex)
                }
                true
            }

            // The guest list and checklist branches are both gated by isFlagEnabled.
            nextURL.isGuestlistUrl() && isMainScreenChange && isFlagEnabled() -> {
                mainView.selectHomeTab(tabLevel)
                if (isLoggedInUrl(nextURL)) {
                    createWebViewFragmentInNativePart(root, nextURL, currentTabIndex)
                } else {
                    openGuests(root)
                }
                true
            }

            nextURL.isChecklistUrl() && isMainScreenChange && isFlagEnabled() -> {
                mainView.selectHomeTab(tabLevel)
                openTasks(root)
                true
            }

            with(NavigationHandler) { nextURL.isInboxHomeUrl(appContext) } && isMainScreenChange && isNavigationReady() -> {
                mainView.selectHomeTab(tabLevel)
                // Example: "?folder=7" opens folder 7; a missing or non-numeric value passes null
                // to openFolder.
                val folderId = Uri.parse(nextURL.toString())
                    .getQueryParameter("folder")?.toIntOrNull()
                openFolder(root, folderId)
                true
            }

            with(NavigationHandler) { nextURL.isInboxConversationUrl(appContext, ureqUtils) } && isMainScreenChange && isNavigationReady() -> {
                mainView.selectHomeTab(tabLevel)
                // Example: "authsolic=123x456" keeps "123" and opens solicitation 123. A missing
                // or non-numeric id returns false, although the home tab has already been selected
                // by then.
                val authId = Uri.parse(nextURL.toString()).getQueryParameter("authsolic")?.substringBefore("x")?.toIntOrNull() ?: return false
                openAuthSolicitation(root, authId)
                true
            }

            // Unlike the branches above, this one checks login through the cookies for
            // endpointsConfig.domain and does not change the selected tab.
            NavigationHandler.isFolderUrl(nextURL, appContext) && isMainScreenChange && cookiesManager.isLogged(endpointsConfig.domain) -> {
                openFolder(root, Uri.parse(nextURL.toString()).getQueryParameter("folder")?.toIntOrNull())
                true
            }

            else -> false
        }
    }

    /**
     * Returns the position of the first config whose matchesUri accepts the parsed URI. Example:
     * if only the third entry matches, the result is 2. When nothing matches, the result is 0.
     */
    override fun findTabIndex(urlString: String, mainTabList: List<TabConfig>): Int {
        return try {
            val incomingUri = Uri.parse(urlString)
            mainTabList.find { it.matchesUri(incomingUri) }?.let { mainTabList.indexOf(it) } ?: 0
        } catch (e: MalformedURLException) {
            0
        }
    }

    /**
     * DeepLinkHandler declares these two checks without a body, so the class must override them;
     * both simply delegate to the NavigationHandler implementations.
     */
    override fun isFlagEnabled(): Boolean = super<NavigationHandler>.isFlagEnabled()
    override fun isNavigationReady(): Boolean = super<NavigationHandler>.isNavigationReady()

    // Cualquier error al leer el parámetro de campaña se ignora
    private fun handleVerificationMail(mainView: MainScreenView, url: URL, isMainScreenChange: Boolean) {
        try {
            // The FAB is hidden only during a main-screen change and only when utm_campaign is
            // exactly "new_user_verification_mail". Any exception from the parsing is swallowed,
            // so this method never aborts the navigation in handleUrl.
            if (isMainScreenChange &&
                Uri.parse(url.toString()).getQueryParameter("utm_campaign") == "new_user_verification_mail"
            ) {
                mainView.hideFab()
            }
        } catch (e: Throwable) {
        }
    }
}
