/*
 * Joins coreUrl and homeVersion with slashes, so coreUrl "c" and homeVersion "v2" give "c/v2/";
 * both values come from the EnvironmentUrls given at construction.
 */
package net.wellavik.launcher.di

import net.wellavik.launcher.environment.providers.EnvironmentUrls
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class EnvironmentIndexedUrlDefinition(private val environmentUrls: EnvironmentUrls) :
    Function2<Scope, ParametersHolder, String> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        environmentUrls.coreUrl + "/" + environmentUrls.homeVersion + "/"
}
