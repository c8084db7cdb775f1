/*
 * Records the first-login timestamp at most once from here: it reads the stored value and calls
 * the setter only when that value is null, so later calls change nothing.
 */
package net.wellavik.libraries.lib_session.usecases.setfirstlogintimestamp

import net.wellavik.libraries.lib_session.domain.repositories.SessionRepository

internal class SetFirstLoginTimestampUseCaseImpl(
    private val sessionRepository: SessionRepository
) : SetFirstLoginTimestampUseCase {

    override fun invoke() {
        sessionRepository.apply {
            if (getFirstLoginTimestamp() == null) {
                setFirstLoginTimestamp()
            }
        }
    }
}
