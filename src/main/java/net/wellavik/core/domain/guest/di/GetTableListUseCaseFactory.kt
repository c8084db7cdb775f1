/*
 * Creates a TableListUseCaseImpl for Koin, injecting the GuestEventRepository resolved from the
 * scope passed to invoke.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.domain.repositories.GuestEventRepository
import net.wellavik.core.domain.guest.usecases.gettablelist.TableListUseCaseImpl
import org.koin.core.scope.Scope

object GetTableListUseCaseFactory : Function2<Scope, org.koin.core.parameter.a, TableListUseCaseImpl> {
    override fun invoke(
        scope: Scope,
        parameters: org.koin.core.parameter.a
    ): TableListUseCaseImpl {
        // The named argument keeps the repository bound to guestEventRepository even if
        // constructor parameters are reordered.
        return TableListUseCaseImpl(
            guestEventRepository = scope.get<GuestEventRepository>()
        )
    }
}
