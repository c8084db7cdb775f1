/*
 * Builds an AddGuestEmailImpl for Koin from the InvitationTemplateRepository found in the
 * requesting scope.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.domain.repositories.InvitationTemplateRepository
import net.wellavik.core.domain.guest.usecases.addguestemail.AddGuestEmailImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AddGuestEmailFactory : (Scope, ParametersHolder) -> AddGuestEmailImpl {
    /**
     * Parameters are ignored, and each call constructs a new instance; resolution fails if the
     * scope has no InvitationTemplateRepository definition.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AddGuestEmailImpl =
        AddGuestEmailImpl(scope.get<InvitationTemplateRepository>())
}
