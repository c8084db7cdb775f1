/*
 * Builds a DeleteGuestUseCaseImpl on demand, injecting the GuestRepository that the given Koin
 * scope provides.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.domain.repositories.GuestRepository
import net.wellavik.core.domain.guest.usecases.deleteguest.DeleteGuestUseCaseImpl
import org.koin.core.scope.Scope

object DeleteGuestUseCaseFactory :
    Function2<Scope, org.koin.core.parameter.a, DeleteGuestUseCaseImpl> {
    override fun invoke(
        scope: Scope,
        parameters: org.koin.core.parameter.a
    ): DeleteGuestUseCaseImpl {
        // Every invoke returns a fresh instance holding whichever GuestRepository the scope
        // yields.
        return DeleteGuestUseCaseImpl(
            guestRepository = scope.get<GuestRepository>()
        )
    }
}
