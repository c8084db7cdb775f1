/*
 * Builds a UserStateManagerImpl from a Koin scope. It takes the context from Koin's androidContext
 * and the endpoint configuration from the EnvironmentUrls given at construction. Every other
 * dependency is resolved by type, and call parameters are ignored.
 */
package net.wellavik.launcher.di

import net.wellavik.launcher.environment.providers.EnvironmentUrls
import net.wellavik.launcher.presentation.screens.main.userstate.UserStateManagerImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class UserStateSingletonFactory(
    private val environmentUrls: EnvironmentUrls
) : Function2<Scope, ParametersHolder, UserStateManagerImpl> {

    /**
     * androidContext() needs Koin to have been started with an Android context; without it,
     * building this manager fails.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): UserStateManagerImpl =
        UserStateManagerImpl(
            context = scope.androidContext(),
            analyticsUtils = scope.get(),
            setFirstLoginTimestampUC = scope.get(),
            pusherClient = scope.get(),
            endpointsConfig = environmentUrls,
            userProvider = scope.get(),
            nativeChatManager = scope.get(),
            onboardingCookies = scope.get(),
            serviceUtils = scope.get(),
            cookiesManager = scope.get(),
            webUtils = scope.get(),
            preferencesProvider = scope.get(),
        )
}
