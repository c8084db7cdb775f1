/*
 * Links a change listener to the debug preferences so applyOverrides runs after any debug setting
 * changes. register starts that link and unregister ends it, both using the same listener instance
 * held in a field.
 */
package net.wellavik.planner.libs.lib_debug_settings

import android.content.Context
import android.content.SharedPreferences

class DebugSettingsStore(
    private val context: Context,
    private val prodApi: String,
    private val defaultValues: Lazy<DebugSettingsState>,
    private val label: String?,
) {
    /**
     * Applies the overrides again whenever a debug setting changes while registered.
     */
    private val changeListener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ -> applyOverrides() }

    fun resetDefaults() {
    }

    fun applyOverrides() {
    }

    fun register() {
        PreferencesHelper.getDebugPreferences(context).registerOnSharedPreferenceChangeListener(changeListener)
    }

    /**
     * Removal works only because the same listener field instance passed to register is passed
     * here.
     */
    fun unregister() {
        PreferencesHelper.getDebugPreferences(context).unregisterOnSharedPreferenceChangeListener(changeListener)
    }
}
