package net.wellavik.launcher.presentation.di

import net.wellavik.domain.homescreen.profile.usecases.UpdateProfileUseCase
import org.koin.core.scope.Scope

/**
 * This provides UpdateProfileUseCase, and Koin keys the definition by that return type.
 */
object GetProfileUseCaseDefinition : Function2<Scope, org.koin.core.parameter.a, UpdateProfileUseCase> {
    override fun invoke(p1: Scope, p2: org.koin.core.parameter.a): UpdateProfileUseCase {
        return UpdateProfileUseCase(p1.get())
    }
}
