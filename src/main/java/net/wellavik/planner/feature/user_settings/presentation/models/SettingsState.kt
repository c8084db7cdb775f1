/*
 * Settings screen status with two data-free cases: idle or loading.
 */
package net.wellavik.planner.feature.user_settings.presentation.models

sealed class SettingsState {
    object Idle : SettingsState()
    object Loading : SettingsState()
}
