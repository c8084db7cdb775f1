/*
 * Records that the update alert's close button was pressed; each invocation makes exactly one call
 * to the repository's close marker.
 */
package net.wellavik.core.core_domain_updateapplayer.usecases.markcloseclickedonupdateappalert

import net.wellavik.core.core_domain_updateapplayer.domain.repositories.UpdateAppLayerRepository

class MarkCloseClickedOnUpdateAppAlertImpl(private val updateAppLayerRepository: UpdateAppLayerRepository) :
    MarkCloseClickedOnUpdateAppAlert {
        override fun invoke() {
            updateAppLayerRepository.markCloseClicked()
        }
    }
