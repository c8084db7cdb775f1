/*
 * Resolves FeatureFlags from the Koin container reached through the given component callbacks,
 * forwarding the stored qualifier and parameters.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail

import android.content.ComponentCallbacks
import net.wellavik.core.framework.flags.FeatureFlags
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class FeatureFlagsProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> FeatureFlags {
    /**
     * Each invocation repeats the Koin lookup.
     */
    override fun invoke(): FeatureFlags =
        callbacks.getKoin().get(
                FeatureFlags::class,
                qualifier,
                parameters,
            )
}
