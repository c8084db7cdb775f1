/*
 * Koin definition function that builds an AddTableUseCaseImpl around the GuestEventRepository
 * resolved from the calling scope.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.domain.repositories.GuestEventRepository
import net.wellavik.core.domain.guest.usecases.addtabletoevent.AddTableUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AddTableToEventFactory : (Scope, ParametersHolder) -> AddTableUseCaseImpl {
    /**
     * Parameters go unused, and a fresh use case is built per call; a missing repository
     * definition makes resolution fail.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AddTableUseCaseImpl =
        AddTableUseCaseImpl(scope.get<GuestEventRepository>())
}
