/*
 * Builds a new RemoteGuestRepository on each call for Koin, with its remote data source resolved
 * from the calling scope by its type.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.data.repositories.RemoteGuestRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GuestRepositoryFactory : Function2<Scope, ParametersHolder, RemoteGuestRepository> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        RemoteGuestRepository(remoteDataSource = scope.get())
}
