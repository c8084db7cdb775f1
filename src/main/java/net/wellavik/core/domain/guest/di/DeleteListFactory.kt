/*
 * Builds a new DeleteListUseCaseImpl on each call for Koin, with the guest event repository
 * resolved from the calling scope by its type.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.usecases.deletelist.DeleteListUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DeleteListFactory : Function2<Scope, ParametersHolder, DeleteListUseCaseImpl> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        DeleteListUseCaseImpl(guestEventRepository = scope.get())
}
