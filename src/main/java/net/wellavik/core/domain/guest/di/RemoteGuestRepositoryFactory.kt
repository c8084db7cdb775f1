/*
 * Creates a RemoteGuestRepository2 for Koin, wiring in the RemoteGuestDataSource resolved from the
 * calling scope.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.data.datasources.remoteguest.RemoteGuestDataSource
import net.wellavik.core.domain.guest.data.repositories.RemoteGuestRepository2
import org.koin.core.scope.Scope

object RemoteGuestRepositoryFactory : Function2<Scope, org.koin.core.parameter.a, RemoteGuestRepository2> {
    override fun invoke(
        scope: Scope,
        parameters: org.koin.core.parameter.a
    ): RemoteGuestRepository2 {
        // Koin's get throws if no RemoteGuestDataSource is resolvable, so this definition depends
        // on that one being registered.
        return RemoteGuestRepository2(
            remoteGuestDataSource = scope.get<RemoteGuestDataSource>()
        )
    }
}
