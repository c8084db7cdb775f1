/*
 * Builds a new GetGuestListUseCaseImpl on each call for Koin, taking its invitation template
 * repository from the scope the factory is invoked with.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.usecases.getlistofguests.GetGuestListUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetListOfGuestsFactory : Function2<Scope, ParametersHolder, GetGuestListUseCaseImpl> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        GetGuestListUseCaseImpl(invitationTemplateRepository = scope.get())
}
