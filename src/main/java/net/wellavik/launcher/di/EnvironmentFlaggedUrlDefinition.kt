/*
 * Builds a core base URL whose version segment depends on a feature flag read when Koin resolves
 * it: coreUrl, then getVendorsVersion(vendorsV2Enabled()), then a trailing slash.
 */
package net.wellavik.launcher.di

import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.launcher.environment.providers.EnvironmentUrls
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class EnvironmentFlaggedUrlDefinition(private val environmentUrls: EnvironmentUrls) :
    Function2<Scope, ParametersHolder, String> {
    /**
     * The flag is read once per invocation, so a String built earlier does not follow later flag
     * changes.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        environmentUrls.coreUrl + "/" + environmentUrls.getVendorsVersion(
            scope.get<FeatureFlags>().vendorsV2Enabled(),
        ) + "/"
}
