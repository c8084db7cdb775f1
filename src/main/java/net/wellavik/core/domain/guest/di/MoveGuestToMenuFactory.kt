/*
 * Builds a new MoveGuestToMenuImpl on each call for Koin, with its guest repository resolved from
 * the calling scope by its type.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.usecases.moveguesttomenu.MoveGuestToMenuImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MoveGuestToMenuFactory : Function2<Scope, ParametersHolder, MoveGuestToMenuImpl> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        MoveGuestToMenuImpl(guestRepositoryImpl = scope.get())
}
