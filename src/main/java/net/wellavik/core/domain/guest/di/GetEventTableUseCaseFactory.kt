/*
 * Koin definition function creating a GetEventTableInteractor wired to the scope's
 * GuestEventRepository.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.domain.repositories.GuestEventRepository
import net.wellavik.core.domain.guest.usecases.geteventtable.GetEventTableInteractor
import org.koin.core.scope.Scope

object GetEventTableUseCaseFactory : Function2<Scope, org.koin.core.parameter.a, GetEventTableInteractor> {
    override fun invoke(
        scope: Scope,
        parameters: org.koin.core.parameter.a
    ): GetEventTableInteractor {
        // Each invoke yields a new interactor; a missing GuestEventRepository definition makes
        // Koin's get throw instead.
        return GetEventTableInteractor(
            guestEventRepository = scope.get<GuestEventRepository>()
        )
    }
}
