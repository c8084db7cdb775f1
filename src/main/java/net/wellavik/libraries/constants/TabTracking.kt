/*
 * Builds ga_trackEventAll calls for tab clicks. Each call uses getScreenName as its category, so
 * the same tab reports under NavigationAuthed when the user is logged in and under Navigation
 * otherwise. Only the s-tab_ label differs between methods.
 */
package net.wellavik.libraries.constants

object TabTracking {
    /**
     * ToolsTracking.getScreenName returns the same two values, so tab and tool events share
     * categories.
     */
    fun getScreenName(isUserLoggedIn: Boolean): String = if (isUserLoggedIn) "NavigationAuthed" else "Navigation"

    fun trackCommunityTab(isUserLoggedIn: Boolean): String = "ga_trackEventAll('${getScreenName(isUserLoggedIn)}', 'a-click', 'd-mobile_app+s-tab_community', 0, 1);"
    fun trackInspirationTab(isUserLoggedIn: Boolean): String = "ga_trackEventAll('${getScreenName(isUserLoggedIn)}', 'a-click', 'd-mobile_app+s-tab_inspiration', 0, 1);"
    fun trackMenuTab(isUserLoggedIn: Boolean): String = "ga_trackEventAll('${getScreenName(isUserLoggedIn)}', 'a-click', 'd-mobile_app+s-tab_menu', 0, 1);"
    /**
     * For example, trackMyWeddingTab(false) gives ga_trackEventAll('Navigation', 'a-click',
     * 'd-mobile_app+s-tab_my-wedding', 0, 1);
     */
    fun trackMyWeddingTab(isUserLoggedIn: Boolean): String = "ga_trackEventAll('${getScreenName(isUserLoggedIn)}', 'a-click', 'd-mobile_app+s-tab_my-wedding', 0, 1);"
    fun trackPlanningTab(isUserLoggedIn: Boolean): String = "ga_trackEventAll('${getScreenName(isUserLoggedIn)}', 'a-click', 'd-mobile_app+s-tab_planning', 0, 1);"
    fun trackVendorsTab(isUserLoggedIn: Boolean): String = "ga_trackEventAll('${getScreenName(isUserLoggedIn)}', 'a-click', 'd-mobile_app+s-tab_vendors', 0, 1);"
}
