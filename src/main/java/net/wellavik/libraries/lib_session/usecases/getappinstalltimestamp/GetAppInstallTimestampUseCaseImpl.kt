/*
 * Returns the repository's app install timestamp unchanged; when the repository has none, null
 * passes straight through to the caller.
 */
package net.wellavik.libraries.lib_session.usecases.getappinstalltimestamp

import net.wellavik.libraries.lib_session.domain.repositories.SessionRepository

internal class GetAppInstallTimestampUseCaseImpl(
    private val sessionRepository: SessionRepository
): GetAppInstallTimestampUseCase {

    override fun invoke(): Long? =
        sessionRepository.getAppInstallTimestamp()
}
