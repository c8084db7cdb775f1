package net.wellavik.planner.feature.user_settings.presentation.models

/**
 * What the notifications screen's view model posts as content: Idle once the settings it holds
 * are loaded and the cells can be bound from them.
 */
sealed class NotificationState {
    object Idle : NotificationState()
}
