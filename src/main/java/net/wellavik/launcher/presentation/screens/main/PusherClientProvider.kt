/*
 * Resolves the PusherManager from Koin through the given component, forwarding the optional
 * qualifier and parameters.
 */
package net.wellavik.launcher.presentation.screens.main

import android.content.ComponentCallbacks
import net.wellavik.libs.lib_pusher.PusherManager
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Supplies the pusher client instance resolved through Koin.
 */
class PusherClientProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null,
) : () -> PusherManager {
    /**
     * Each invocation repeats the lookup, and a missing definition makes this call throw.
     */
    override fun invoke(): PusherManager = callbacks
        .getKoin()
        .get(PusherManager::class, qualifier, parameters)
}
