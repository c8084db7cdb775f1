/*
 * Koin definition that builds a DefaultPermissionResultHandler from two collaborators resolved
 * from the calling scope, ignoring the parameters holder.
 */
package net.wellavik.launcher.di

import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.PlannerDeepNavigationController
import net.wellavik.launcher.utils.DefaultPermissionResultHandler
import net.wellavik.libraries.lib_events.interfaces.EventsStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeepNavigationHelperDefinition : (Scope, ParametersHolder) -> DefaultPermissionResultHandler {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DefaultPermissionResultHandler {
        // Each scope.get throws if its type has no definition reachable from the resolving scope,
        // so both bindings must be available when this runs.
        return DefaultPermissionResultHandler(
            plannerDeepNavigationController = scope.get<PlannerDeepNavigationController>(),
            sharedEvents = scope.get<EventsStore>()
        )
    }
}
