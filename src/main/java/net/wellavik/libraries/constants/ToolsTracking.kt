/*
 * Builds ga_trackEventAll calls for taps on the tools tab's main screen, with one method per tool.
 * Each string joins a category from getScreenName to a fixed label of the form
 * d-mobile_app+s-tab_tools+o_tools_main+dt-<tool>, so only the dt- part differs between methods.
 * The return types are inferred as String.
 */
package net.wellavik.libraries.constants

object ToolsTracking {
    /**
     * Uses the same mapping as TabTracking.getScreenName: true gives NavigationAuthed and false
     * gives Navigation.
     */
    fun getScreenName(isUserLoggedIn: Boolean) = if (isUserLoggedIn) "NavigationAuthed" else "Navigation"

    /**
     * The string is joined from two halves with +, and the first half ends with ", " so that the
     * label follows the action directly. For example, trackBudget(true) gives
     * ga_trackEventAll('NavigationAuthed', 'a-click',
     * 'd-mobile_app+s-tab_tools+o_tools_main+dt-budget', 0, 1);
     */
    fun trackBudget(isUserLoggedIn: Boolean) = "ga_trackEventAll('${getScreenName(isUserLoggedIn)}', 'a-click', " +
        "'d-mobile_app+s-tab_tools+o_tools_main+dt-budget', 0, 1);"

    fun trackChecklist(isUserLoggedIn: Boolean) = "ga_trackEventAll('${getScreenName(isUserLoggedIn)}', 'a-click', " +
        "'d-mobile_app+s-tab_tools+o_tools_main+dt-checklist', 0, 1);"

    fun trackFavorites(isUserLoggedIn: Boolean) = "ga_trackEventAll('${getScreenName(isUserLoggedIn)}', 'a-click', " +
        "'d-mobile_app+s-tab_tools+o_tools_main+dt-favorites', 0, 1);"

    fun trackForGuest(isUserLoggedIn: Boolean) = "ga_trackEventAll('${getScreenName(isUserLoggedIn)}', 'a-click', " +
        "'d-mobile_app+s-tab_tools+o_tools_main+dt-sampleco-for-guest', 0, 1);"

    fun trackGuestList(isUserLoggedIn: Boolean) = "ga_trackEventAll('${getScreenName(isUserLoggedIn)}', 'a-click', " +
        "'d-mobile_app+s-tab_tools+o_tools_main+dt-guest-list', 0, 1);"

    fun trackInvitations(isUserLoggedIn: Boolean) = "ga_trackEventAll('${getScreenName(isUserLoggedIn)}', 'a-click', " +
        "'d-mobile_app+s-tab_tools+o_tools_main+dt-invitations', 0, 1);"

    fun trackRegistry(isUserLoggedIn: Boolean) = "ga_trackEventAll('${getScreenName(isUserLoggedIn)}', 'a-click', " +
        "'d-mobile_app+s-tab_tools+o_tools_main+dt-registry', 0, 1);"

    fun trackVendorManager(isUserLoggedIn: Boolean) = "ga_trackEventAll('${getScreenName(isUserLoggedIn)}', 'a-click', " +
        "'d-mobile_app+s-tab_tools+o_tools_main+dt-vendor-manager', 0, 1);"

    /**
     * Every method here has the same shape, so adding a tool needs only a new dt- suffix in the
     * second half.
     */
    fun trackWeddingWebsite(isUserLoggedIn: Boolean) = "ga_trackEventAll('${getScreenName(isUserLoggedIn)}', 'a-click', " +
        "'d-mobile_app+s-tab_tools+o_tools_main+dt-wedding-website', 0, 1);"
}
