/*
 * Builds a new DeleteEventUseCaseImpl on each call for Koin, with the guest event repository
 * resolved from the calling scope by its type.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.usecases.deleteevent.DeleteEventUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DeleteEventFactory : Function2<Scope, ParametersHolder, DeleteEventUseCaseImpl> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        DeleteEventUseCaseImpl(guestEventRepository = scope.get())
}
