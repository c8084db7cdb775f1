/*
 * Koin definition for the update-task use case.
 */
package net.wellavik.launcher.presentation.di

import org.koin.core.parameter.ParametersHolder
import net.wellavik.domain.homescreen.checklist.usecases.updatetask.UpdateTaskUseCaseImpl
import org.koin.core.scope.Scope

object UpdateTaskUseCaseDefinition :
    Function2<Scope, ParametersHolder, UpdateTaskUseCaseImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): UpdateTaskUseCaseImpl {
        // The single constructor argument is looked up in the scope by type, throwing if nothing
        // matching is registered.
        return UpdateTaskUseCaseImpl(p1.get())
    }
}
