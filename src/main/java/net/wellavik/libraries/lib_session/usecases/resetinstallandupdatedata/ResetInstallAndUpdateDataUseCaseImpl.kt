/*
 * Binds a SessionRepository, kept private, to the ResetInstallAndUpdateDataUseCase contract
 * through its constructor parameter.
 */
package net.wellavik.libraries.lib_session.usecases.resetinstallandupdatedata

import net.wellavik.libraries.lib_session.domain.repositories.SessionRepository

internal class ResetInstallAndUpdateDataUseCaseImpl(
    private val sessionRepository: SessionRepository
): ResetInstallAndUpdateDataUseCase
