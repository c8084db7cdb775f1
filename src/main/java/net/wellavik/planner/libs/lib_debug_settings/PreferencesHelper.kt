/*
 * Resolves the debug preferences to the app's default SharedPreferences, so debug flags and
 * ordinary settings share one preferences file.
 */
package net.wellavik.planner.libs.lib_debug_settings

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

internal object PreferencesHelper {
    fun getDebugPreferences(context: Context): SharedPreferences = getDefaultPreferences(context)

    fun getDefaultPreferences(context: Context): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
}
