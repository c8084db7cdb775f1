/*
 * Builds a new EditMenuItemUseCaseImpl on each call for Koin, taking its guest event repository
 * from the scope the factory is invoked with.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.usecases.editmenuitemtoevent.EditMenuItemUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EditMenuItemToEventFactory : Function2<Scope, ParametersHolder, EditMenuItemUseCaseImpl> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        EditMenuItemUseCaseImpl(guestEventRepository = scope.get())
}
