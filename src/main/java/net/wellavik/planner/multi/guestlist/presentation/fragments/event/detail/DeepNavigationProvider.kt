/*
 * Resolves PlannerDeepNavigationController lazily from the Koin container reached through the
 * given ComponentCallbacks, forwarding the optional qualifier and parameter factory unchanged.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail

import android.content.ComponentCallbacks
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.PlannerDeepNavigationController
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class DeepNavigationProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> PlannerDeepNavigationController {
    override fun invoke(): PlannerDeepNavigationController {
        // A fresh Koin lookup runs on every call; whether it returns a shared instance depends on
        // the definition.
        return callbacks.getKoin().get(PlannerDeepNavigationController::class, qualifier, parameters)
    }
}
