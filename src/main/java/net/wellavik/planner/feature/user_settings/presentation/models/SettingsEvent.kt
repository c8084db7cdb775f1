/*
 * Singleton settings events for lifecycle, save, update and community-value outcomes; each also
 * subclasses ErrorResponse, so it fits wherever that type is expected.
 */
package net.wellavik.planner.feature.user_settings.presentation.models

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class SettingsEvent : ErrorResponse() {
    object Started : SettingsEvent()
    object Stopped : SettingsEvent()
    object Cleared : SettingsEvent()
    object Ready : SettingsEvent()
    object Failed : SettingsEvent()
    object Saved : SettingsEvent()
    object Updated : SettingsEvent()
    object CommunityValuesError : SettingsEvent()
}
