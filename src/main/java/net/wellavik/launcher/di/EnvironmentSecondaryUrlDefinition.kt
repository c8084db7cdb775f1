/*
 * Joins coreUrl and chatVersion with slashes, so coreUrl "c" and chatVersion "v1" give "c/v1/";
 * both parts come from the constructor's EnvironmentUrls.
 */
package net.wellavik.launcher.di

import net.wellavik.launcher.environment.providers.EnvironmentUrls
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class EnvironmentSecondaryUrlDefinition(private val environmentUrls: EnvironmentUrls) : Function2<Scope, ParametersHolder, String> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        environmentUrls.coreUrl + "/" + environmentUrls.chatVersion + "/"
}
