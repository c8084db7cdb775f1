/*
 * Two singleton settings failures, network and validation, usable wherever an ErrorResponse is
 * expected.
 */
package net.wellavik.planner.feature.user_settings.presentation.models

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class SettingsError : ErrorResponse() {
    object NetworkError : SettingsError()
    object ValidationError : SettingsError()
}
