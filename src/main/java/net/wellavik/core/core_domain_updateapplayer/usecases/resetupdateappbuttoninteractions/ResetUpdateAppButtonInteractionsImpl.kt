/*
 * Asks the repository to reset the recorded update-alert button interactions when invoked, and
 * adds nothing beyond that one delegated call.
 */
package net.wellavik.core.core_domain_updateapplayer.usecases.resetupdateappbuttoninteractions

import net.wellavik.core.core_domain_updateapplayer.domain.repositories.UpdateAppLayerRepository

class ResetUpdateAppButtonInteractionsImpl(private val updateAppLayerRepository: UpdateAppLayerRepository) :
    ResetUpdateAppButtonInteractionsUseCase {
        override fun invoke() {
            updateAppLayerRepository.resetInteractions()
        }
    }
