/*
 * Creates a LinkRelatedGuestUseCaseImpl for Koin, passing it the GuestRepository resolved from the
 * scope given to invoke.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.domain.repositories.GuestRepository
import net.wellavik.core.domain.guest.usecases.linkrelatedguest.LinkRelatedGuestUseCaseImpl
import org.koin.core.scope.Scope

/**
 * Holds no state, so this single object can build any number of use case instances.
 */
object LinkRelatedGuestUseCaseFactory :
    Function2<Scope, org.koin.core.parameter.a, LinkRelatedGuestUseCaseImpl> {
    override fun invoke(
        scope: Scope,
        parameters: org.koin.core.parameter.a
    ): LinkRelatedGuestUseCaseImpl {
        return LinkRelatedGuestUseCaseImpl(
            guestRepository = scope.get<GuestRepository>()
        )
    }
}
