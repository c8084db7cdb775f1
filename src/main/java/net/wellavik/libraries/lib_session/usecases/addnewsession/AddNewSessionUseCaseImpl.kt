/*
 * Forwards each invocation straight to the repository's addNewSession, with no checks or
 * deduplication, so repeated calls repeat the repository call.
 */
package net.wellavik.libraries.lib_session.usecases.addnewsession

import net.wellavik.libraries.lib_session.domain.repositories.SessionRepository

internal class AddNewSessionUseCaseImpl(
    private val sessionRepository: SessionRepository
): AddNewSessionUseCase {

    override fun invoke() {
        sessionRepository.addNewSession()
    }
}
