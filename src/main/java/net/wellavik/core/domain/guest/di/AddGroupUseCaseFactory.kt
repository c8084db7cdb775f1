/*
 * Builds a GetGroupImpl for Koin, taking its GroupRepository from the scope passed to invoke.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.domain.repositories.GroupRepository
import net.wellavik.core.domain.guest.usecases.addgroup.GetGroupImpl
import org.koin.core.scope.Scope

object AddGroupUseCaseFactory : Function2<Scope, org.koin.core.parameter.a, GetGroupImpl> {
    override fun invoke(
        scope: Scope,
        parameters: org.koin.core.parameter.a
    ): GetGroupImpl {
        // Creates a new instance on each call; Koin's get throws if no GroupRepository definition
        // is reachable.
        return GetGroupImpl(
            groupRepository = scope.get<GroupRepository>()
        )
    }
}
