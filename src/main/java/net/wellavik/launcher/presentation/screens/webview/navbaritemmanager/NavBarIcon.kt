/*
 * Describes how the nav-bar button is drawn: as plain text, as a local Drawable that may be null,
 * or as an image fetched from a URL. NavBarActionItemManager.getIcon chooses among them.
 */
package net.wellavik.launcher.presentation.screens.webview.navbaritemmanager

import android.graphics.drawable.Drawable

sealed class NavBarIcon {
    class TextIcon(val text: String) : NavBarIcon()

    sealed class ImageIcon : NavBarIcon() {
        class DrawableIcon(private val drawable: Drawable?) : ImageIcon() {
            fun getDrawable() = drawable
        }

        class UrlIcon(private val url: String) : ImageIcon() {
            fun getUrl() = url
        }
    }
}
