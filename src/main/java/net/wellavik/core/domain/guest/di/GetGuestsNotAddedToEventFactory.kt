/*
 * Builds a new GetGuestsNotAddedInteractor on each call for Koin, resolving its guest event
 * repository from the calling scope by the parameter's declared type.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.usecases.getguestsnotaddedtoevent.GetGuestsNotAddedInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetGuestsNotAddedToEventFactory : Function2<Scope, ParametersHolder, GetGuestsNotAddedInteractor> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        GetGuestsNotAddedInteractor(guestEventRepository = scope.get())
}
