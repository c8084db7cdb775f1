package net.wellavik.launcher.di

import net.wellavik.launcher.environment.providers.EnvironmentUrls
import org.koin.core.parameter.a
import org.koin.core.scope.Scope

class EnvironmentBaseUrlDefinition(private val environmentUrls: EnvironmentUrls) : Function2<Scope, a, String> {
    /**
     * Produces appUsersUrl + "/" + onboardingVersion + "/", e.g. "base" and "v2" give "base/v2/";
     * if appUsersUrl already ends in "/", the result contains "//".
     */
    override fun invoke(scope: Scope, parametersHolder: a) =
        environmentUrls.appUsersUrl + "/" + environmentUrls.onboardingVersion + "/"
}
