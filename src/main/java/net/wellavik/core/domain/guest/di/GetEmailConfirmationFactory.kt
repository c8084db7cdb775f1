/*
 * Builds a new EmailConfirmationUseCaseImpl on each call for Koin, resolving its invitation
 * template repository from the calling scope by the parameter's declared type.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.usecases.getemailconfirmation.EmailConfirmationUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetEmailConfirmationFactory : Function2<Scope, ParametersHolder, EmailConfirmationUseCaseImpl> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        EmailConfirmationUseCaseImpl(invitationTemplateRepository = scope.get())
}
