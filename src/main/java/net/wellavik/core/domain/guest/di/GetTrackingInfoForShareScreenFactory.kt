/*
 * Koin factory lambda that builds a TrackingInfoUseCaseImpl around the GuestEventRepository
 * resolved from the scope asking for it.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.domain.repositories.GuestEventRepository
import net.wellavik.core.domain.guest.usecases.gettrackinginfoforsharescreen.TrackingInfoUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetTrackingInfoForShareScreenFactory : (Scope, ParametersHolder) -> TrackingInfoUseCaseImpl {
    /**
     * Ignores the parameters holder and constructs a new instance on each call; resolution fails
     * if the scope has no GuestEventRepository.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): TrackingInfoUseCaseImpl =
        TrackingInfoUseCaseImpl(scope.get<GuestEventRepository>())
}
