package net.wellavik.launcher.presentation.di

import net.wellavik.domain.homescreen.checklist.usecases.updatetask.UpdateCheckListUseCaseImpl
import org.koin.core.scope.Scope

object UpdateTaskUseCaseDefinition :
    Function2<Scope, org.koin.core.parameter.a, UpdateCheckListUseCaseImpl> {
    override fun invoke(p1: Scope, p2: org.koin.core.parameter.a): UpdateCheckListUseCaseImpl {
        // The only dependency comes from p1, so that type must be registered in Koin.
        return UpdateCheckListUseCaseImpl(p1.get())
    }
}
