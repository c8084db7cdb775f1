/*
 * Koin factory function creating an UnlinkRelatedGuestUseCaseImpl backed by the GuestRepository
 * from the supplied scope.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.domain.repositories.GuestRepository
import net.wellavik.core.domain.guest.usecases.unlinkrelatedguest.UnlinkRelatedGuestUseCaseImpl
import org.koin.core.scope.Scope

/**
 * A stateless object implementing Function2, so it can be handed to a Koin definition directly and
 * reused.
 */
object UnlinkRelatedGuestUseCaseFactory :
    Function2<Scope, org.koin.core.parameter.a, UnlinkRelatedGuestUseCaseImpl> {
    override fun invoke(
        scope: Scope,
        parameters: org.koin.core.parameter.a
    ): UnlinkRelatedGuestUseCaseImpl {
        return UnlinkRelatedGuestUseCaseImpl(
            guestRepository = scope.get<GuestRepository>()
        )
    }
}
