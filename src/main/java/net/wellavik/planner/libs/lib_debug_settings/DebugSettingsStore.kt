package net.wellavik.planner.libs.lib_debug_settings

import android.content.Context
import kotlin.h

class DebugSettingsStore(
    private val context: Context,
    private val prodApi: String,
    private val defaultValues: h<DebugSettingsState>,
    private val label: String?,
) {
    fun resetDefaults() {
    }

    fun applyOverrides() {
    }
}
