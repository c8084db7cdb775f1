/*
 * Builds a MoveGuestToGroupUseCaseImpl for Koin, injecting the GuestRepository that the calling
 * scope resolves.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.domain.repositories.GuestRepository
import net.wellavik.core.domain.guest.usecases.moveguesttogroup.MoveGuestToGroupUseCaseImpl
import org.koin.core.scope.Scope

object MoveGuestToGroupUseCaseFactory :
    Function2<Scope, org.koin.core.parameter.a, MoveGuestToGroupUseCaseImpl> {
    override fun invoke(
        scope: Scope,
        parameters: org.koin.core.parameter.a
    ): MoveGuestToGroupUseCaseImpl {
        // The repository is resolved inside invoke, so it must be registered before this
        // definition is first requested.
        return MoveGuestToGroupUseCaseImpl(
            guestRepository = scope.get<GuestRepository>()
        )
    }
}
