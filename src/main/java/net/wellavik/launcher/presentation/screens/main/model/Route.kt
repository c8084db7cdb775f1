package net.wellavik.launcher.presentation.screens.main.model

/**
 * Idle leaves the screen as it is; Reload reloads its web views. Because the class is sealed, a
 * when over Route needs no else branch.
 */
sealed class Route {
    object Idle : Route()
    object Reload : Route()
}
