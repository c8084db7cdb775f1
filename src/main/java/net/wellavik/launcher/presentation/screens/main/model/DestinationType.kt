package net.wellavik.launcher.presentation.screens.main.model

/**
 * Internal, so only this module can refer to these four values.
 */
internal enum class DestinationType {
    WEB,
    MORE_MENU,
    INTENT,
    PLANNING_TOOLS
}
