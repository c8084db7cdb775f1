/*
 * Binds a SessionRepository, kept private, to the GetAppUpdateTimestampUseCase contract through
 * the constructor.
 */
package net.wellavik.libraries.lib_session.usecases.getappupdatetimestamp

import net.wellavik.libraries.lib_session.domain.repositories.SessionRepository

internal class GetAppUpdateTimestampUseCaseImpl(
    private val sessionRepository: SessionRepository
): GetAppUpdateTimestampUseCase
