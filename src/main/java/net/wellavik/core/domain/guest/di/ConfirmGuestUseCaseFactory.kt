/*
 * Creates a ConfirmGuestUseCaseImpl for Koin, passing it the GuestRepository resolved from the
 * calling scope.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.domain.repositories.GuestRepository
import net.wellavik.core.domain.guest.usecases.confirmguest.ConfirmGuestUseCaseImpl
import org.koin.core.scope.Scope

/**
 * A stateless object implementing Function2, so it can be handed to a Koin definition directly.
 */
object ConfirmGuestUseCaseFactory :
    Function2<Scope, org.koin.core.parameter.a, ConfirmGuestUseCaseImpl> {
    override fun invoke(
        scope: Scope,
        parameters: org.koin.core.parameter.a
    ): ConfirmGuestUseCaseImpl {
        return ConfirmGuestUseCaseImpl(
            guestRepository = scope.get<GuestRepository>()
        )
    }
}
