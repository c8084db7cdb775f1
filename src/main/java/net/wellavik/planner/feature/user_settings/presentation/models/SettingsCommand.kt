/*
 * Closed set of singleton commands for the user settings screen, so a `when` over them can cover
 * every case without an else branch.
 */
package net.wellavik.planner.feature.user_settings.presentation.models

sealed class SettingsCommand {
    object Close : SettingsCommand()
    object Back : SettingsCommand()
    object Refresh : SettingsCommand()
    object Select : SettingsCommand()
    object PasswordChanged : SettingsCommand()
    object Dismiss : SettingsCommand()
    object Open : SettingsCommand()
    object Submit : SettingsCommand()
    object CommunitySettingsSaved : SettingsCommand()
}
