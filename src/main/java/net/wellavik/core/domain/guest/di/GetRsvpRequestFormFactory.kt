/*
 * Supplies Koin with a RequestFormUseCaseImpl backed by the InvitationTemplateRepository resolved
 * from the requesting scope.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.domain.repositories.InvitationTemplateRepository
import net.wellavik.core.domain.guest.usecases.getrsvprequestform.RequestFormUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetRsvpRequestFormFactory : (Scope, ParametersHolder) -> RequestFormUseCaseImpl {
    /**
     * No parameters are read, and each invocation builds a new use case; a missing repository
     * definition makes resolution fail.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): RequestFormUseCaseImpl =
        RequestFormUseCaseImpl(scope.get<InvitationTemplateRepository>())
}
