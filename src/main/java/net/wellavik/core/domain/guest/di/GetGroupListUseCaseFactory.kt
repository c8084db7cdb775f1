/*
 * Builds a GetGroupListInteractor for Koin with the GroupRepository resolved from the given scope.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.domain.repositories.GroupRepository
import net.wellavik.core.domain.guest.usecases.getgrouplist.GetGroupListInteractor
import org.koin.core.scope.Scope

object GetGroupListUseCaseFactory :
    Function2<Scope, org.koin.core.parameter.a, GetGroupListInteractor> {

    override fun invoke(
        scope: Scope,
        parameters: org.koin.core.parameter.a
    ): GetGroupListInteractor {
        // The dependency is fetched at construction time, so the interactor receives only the
        // repository, never the scope.
        return GetGroupListInteractor(
            groupRepository = scope.get<GroupRepository>()
        )
    }
}
