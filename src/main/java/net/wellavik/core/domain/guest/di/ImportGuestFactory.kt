/*
 * Creates an ImportGuestUseCaseImpl for Koin, injecting the GuestRepository that the current scope
 * resolves.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.domain.repositories.GuestRepository
import net.wellavik.core.domain.guest.usecases.importguest.ImportGuestUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ImportGuestFactory : (Scope, ParametersHolder) -> ImportGuestUseCaseImpl {
    /**
     * Passed parameters go unread, and each call yields a new instance; a missing GuestRepository
     * definition makes resolution fail.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ImportGuestUseCaseImpl =
        ImportGuestUseCaseImpl(scope.get<GuestRepository>())
}
