/*
 * Koin definition function that builds a SaveInvitationTemplateUseCaseImpl, wiring in the
 * InvitationTemplateRepository resolved from the calling scope.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.domain.repositories.InvitationTemplateRepository
import net.wellavik.core.domain.guest.usecases.saveinvitationtemplate.SaveInvitationTemplateUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SaveInvitationTemplateFactory : (Scope, ParametersHolder) -> SaveInvitationTemplateUseCaseImpl {
    /**
     * The parameters holder is ignored and a new use case is constructed per invocation;
     * resolution fails if no InvitationTemplateRepository is defined.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SaveInvitationTemplateUseCaseImpl =
        SaveInvitationTemplateUseCaseImpl(scope.get<InvitationTemplateRepository>())
}
