/*
 * Fetches EnvironmentUrls from Koin through the component's container; the optional qualifier
 * picks among definitions and the parameters are handed to the matching definition.
 */
package net.wellavik.launcher.presentation.screens.main

import android.content.ComponentCallbacks
import net.wellavik.launcher.environment.providers.EnvironmentUrls
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [EnvironmentUrls] through Koin for the given component.
 */
class EnvironmentProviderResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null,
) : () -> EnvironmentUrls {
    /**
     * Resolution happens at call time, so a missing definition surfaces here rather than when the
     * resolver is constructed.
     */
    override fun invoke(): EnvironmentUrls = callbacks
        .getKoin()
        .get(EnvironmentUrls::class, qualifier, parameters)
}
