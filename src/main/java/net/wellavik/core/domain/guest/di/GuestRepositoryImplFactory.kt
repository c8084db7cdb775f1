/*
 * Builds a GuestLayerRepositoryImpl for Koin on top of the RemoteGuestDataSource resolved from the
 * calling scope.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.data.datasources.remoteguest.RemoteGuestDataSource
import net.wellavik.core.domain.guest.data.repositories.GuestLayerRepositoryImpl
import org.koin.core.scope.Scope

object GuestRepositoryImplFactory :
    Function2<Scope, org.koin.core.parameter.a, GuestLayerRepositoryImpl> {
    override fun invoke(
        scope: Scope,
        parameters: org.koin.core.parameter.a
    ): GuestLayerRepositoryImpl {
        // The data source is the only argument, passed positionally, and is looked up again on
        // each invoke.
        return GuestLayerRepositoryImpl(
            scope.get<RemoteGuestDataSource>()
        )
    }
}
