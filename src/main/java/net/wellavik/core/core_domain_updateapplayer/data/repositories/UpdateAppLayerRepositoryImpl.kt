/*
 * Exposes the update-app layer data source under the repository interface, forwarding each call
 * unchanged with no caching or extra logic. Click marking, reset and the version checks therefore
 * keep the data source's rules, including the ten-day cooldown and the handling of an empty
 * recommended version.
 */
package net.wellavik.core.core_domain_updateapplayer.data.repositories

import net.wellavik.core.core_domain_updateapplayer.data.datasources.preferencesupdateapplayer.PreferencesUpdateAppLayerDataSource
import net.wellavik.core.core_domain_updateapplayer.domain.repositories.UpdateAppLayerRepository

internal class UpdateAppLayerRepositoryImpl(
    private val preferenceUpdateAppLayerDS: PreferencesUpdateAppLayerDataSource
) : UpdateAppLayerRepository {
    override fun resetInteractions() = preferenceUpdateAppLayerDS.resetUserInteractions()
    override fun markUpdateClicked() = preferenceUpdateAppLayerDS.markUpdateClickedOnUpdateAppAlert()
    override fun markCloseClicked() = preferenceUpdateAppLayerDS.markCloseClickedOnUpdateAppAlert()
    override fun hasToShowAppLayer(currentVersion: String): Boolean =
        preferenceUpdateAppLayerDS.hasToShowAppLayer(currentVersion)

    override fun isInRecommendedVersion(currentVersion: String): Boolean =
        preferenceUpdateAppLayerDS.isAppInRecommendedVersion(currentVersion)
}
