package net.wellavik.launcher.presentation.di

import net.wellavik.domain.homescreen.profile.ProfileMapper
import net.wellavik.domain.homescreen.profile.usecases.GetProfileUseCase
import org.koin.core.scope.Scope

object ProfileRepositoryDefinition : Function2<Scope, org.koin.core.parameter.a, GetProfileUseCase> {
    override fun invoke(p1: Scope, p2: org.koin.core.parameter.a): GetProfileUseCase {
        // The first argument is resolved from p1, while ProfileMapper is created new each time and
        // never looked up.
        return GetProfileUseCase(p1.get(), ProfileMapper())
    }
}
