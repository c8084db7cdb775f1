/*
 * Produces a SaveGuestUseCase for Koin, injecting the GuestRepository resolved from the scope
 * passed to invoke.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.domain.repositories.GuestRepository
import net.wellavik.core.domain.guest.usecases.saveguest.SaveGuestUseCase
import org.koin.core.scope.Scope

object SaveGuestUseCaseFactory : Function2<Scope, org.koin.core.parameter.a, SaveGuestUseCase> {
    override fun invoke(
        scope: Scope,
        parameters: org.koin.core.parameter.a
    ): SaveGuestUseCase {
        // Each invoke builds a fresh use case; a missing GuestRepository makes Koin's get throw.
        return SaveGuestUseCase(
            guestRepository = scope.get<GuestRepository>()
        )
    }
}
