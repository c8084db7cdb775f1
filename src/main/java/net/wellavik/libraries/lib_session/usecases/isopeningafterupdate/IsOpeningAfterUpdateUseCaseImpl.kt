/*
 * Binds a SessionRepository, kept private, to the IsOpeningAfterUpdateUseCase contract through the
 * constructor.
 */
package net.wellavik.libraries.lib_session.usecases.isopeningafterupdate

import net.wellavik.libraries.lib_session.domain.repositories.SessionRepository

internal class IsOpeningAfterUpdateUseCaseImpl(
    private val sessionRepository: SessionRepository
): IsOpeningAfterUpdateUseCase
