/*
 * Produces an EditGuestStatusUseCaseImpl for Koin, resolving its GuestEventRepository from the
 * scope given to invoke.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.domain.repositories.GuestEventRepository
import net.wellavik.core.domain.guest.usecases.editgueststatusforevent.EditGuestStatusUseCaseImpl
import org.koin.core.scope.Scope

/**
 * Holds no state, so this single object can build any number of use case instances.
 */
object EditGuestStatusForEventUseCaseFactory : Function2<Scope, org.koin.core.parameter.a, EditGuestStatusUseCaseImpl> {
    override fun invoke(
        scope: Scope,
        parameters: org.koin.core.parameter.a
    ): EditGuestStatusUseCaseImpl {
        return EditGuestStatusUseCaseImpl(
            guestEventRepository = scope.get<GuestEventRepository>()
        )
    }
}
