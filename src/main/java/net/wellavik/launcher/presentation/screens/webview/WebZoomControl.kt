/*
 * Declares mutable font, page and zoom settings, a minimum scale setter and a URL check.
 */
package net.wellavik.launcher.presentation.screens.webview

interface WebZoomControl {
    var fontScale: Float
    var pageScale: Float
    fun setMinimumScale(scale: Float)
    fun isUrlAllowed(url: String): Boolean
    var zoomMode: Int
}
