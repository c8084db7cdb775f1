/*
 * Supplies the PlannerDeepNavigationController on demand by resolving it from a Koin scope at
 * invoke time, with the stored qualifier and parameters. Whether each call returns the same
 * instance depends on how the scope defines it.
 */
package net.wellavik.launcher.presentation.homescreen

import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.PlannerDeepNavigationController
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class PlannerDeepNavigationProvider(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
): () -> PlannerDeepNavigationController {
    override fun invoke(): PlannerDeepNavigationController {
        return scope.get(PlannerDeepNavigationController::class,qualifier,parameters)
    }
}
