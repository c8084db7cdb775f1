/*
 * Decides whether the update layer must be shown by passing the current version straight to the
 * repository and returning its answer unchanged.
 */
package net.wellavik.core.core_domain_updateapplayer.usecases.hastoshowapplayer

import net.wellavik.core.core_domain_updateapplayer.domain.repositories.UpdateAppLayerRepository

class HasToShowAppLayerImpl(private val updateAppLayerRepository: UpdateAppLayerRepository) : HasToShowAppLayerUseCase {
    override fun hasToShow(currentVersion: String): Boolean = updateAppLayerRepository.hasToShowAppLayer(currentVersion)
}
