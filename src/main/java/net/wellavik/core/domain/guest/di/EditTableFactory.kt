/*
 * Creates an EditTableUseCaseImpl for Koin, injecting the GuestEventRepository looked up in the
 * current scope.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.domain.repositories.GuestEventRepository
import net.wellavik.core.domain.guest.usecases.edittable.EditTableUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class EditTableFactory : (Scope, ParametersHolder) -> EditTableUseCaseImpl {
    /**
     * Parameters are not read, and each invocation yields a new object; a missing repository
     * definition makes resolution fail.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): EditTableUseCaseImpl =
        EditTableUseCaseImpl(scope.get<GuestEventRepository>())
}
