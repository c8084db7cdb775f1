/*
 * Models what a nav-bar button does when tapped. It either runs a JavaScript string in the page or
 * performs a native action, such as sharing text or opening a modal URL. NavBarActionItemManager
 * decodes one of these from an item's untyped action payload.
 */
package net.wellavik.launcher.presentation.screens.webview.navbaritemmanager

import androidx.annotation.Keep

@Keep
sealed class Action {
    @Keep
    class WebAction(val jsAction: String) : Action()

    @Keep
    sealed class NativeAction : Action() {
        @Keep
        @Suppress("ConstructorParameterNaming")
        class ShareContent(
            val text: String,
            val dialogTitle: String?,
            val subject: String?,
            val gaTrackClick: String?
        ) : NativeAction()

        @Keep
        @Suppress("ConstructorParameterNaming")
        class OpenModal(val url: String) : NativeAction()
    }
}
