/*
 * Resolves FeatureFlags from Koin through the given component whenever the function is invoked,
 * forwarding the optional qualifier and parameters.
 */
package net.wellavik.launcher.presentation.screens.main

import android.content.ComponentCallbacks
import net.wellavik.core.framework.flags.FeatureFlags
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [FeatureFlags] through Koin.
 */
class FeatureFlagsProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null,
) : () -> FeatureFlags {
    /**
     * A null qualifier selects the unqualified definition, and a failed lookup throws from this
     * call.
     */
    override fun invoke(): FeatureFlags = callbacks
        .getKoin()
        .get(FeatureFlags::class, qualifier, parameters)
}
