/*
 * Reads the first-login timestamp from the repository unchanged; a null here is the condition
 * SetFirstLoginTimestampUseCaseImpl checks before writing one.
 */
package net.wellavik.libraries.lib_session.usecases.getfirstlogintimestamp

import net.wellavik.libraries.lib_session.domain.repositories.SessionRepository

internal class GetFirstLoginTimestampUseCaseImpl(
    private val sessionRepository: SessionRepository
): GetFirstLoginTimestampUseCase {

    override operator fun invoke(): Long? =
        sessionRepository.getFirstLoginTimestamp()
}
