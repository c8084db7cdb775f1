/*
 * Creates an EditListUseCaseImpl for Koin with the GuestEventRepository resolved from the calling
 * scope.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.domain.repositories.GuestEventRepository
import net.wellavik.core.domain.guest.usecases.editlist.EditListUseCaseImpl
import org.koin.core.scope.Scope

object EditListUseCaseFactory : Function2<Scope, org.koin.core.parameter.a, EditListUseCaseImpl> {
    override fun invoke(
        scope: Scope,
        parameters: org.koin.core.parameter.a
    ): EditListUseCaseImpl {
        // If no GuestEventRepository resolves, Koin's get throws and no use case is built.
        return EditListUseCaseImpl(
            guestEventRepository = scope.get<GuestEventRepository>()
        )
    }
}
