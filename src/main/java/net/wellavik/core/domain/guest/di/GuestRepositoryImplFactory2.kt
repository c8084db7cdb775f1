/*
 * Builds a GuestRepositoryImpl for Koin, handing it the RemoteGuestDataSource resolved from the
 * requesting scope.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.data.datasources.remoteguest.RemoteGuestDataSource
import net.wellavik.core.domain.guest.data.repositories.GuestRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GuestRepositoryImplFactory2 : (Scope, ParametersHolder) -> GuestRepositoryImpl {
    /**
     * Parameters are unused and every call makes a new repository; a missing data source
     * definition makes resolution fail.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GuestRepositoryImpl =
        GuestRepositoryImpl(scope.get<RemoteGuestDataSource>())
}
