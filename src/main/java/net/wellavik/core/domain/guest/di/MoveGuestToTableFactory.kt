/*
 * Builds a new MoveGuestToTableImpl on each call for Koin, with its guest repository resolved from
 * the calling scope by its type.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.usecases.moveguesttotable.MoveGuestToTableImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MoveGuestToTableFactory : Function2<Scope, ParametersHolder, MoveGuestToTableImpl> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        MoveGuestToTableImpl(guestRepositoryImpl = scope.get())
}
