/*
 * Builds a new UploadInvitationCoverUseCaseImpl on each call for Koin, resolving its invitation
 * repository from the calling scope by the parameter's declared type.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.usecases.uploadinvitationcover.UploadInvitationCoverUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UploadInvitationCoverFactory : Function2<Scope, ParametersHolder, UploadInvitationCoverUseCaseImpl> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        UploadInvitationCoverUseCaseImpl(invitationRepository = scope.get())
}
