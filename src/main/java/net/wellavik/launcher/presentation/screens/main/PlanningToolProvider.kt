/*
 * Looks up a PlanningEntityProvider in Koin through the given component each time it is invoked,
 * passing along the optional qualifier and parameters.
 */
package net.wellavik.launcher.presentation.screens.main

import android.content.ComponentCallbacks
import net.wellavik.launcher.presentation.customviews.tools.planning.PlanningEntityProvider
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [PlanningEntityProvider] through Koin.
 */
class PlanningToolProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null,
) : () -> PlanningEntityProvider {
    /**
     * The result is whatever Koin returns for this class and qualifier; nothing is cached here.
     */
    override fun invoke(): PlanningEntityProvider = callbacks
        .getKoin()
        .get(PlanningEntityProvider::class, qualifier, parameters)
}
