/*
 * Builds a SearchGuestUseCaseImpl for Koin with the GuestRepository that the calling scope
 * resolves.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.domain.repositories.GuestRepository
import net.wellavik.core.domain.guest.usecases.searchguest.SearchGuestUseCaseImpl
import org.koin.core.scope.Scope

object SearchGuestUseCaseFactory :
    Function2<Scope, org.koin.core.parameter.a, SearchGuestUseCaseImpl> {

    override fun invoke(
        scope: Scope,
        parameters: org.koin.core.parameter.a
    ): SearchGuestUseCaseImpl {
        // The dependency is fetched at construction, so the use case receives the repository, not
        // the scope.
        return SearchGuestUseCaseImpl(
            guestRepository = scope.get<GuestRepository>()
        )
    }
}
