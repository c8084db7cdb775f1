/*
 * Builds a new AddGuestsToEventImpl on each call for Koin, with the guest event repository
 * resolved from the calling scope by its type.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.usecases.addgueststoevent.AddGuestsToEventImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AddGuestsToEventFactory : Function2<Scope, ParametersHolder, AddGuestsToEventImpl> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        AddGuestsToEventImpl(guestEventRepository = scope.get())
}
