/*
 * Koin definition creating an ApiErrorReporter from the EnvironmentUrls captured at construction
 * and a FeatureFlags instance resolved from the scope when invoked.
 */
package net.wellavik.launcher.di

import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.launcher.environment.providers.EnvironmentUrls
import net.wellavik.launcher.tracking.nonfatalerrors.ApiErrorReporter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class NonFatalErrorsDefinition(
    private val environmentUrls: EnvironmentUrls
) : (Scope, ParametersHolder) -> ApiErrorReporter {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ApiErrorReporter {
        return ApiErrorReporter(environmentUrls, scope.get<FeatureFlags>())
    }
}
