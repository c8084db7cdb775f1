/*
 * Holds one nav-bar button decoded from page JSON. actionType decides how the untyped action
 * payload is later decoded, and each check below is an exact, case-sensitive string match.
 */
package net.wellavik.launcher.presentation.screens.webview.navbaritemmanager

import androidx.annotation.Keep

@Keep
class NavBarActionItem @Suppress("ConstructorParameterNaming") constructor(
    val buttonIcon: String?,
    val buttonText: String?,
    val buttonBadgeNumber: Int?,
    val actionType: String,
    val action: Any?
) {
    fun isJavascriptAction() = actionType == "javascript"

    fun isModalAction() = actionType == "modal"

    fun isShareAction() = actionType == "share"
}
