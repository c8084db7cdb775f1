/*
 * Koin definition function that instantiates an EditGroupUseCaseImpl with the GroupRepository from
 * the supplied scope.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.domain.repositories.GroupRepository
import net.wellavik.core.domain.guest.usecases.editgroup.EditGroupUseCaseImpl
import org.koin.core.scope.Scope

object EditGroupUseCaseFactory :
    Function2<Scope, org.koin.core.parameter.a, EditGroupUseCaseImpl> {
    override fun invoke(
        scope: Scope,
        parameters: org.koin.core.parameter.a
    ): EditGroupUseCaseImpl {
        // The named argument binds the resolved repository to groupRepository regardless of
        // constructor parameter order.
        return EditGroupUseCaseImpl(
            groupRepository = scope.get<GroupRepository>()
        )
    }
}
