/*
 * Resolves the PlannerDeepNavigationController from the Koin container reached through the given
 * component callbacks, forwarding the stored qualifier and parameters.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail

import android.content.ComponentCallbacks
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.PlannerDeepNavigationController
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class DeepNavigatorProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> PlannerDeepNavigationController {
    /**
     * Each call repeats the lookup, and null qualifier or parameters go through unchanged.
     */
    override fun invoke(): PlannerDeepNavigationController =
        callbacks.getKoin().get(
                PlannerDeepNavigationController::class,
                qualifier,
                parameters,
            )
}
