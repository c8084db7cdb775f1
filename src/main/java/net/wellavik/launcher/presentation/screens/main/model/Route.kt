package net.wellavik.launcher.presentation.screens.main.model

/**
 * Idle is the only route. Because the class is sealed, a when over Route needs no else branch.
 */
sealed class Route {
    object Idle : Route()
}
