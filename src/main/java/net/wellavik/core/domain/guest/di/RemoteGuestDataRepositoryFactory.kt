/*
 * Builds a GroupRepositoryImpl for Koin on top of the RemoteGuestDataSource resolved from the
 * given scope.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.data.datasources.remoteguest.RemoteGuestDataSource
import net.wellavik.core.domain.guest.data.repositories.GroupRepositoryImpl
import org.koin.core.scope.Scope

object RemoteGuestDataRepositoryFactory :
    Function2<Scope, org.koin.core.parameter.a, GroupRepositoryImpl> {
    override fun invoke(
        scope: Scope,
        parameters: org.koin.core.parameter.a
    ): GroupRepositoryImpl {
        // Each invoke creates a new repository around whatever RemoteGuestDataSource instance the
        // scope returns.
        return GroupRepositoryImpl(
            remoteGuestDataSource = scope.get<RemoteGuestDataSource>()
        )
    }
}
