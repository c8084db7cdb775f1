/*
 * Checks whether the given version counts as recommended by leaving the whole decision to the
 * repository, with no checks or changes of its own.
 */
package net.wellavik.core.core_domain_updateapplayer.usecases.isappinrecommendedversion

import net.wellavik.core.core_domain_updateapplayer.domain.repositories.UpdateAppLayerRepository

class IsAppInRecommendedVersionImpl(private val updateAppLayerRepository: UpdateAppLayerRepository) : IsAppInRecommendedVersionUseCase {
    override fun isInRecommendedVersion(currentVersion: String): Boolean =
        updateAppLayerRepository.isInRecommendedVersion(currentVersion)
}
