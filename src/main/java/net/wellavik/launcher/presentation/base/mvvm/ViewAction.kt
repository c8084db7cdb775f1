/*
 * Sealed set of view outcomes, where only Message carries data: an optional flag and optional
 * text.
 */
package net.wellavik.launcher.presentation.base.mvvm

sealed class ViewAction {

    class Message(val flag: Boolean? = null, val text: String? = null) : ViewAction()

    object Hidden : ViewAction()

    object Shown : ViewAction()

    object Dismissed : ViewAction()

}
