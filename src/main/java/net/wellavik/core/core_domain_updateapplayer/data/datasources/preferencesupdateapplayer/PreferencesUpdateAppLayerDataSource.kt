/*
 * Declares the update-app layer's operations for recording or clearing button clicks and judging a
 * current version against the recommended one.
 */
package net.wellavik.core.core_domain_updateapplayer.data.datasources.preferencesupdateapplayer

interface PreferencesUpdateAppLayerDataSource {
    fun resetUserInteractions()
    fun markUpdateClickedOnUpdateAppAlert()
    fun markCloseClickedOnUpdateAppAlert()
    fun hasToShowAppLayer(currentVersion: String): Boolean
    fun isAppInRecommendedVersion(currentVersion: String): Boolean
}
