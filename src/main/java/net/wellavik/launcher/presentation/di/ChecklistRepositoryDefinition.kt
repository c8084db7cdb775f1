package net.wellavik.launcher.presentation.di

import net.wellavik.domain.homescreen.checklist.usecases.getchecklist.GetChecklistUseCaseImpl
import org.koin.core.scope.Scope

object ChecklistRepositoryDefinition :
    Function2<Scope, org.koin.core.parameter.a, GetChecklistUseCaseImpl> {
    override fun invoke(p1: Scope, p2: org.koin.core.parameter.a): GetChecklistUseCaseImpl {
        // The only dependency comes from p1, so its type must be registered.
        return GetChecklistUseCaseImpl(p1.get())
    }
}
