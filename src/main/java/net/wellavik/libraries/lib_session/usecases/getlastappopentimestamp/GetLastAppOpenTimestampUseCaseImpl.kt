/*
 * Passes through the repository's last-open timestamp; the return type is inferred from the
 * repository as Long?, so callers must handle null.
 */
package net.wellavik.libraries.lib_session.usecases.getlastappopentimestamp

import net.wellavik.libraries.lib_session.domain.repositories.SessionRepository

internal class GetLastAppOpenTimestampUseCaseImpl(
    private val sessionRepository: SessionRepository
): GetLastAppOpenTimestampUseCase {

    override fun invoke() =
        sessionRepository.getLastAppOpenTimestamp()
}
