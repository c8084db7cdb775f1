/*
 * Binds a SessionRepository, kept private, to the GetAppInstallVersionUseCase contract through the
 * constructor.
 */
package net.wellavik.libraries.lib_session.usecases.getappinstallversion

import net.wellavik.libraries.lib_session.domain.repositories.SessionRepository

internal class GetAppInstallVersionUseCaseImpl(
    private val sessionRepository: SessionRepository
): GetAppInstallVersionUseCase
