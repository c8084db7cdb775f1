/*
 * Builds a new NewGuestFormInfoUseCaseImpl on each call for Koin, resolving its guest repository
 * from the calling scope by the constructor parameter's declared type.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.usecases.getnewguestforminfo.NewGuestFormInfoUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetNewGuestFormInfoFactory :
    Function2<Scope, ParametersHolder, NewGuestFormInfoUseCaseImpl> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        NewGuestFormInfoUseCaseImpl(
            guestRepository = scope.get()
        )
}
