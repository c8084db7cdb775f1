/*
 * Koin definition function that creates an AddListInteractor wired to the GuestEventRepository
 * found in the given scope.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.domain.repositories.GuestEventRepository
import net.wellavik.core.domain.guest.usecases.addlist.AddListInteractor
import org.koin.core.scope.Scope

object AddListUseCaseFactory : Function2<Scope, org.koin.core.parameter.a, AddListInteractor> {
    override fun invoke(
        scope: Scope,
        parameters: org.koin.core.parameter.a
    ): AddListInteractor {
        // The repository must be registered before this definition is first resolved.
        return AddListInteractor(
            guestEventRepository = scope.get<GuestEventRepository>()
        )
    }
}
