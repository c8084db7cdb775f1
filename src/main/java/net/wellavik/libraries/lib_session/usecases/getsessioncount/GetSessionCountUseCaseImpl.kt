/*
 * Returns the repository's session count directly and keeps no copy of its own, so each call reads
 * the repository again.
 */
package net.wellavik.libraries.lib_session.usecases.getsessioncount

import net.wellavik.libraries.lib_session.domain.repositories.SessionRepository

internal class GetSessionCountUseCaseImpl(
    private val sessionRepository: SessionRepository
): GetSessionCountUseCase {

    override operator fun invoke(): Long =
        sessionRepository.getSessionCount()
}
