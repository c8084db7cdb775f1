/*
 * Supplies EnvironmentUrls.webHost unchanged as a String; unlike the other URL definitions here it
 * appends neither a version segment nor a trailing slash.
 */
package net.wellavik.launcher.di

import net.wellavik.launcher.environment.providers.EnvironmentUrls
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class EnvironmentBaseDefinition(private val environmentUrls: EnvironmentUrls) : Function2<Scope, ParametersHolder, String> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = environmentUrls.webHost
}
