/*
 * Resolves the PlannerDeepNavigationController from a Koin scope whenever invoked, handing over
 * the qualifier and parameter definition unchanged.
 */
package net.wellavik.planner.multi.home.presentation.fragments

import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.PlannerDeepNavigationController
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

private class PlannerDeepNavigationProvider(private val scope: Scope, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> (PlannerDeepNavigationController) {
    /**
     * No result is kept, so each call repeats the lookup, and it returns a new instance when the
     * definition is a factory.
     */
    override fun invoke(): PlannerDeepNavigationController = scope.get(PlannerDeepNavigationController::class, qualifier, parameters)
}
