/*
 * Binds a SessionRepository, kept private, to the IsOpeningAfterInstallUseCase contract through
 * the constructor.
 */
package net.wellavik.libraries.lib_session.usecases.isopeningafterinstall

import net.wellavik.libraries.lib_session.domain.repositories.SessionRepository

internal class IsOpeningAfterInstallUseCaseImpl(
    private val sessionRepository: SessionRepository
): IsOpeningAfterInstallUseCase
