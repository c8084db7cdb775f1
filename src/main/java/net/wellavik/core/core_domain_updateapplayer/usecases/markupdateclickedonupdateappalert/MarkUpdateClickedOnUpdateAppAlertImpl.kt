/*
 * Records that the update alert's update button was pressed; each invocation makes exactly one
 * call to the repository's update marker.
 */
package net.wellavik.core.core_domain_updateapplayer.usecases.markupdateclickedonupdateappalert

import net.wellavik.core.core_domain_updateapplayer.domain.repositories.UpdateAppLayerRepository

class MarkUpdateClickedOnUpdateAppAlertImpl(private val updateAppLayerRepository: UpdateAppLayerRepository) :
    MarkUpdateClickedOnUpdateAppAlert {
        override fun invoke() {
            updateAppLayerRepository.markUpdateClicked()
        }
    }
