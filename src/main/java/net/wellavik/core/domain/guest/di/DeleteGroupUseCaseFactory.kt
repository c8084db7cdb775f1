/*
 * Koin factory function producing a DeleteGroupUseCaseImpl backed by the scope's GroupRepository.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.domain.repositories.GroupRepository
import net.wellavik.core.domain.guest.usecases.deletegroup.DeleteGroupUseCaseImpl
import org.koin.core.scope.Scope

object DeleteGroupUseCaseFactory :
    Function2<Scope, org.koin.core.parameter.a, DeleteGroupUseCaseImpl> {
    override fun invoke(
        scope: Scope,
        parameters: org.koin.core.parameter.a
    ): DeleteGroupUseCaseImpl {
        // The lookup happens at construction, so a missing GroupRepository definition fails here,
        // before any use case exists.
        return DeleteGroupUseCaseImpl(
            groupRepository = scope.get<GroupRepository>()
        )
    }
}
