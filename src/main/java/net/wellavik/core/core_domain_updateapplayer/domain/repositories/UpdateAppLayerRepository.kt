/*
 * Declares the operations that record update-alert clicks and decide, from a version string,
 * whether the update layer appears.
 */
package net.wellavik.core.core_domain_updateapplayer.domain.repositories

interface UpdateAppLayerRepository {
    fun resetInteractions()
    fun markUpdateClicked()
    fun isInRecommendedVersion(currentVersion: String): Boolean
    fun hasToShowAppLayer(currentVersion: String): Boolean
    fun markCloseClicked()
}
