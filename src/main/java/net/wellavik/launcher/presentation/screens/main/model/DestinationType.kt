package net.wellavik.launcher.presentation.screens.main.model

/**
 * Where a URL to open came from; the main screen contract takes it, so it is public.
 */
enum class DestinationType {
    WEB,
    MORE_MENU,
    INTENT,
    PLANNING_TOOLS
}
