/*
 * Looks up DebugSettingsStore in Koin each time it is invoked, using the stored qualifier and
 * parameters, and returns it untyped as Any?.
 */
package net.wellavik.launcher.presentation.screens.main

import android.content.ComponentCallbacks
import net.wellavik.planner.libs.lib_debug_settings.DebugSettingsStore
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Null parameters mean the definition receives no injection parameters.
 */
internal class DebugSettingsStoreFactory(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any? {
    /**
     * The type argument fixes the lookup.
     */
    override fun invoke(): Any? = callbacks.get<DebugSettingsStore>(qualifier, parameters)
}
