/*
 * Koin definition for UpdateProfileUseCase.
 */
package net.wellavik.launcher.presentation.di

import org.koin.core.parameter.ParametersHolder
import net.wellavik.domain.homescreen.profile.usecases.UpdateProfileUseCase
import org.koin.core.scope.Scope

object UpdateProfileUseCaseDefinition : Function2<Scope, ParametersHolder, UpdateProfileUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): UpdateProfileUseCase {
        // Its one dependency is resolved from the scope by inferred type; p2 is ignored.
        return UpdateProfileUseCase(p1.get())
    }
}
