/*
 * Produces an EventDetailUseCaseImpl for Koin, giving it the GuestEventRepository that the calling
 * scope resolves.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.domain.repositories.GuestEventRepository
import net.wellavik.core.domain.guest.usecases.getevent.EventDetailUseCaseImpl
import org.koin.core.scope.Scope

/**
 * A stateless object implementing Function2, so it can be passed straight to a Koin definition.
 */
object GetEventUseCaseFactory : Function2<Scope, org.koin.core.parameter.a, EventDetailUseCaseImpl> {
    override fun invoke(
        scope: Scope,
        parameters: org.koin.core.parameter.a
    ): EventDetailUseCaseImpl {
        return EventDetailUseCaseImpl(
            guestEventRepository = scope.get<GuestEventRepository>()
        )
    }
}
