/*
 * Koin factory function that creates a PendingGuestListUseCaseImpl backed by the GuestRepository
 * from the supplied scope.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.domain.repositories.GuestRepository
import net.wellavik.core.domain.guest.usecases.getpendingguestlist.PendingGuestListUseCaseImpl
import org.koin.core.scope.Scope

object GetPendingGuestListUseCaseFactory :
    Function2<Scope, org.koin.core.parameter.a, PendingGuestListUseCaseImpl> {
    override fun invoke(
        scope: Scope,
        parameters: org.koin.core.parameter.a
    ): PendingGuestListUseCaseImpl {
        // Each call constructs a new instance; Koin's get throws if no GuestRepository is
        // available in the scope.
        return PendingGuestListUseCaseImpl(
            guestRepository = scope.get<GuestRepository>()
        )
    }
}
