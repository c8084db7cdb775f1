/*
 * Builds a new GetListOfListsUseCaseImpl on each call for Koin, taking its guest event repository
 * from the scope the factory is invoked with.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.usecases.getlistoflists.GetListOfListsUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetListOfListsFactory : Function2<Scope, ParametersHolder, GetListOfListsUseCaseImpl> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        GetListOfListsUseCaseImpl(guestEventRepository = scope.get())
}
