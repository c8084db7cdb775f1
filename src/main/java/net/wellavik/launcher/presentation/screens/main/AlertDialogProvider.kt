/*
 * Looks up an AlertDisplayTracker from the Koin container reachable through the given component,
 * using the optional qualifier and parameters.
 */
package net.wellavik.launcher.presentation.screens.main

import android.content.ComponentCallbacks
import net.wellavik.planner.ui.views.alert.AlertDisplayTracker
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the alert display tracker through Koin.
 */
class AlertDialogProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null,
) : () -> AlertDisplayTracker {
    /**
     * Each call resolves again rather than caching, and Koin throws if no matching definition
     * exists.
     */
    override fun invoke(): AlertDisplayTracker = callbacks
        .getKoin()
        .get(AlertDisplayTracker::class, qualifier, parameters)
}
