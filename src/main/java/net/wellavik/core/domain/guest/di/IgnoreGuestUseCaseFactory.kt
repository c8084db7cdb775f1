/*
 * Koin definition function producing an IgnoreGuestUseCaseImpl with the GuestRepository taken from
 * the given scope.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.domain.repositories.GuestRepository
import net.wellavik.core.domain.guest.usecases.ignoreguest.IgnoreGuestUseCaseImpl
import org.koin.core.scope.Scope

object IgnoreGuestUseCaseFactory :
    Function2<Scope, org.koin.core.parameter.a, IgnoreGuestUseCaseImpl> {
    override fun invoke(
        scope: Scope,
        parameters: org.koin.core.parameter.a
    ): IgnoreGuestUseCaseImpl {
        // Creates a fresh use case per call; if the scope cannot supply a GuestRepository, Koin's
        // get throws.
        return IgnoreGuestUseCaseImpl(
            guestRepository = scope.get<GuestRepository>()
        )
    }
}
