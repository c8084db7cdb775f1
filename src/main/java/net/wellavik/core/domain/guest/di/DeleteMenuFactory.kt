/*
 * Builds a new DeleteMenuUseCaseImpl on each call for Koin, with the guest event repository
 * resolved from the calling scope by its type.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.usecases.deletemenu.DeleteMenuUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DeleteMenuFactory : Function2<Scope, ParametersHolder, DeleteMenuUseCaseImpl> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        DeleteMenuUseCaseImpl(guestEventRepository = scope.get())
}
