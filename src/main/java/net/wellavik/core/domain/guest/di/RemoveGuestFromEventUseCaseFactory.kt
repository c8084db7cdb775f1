/*
 * Koin definition function that builds a RemoveGuestUseCase around the GuestEventRepository found
 * in the given scope.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.domain.repositories.GuestEventRepository
import net.wellavik.core.domain.guest.usecases.removeguestfromevent.RemoveGuestUseCase
import org.koin.core.scope.Scope

object RemoveGuestFromEventUseCaseFactory :
    Function2<Scope, org.koin.core.parameter.a, RemoveGuestUseCase> {
    override fun invoke(
        scope: Scope,
        parameters: org.koin.core.parameter.a
    ): RemoveGuestUseCase {
        // Creates a new use case per call; the repository reference is whatever instance the scope
        // currently supplies.
        return RemoveGuestUseCase(
            guestEventRepository = scope.get<GuestEventRepository>()
        )
    }
}
