/*
 * Resolves a ConsentManager from the Koin container of the given component, passing the optional
 * qualifier and parameters through unchanged.
 */
package net.wellavik.launcher.presentation.screens.main

import android.content.ComponentCallbacks
import net.wellavik.planner.libs.lib_consent.managers.ConsentManager
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Supplies the consent manager instance resolved through Koin.
 */
class ConsentManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null,
) : () -> ConsentManager {
    /**
     * Nothing is cached here: every call asks Koin again, so whether calls share an instance
     * depends on how the definition is registered.
     */
    override fun invoke(): ConsentManager = callbacks
        .getKoin()
        .get(ConsentManager::class, qualifier, parameters)
}
