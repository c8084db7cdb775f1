/*
 * Koin factory lambda producing a DeleteTableUseCaseImpl wired to the scope's
 * GuestEventRepository.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.domain.repositories.GuestEventRepository
import net.wellavik.core.domain.guest.usecases.deletetable.DeleteTableUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DeleteTableFactory : (Scope, ParametersHolder) -> DeleteTableUseCaseImpl {
    /**
     * Ignores any passed parameters and builds a new instance per call; resolution fails if the
     * scope lacks a GuestEventRepository.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeleteTableUseCaseImpl =
        DeleteTableUseCaseImpl(scope.get<GuestEventRepository>())
}
