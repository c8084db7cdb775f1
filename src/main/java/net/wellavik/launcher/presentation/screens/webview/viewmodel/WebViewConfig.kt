/*
 * Groups, as read-only values, what one web-view screen needs when it is built. That covers its
 * view and collaborators, its home URL and tab position, load timing and retry limits, its zoom
 * scale, and which bars start visible.
 */
package net.wellavik.launcher.presentation.screens.webview.viewmodel

import net.wellavik.launcher.presentation.screens.providers.FragmentsView
import net.wellavik.launcher.presentation.screens.webview.WebScreenView
import net.wellavik.launcher.presentation.screens.webview.javascriptinterfacemanager.ToolbarManager

class WebViewConfig(
    val view: WebScreenView,
    val urlHome: String,
    val position: Int,
    val pageLoadDelay: Int,
    val timeOut: Int,
    val maxRetries: Int,
    val scale: Float,
    val isNavBarVisible: Boolean,
    val isToolbarVisible: Boolean,
    val screensProvider: FragmentsView?,
    val javascriptInterfaceManager: ToolbarManager,
)
