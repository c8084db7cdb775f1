/*
 * Koin definition function producing a GetInvitationInfoUseCaseImpl around the
 * InvitationRepository available in the calling scope.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.domain.repositories.InvitationRepository
import net.wellavik.core.domain.guest.usecases.getinvitationinfo.GetInvitationInfoUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetInvitationInfoFactory : (Scope, ParametersHolder) -> GetInvitationInfoUseCaseImpl {
    /**
     * The parameters holder goes unused; every call creates a fresh instance, and a missing
     * InvitationRepository definition makes resolution fail.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetInvitationInfoUseCaseImpl =
        GetInvitationInfoUseCaseImpl(scope.get<InvitationRepository>())
}
