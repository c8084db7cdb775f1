/*
 * Joins appUsersUrl and onboardingVersion into a base URL that ends in a slash; for example, "a"
 * and "v3" give "a/v3/".
 */
package net.wellavik.launcher.di

import net.wellavik.launcher.environment.providers.EnvironmentUrls
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class EnvironmentBaseUrlDefinition(private val environmentUrls: EnvironmentUrls) : Function2<Scope, ParametersHolder, String> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        environmentUrls.appUsersUrl + "/" + environmentUrls.onboardingVersion + "/"
}
