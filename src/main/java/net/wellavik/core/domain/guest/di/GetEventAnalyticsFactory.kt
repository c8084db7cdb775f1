/*
 * Builds an EventAnalyticsUseCaseImpl for Koin, feeding it the GuestEventRepository resolved from
 * the requesting scope.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.domain.repositories.GuestEventRepository
import net.wellavik.core.domain.guest.usecases.geteventanalytics.EventAnalyticsUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetEventAnalyticsFactory : (Scope, ParametersHolder) -> EventAnalyticsUseCaseImpl {
    /**
     * Passed parameters are ignored and a new use case is constructed every call; resolution fails
     * if no GuestEventRepository is defined.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): EventAnalyticsUseCaseImpl =
        EventAnalyticsUseCaseImpl(scope.get<GuestEventRepository>())
}
