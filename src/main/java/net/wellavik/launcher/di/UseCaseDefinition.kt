/*
 * Builds a TabsUseCase from the constructor-held EnvironmentUrls and three dependencies pulled
 * from the Koin scope: an Android Context, FeatureFlags and UserStateManager.
 */
package net.wellavik.launcher.di

import android.content.Context
import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.launcher.domain.usecases.TabsUseCase
import net.wellavik.launcher.environment.providers.EnvironmentUrls
import net.wellavik.launcher.presentation.screens.main.userstate.UserStateManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UseCaseDefinition(private val environmentUrls: EnvironmentUrls) : Function2<Scope, ParametersHolder, TabsUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): TabsUseCase {
        // The explicit local types pick each lookup's target, so the order of these three calls
        // does not matter, but the argument order in the constructor call does.
        val context: Context = scope.get()
        val featureFlags: FeatureFlags = scope.get()
        val userStateManager: UserStateManager = scope.get()
        return TabsUseCase(context, environmentUrls, featureFlags, userStateManager)
    }
}
