/*
 * Koin definition for GetProfileUseCase.
 */
package net.wellavik.launcher.presentation.di

import org.koin.core.parameter.ParametersHolder
import net.wellavik.domain.homescreen.profile.ProfileMapper
import net.wellavik.domain.homescreen.profile.usecases.GetProfileUseCase
import org.koin.core.scope.Scope

object GetProfileUseCaseDefinition : Function2<Scope, ParametersHolder, GetProfileUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetProfileUseCase {
        // The first argument comes from the scope, while ProfileMapper is created fresh on every
        // invoke instead of being shared.
        return GetProfileUseCase(p1.get(), ProfileMapper())
    }
}
