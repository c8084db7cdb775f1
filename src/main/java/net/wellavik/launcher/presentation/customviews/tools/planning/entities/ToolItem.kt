/*
 * Describes one planning tool: its icon and title resources, an optional title, and two URLs built
 * by appending the auth and unauth links to a base URL.
 */
package net.wellavik.launcher.presentation.customviews.tools.planning.entities

import kotlin.properties.Delegates

class ToolItem(
    val iconRes: Int,
    val titleRes: Int,
    webBaseUrl: String,
    authLink: String,
    unauthLink: String,
    val title: String? = null
) {
    var authUrl: String = webBaseUrl + authLink
    var unauthUrl: String = webBaseUrl + unauthLink
    /**
     * Setting a new base rebuilds both URLs, e.g. base "a/" with link "x" gives "a/x", and
     * overwrites any value written directly to authUrl or unauthUrl.
     */
    var webBaseUrl: String by Delegates.observable(webBaseUrl) { _, _, new ->
        authUrl = new + authLink
        unauthUrl = new + unauthLink
    }
}
