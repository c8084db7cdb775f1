/*
 * Supplies Koin with a CreateWebsiteUseCaseImpl backed by the InvitationTemplateRepository that
 * the requesting scope resolves.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.domain.repositories.InvitationTemplateRepository
import net.wellavik.core.domain.guest.usecases.createwebsite.CreateWebsiteUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CreateWebsiteFactory : (Scope, ParametersHolder) -> CreateWebsiteUseCaseImpl {
    /**
     * The parameters holder is unused; every invocation creates a new use case, and a missing
     * repository definition makes resolution fail.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CreateWebsiteUseCaseImpl =
        CreateWebsiteUseCaseImpl(scope.get<InvitationTemplateRepository>())
}
