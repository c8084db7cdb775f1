/*
 * Supplies Koin with a SendInvitationUseCaseImpl backed by the InvitationRepository resolved from
 * the scope requesting it.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.domain.repositories.InvitationRepository
import net.wellavik.core.domain.guest.usecases.sendinvitation.SendInvitationUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SendInvitationFactory : (Scope, ParametersHolder) -> SendInvitationUseCaseImpl {
    /**
     * Parameters are not read and every call constructs a new instance; a missing
     * InvitationRepository definition makes resolution fail.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SendInvitationUseCaseImpl =
        SendInvitationUseCaseImpl(scope.get<InvitationRepository>())
}
