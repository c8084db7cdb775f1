/*
 * Builds a TrackingInfoUseCaseImpl for Koin, passing the GuestEventRepository resolved from the
 * scope supplied to invoke.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.domain.repositories.GuestEventRepository
import net.wellavik.core.domain.guest.usecases.geteventsettingformtrackinginfo.TrackingInfoUseCaseImpl
import org.koin.core.scope.Scope

object GetEventSettingFormTrackingInfoUseCaseFactory :
    Function2<Scope, org.koin.core.parameter.a, TrackingInfoUseCaseImpl> {
    override fun invoke(
        scope: Scope,
        parameters: org.koin.core.parameter.a
    ): TrackingInfoUseCaseImpl {
        // Resolution runs inside invoke, so the repository must be registered before this
        // definition is first requested.
        return TrackingInfoUseCaseImpl(
            guestEventRepository = scope.get<GuestEventRepository>()
        )
    }
}
