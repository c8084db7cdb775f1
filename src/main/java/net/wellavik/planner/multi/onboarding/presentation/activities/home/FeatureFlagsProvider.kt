/*
 * Resolves a FeatureFlags from the Koin container reached through the given ComponentCallbacks,
 * wrapped as a Function0 for use as a lazy initializer.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home

import android.content.ComponentCallbacks
import net.wellavik.core.framework.flags.FeatureFlags
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/** Lazy delegate to provide dependency injection */

internal class FeatureFlagsProvider(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<FeatureFlags?> {

    override fun invoke(): FeatureFlags? {
        // Each invocation does a new Koin lookup, using the stored qualifier and parameters
        // unchanged.
        return componentCallbacks.getKoin().get(FeatureFlags::class, qualifier, parameters)
    }
}
