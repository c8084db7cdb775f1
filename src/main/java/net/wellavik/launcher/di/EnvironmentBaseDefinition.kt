package net.wellavik.launcher.di

import net.wellavik.launcher.environment.providers.EnvironmentUrls
import org.koin.core.parameter.a
import org.koin.core.scope.Scope

class EnvironmentBaseDefinition(private val environmentUrls: EnvironmentUrls) : Function2<Scope, a, String> {
    /**
     * Returns webHost unchanged, adding no separator or trailing slash, unlike the URL
     * definitions.
     */
    override fun invoke(scope: Scope, parametersHolder: a) = environmentUrls.webHost
}
