/*
 * Koin definition for the get-checklist use case.
 */
package net.wellavik.launcher.presentation.di

import org.koin.core.parameter.ParametersHolder
import net.wellavik.domain.homescreen.checklist.usecases.getchecklist.GetCheckListUseCaseImpl
import org.koin.core.scope.Scope

object GetChecklistUseCaseDefinition :
    Function2<Scope, ParametersHolder, GetCheckListUseCaseImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetCheckListUseCaseImpl {
        // The single constructor argument is resolved from the scope by its inferred type; p2 is
        // ignored.
        return GetCheckListUseCaseImpl(p1.get())
    }
}
