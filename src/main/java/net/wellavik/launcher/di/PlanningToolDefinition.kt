/*
 * Builds a PlanningEntityProviderImpl from the EnvironmentUrls held since construction plus one
 * dependency resolved from the scope at invocation.
 */
package net.wellavik.launcher.di

import net.wellavik.launcher.environment.providers.EnvironmentUrls
import net.wellavik.launcher.presentation.customviews.tools.planning.PlanningEntityProviderImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PlanningToolDefinition(private val environmentUrls: EnvironmentUrls) : Function2<Scope, ParametersHolder, PlanningEntityProviderImpl> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PlanningEntityProviderImpl {
        // environmentUrls is captured when this definition is created rather than looked up, so
        // every provider it builds shares that same EnvironmentUrls.
        return PlanningEntityProviderImpl(environmentUrls, scope.get())
    }
}
