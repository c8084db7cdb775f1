/*
 * Koin factory function that builds a GetAllGuestsUseCaseImpl around the GuestRepository found in
 * the given scope.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.domain.repositories.GuestRepository
import net.wellavik.core.domain.guest.usecases.getallguests.GetAllGuestsUseCaseImpl
import org.koin.core.scope.Scope

object GetAllGuestsUseCaseFactory : Function2<Scope, org.koin.core.parameter.a, GetAllGuestsUseCaseImpl> {
    override fun invoke(
        scope: Scope,
        parameters: org.koin.core.parameter.a
    ): GetAllGuestsUseCaseImpl {
        // Each call creates a new use case around whatever repository the scope returns.
        return GetAllGuestsUseCaseImpl(
            guestRepository = scope.get<GuestRepository>()
        )
    }
}
