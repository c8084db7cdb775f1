/*
 * Builds a new MoveGuestToListImpl on each call for Koin, with its guest repository resolved from
 * the calling scope by its type.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.usecases.moveguesttolist.MoveGuestToListImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MoveGuestToListFactory : Function2<Scope, ParametersHolder, MoveGuestToListImpl> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        MoveGuestToListImpl(guestRepositoryImpl = scope.get())
}
