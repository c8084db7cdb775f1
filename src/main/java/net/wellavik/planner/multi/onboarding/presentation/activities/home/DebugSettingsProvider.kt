/*
 * Supplies a DebugSettingsStore on demand: each call to invoke resolves one from the Koin
 * container reached through the stored ComponentCallbacks, passing on the optional qualifier and
 * parameters.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home

import android.content.ComponentCallbacks
import net.wellavik.planner.libs.lib_debug_settings.DebugSettingsStore
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class DebugSettingsProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> DebugSettingsStore {
    override fun invoke(): DebugSettingsStore = callbacks.getKoin().get<DebugSettingsStore>(qualifier, parameters)
}
