/*
 * Builds a new AddMenuItemInteractor on each call for Koin, with the guest event repository
 * resolved from the calling scope by its type.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.usecases.addmenuitemtoevent.AddMenuItemInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AddMenuItemToEventFactory : Function2<Scope, ParametersHolder, AddMenuItemInteractor> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        AddMenuItemInteractor(guestEventRepository = scope.get())
}
