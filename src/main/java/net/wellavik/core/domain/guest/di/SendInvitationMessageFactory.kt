/*
 * Builds a new SendInvitationMessageUseCaseImpl on each call for Koin, resolving its invitation
 * repository from the calling scope by the parameter's declared type.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.usecases.sendinvitationmessage.SendInvitationMessageUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SendInvitationMessageFactory : Function2<Scope, ParametersHolder, SendInvitationMessageUseCaseImpl> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        SendInvitationMessageUseCaseImpl(invitationRepository = scope.get())
}
