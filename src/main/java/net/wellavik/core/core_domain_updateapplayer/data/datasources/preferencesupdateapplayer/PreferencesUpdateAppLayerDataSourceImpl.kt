/*
 * Keeps the update-app alert's click history in preferences and decides from it, plus a
 * recommended version, whether the layer should appear. Each click stores the current epoch millis
 * under its own key. Reset removes both keys, and a missing key reads back as 0, meaning never
 * clicked. hasToShowAppLayer combines the version comparison, whether any click is stored, and a
 * ten-day cooldown since the latest click. Calling either mark method therefore holds back later
 * showings until a reset or until the cooldown passes.
 */
package net.wellavik.core.core_domain_updateapplayer.data.datasources.preferencesupdateapplayer

import com.bravatec.android.lib.base.extensions.AppVersion
import com.bravatec.android.lib.base.extensions.compareVersionTo
import com.bravatec.android.lib.preferences.providers.PreferencesProvider

import net.wellavik.core.core_domain_updateapplayer.data.model.UpdateAppLayerConfig

import timber.log.Timber

/**
 * updateRecommendationAlertVersion is Lazy, so the recommended version is produced only when a
 * version check first reads it, not when this object is built. An empty value turns the layer off.
 */
class PreferencesUpdateAppLayerDataSourceImpl(
    private val preferencesProvider: PreferencesProvider,
    private val preferencesName: String,
    private val updateRecommendationAlertVersion: Lazy<String>,
    private val userHasClickedOnUpdateAppAlertKey: String,
    private val userHasClickedOnCloseAppAlertKey: String
) : PreferencesUpdateAppLayerDataSource {

    /**
     * Removing both timestamps makes hasClickedButtons false again, so the next check with a MINOR
     * comparison shows the layer at once, without waiting for the cooldown.
     */
    override fun resetUserInteractions() {
        resetUpdateClickedAlert()
        resetCloseClickedAlert()
    }

    override fun markUpdateClickedOnUpdateAppAlert() {
        // Stored as epoch millis; hasAchievedThreshold later measures from the later of the two
        // click times to now.
        val updatedDay = System.currentTimeMillis()
        preferencesProvider.putLong(preferencesName, userHasClickedOnUpdateAppAlertKey, updatedDay)
        Timber.tag("UpdateAppLayer").d("markUpdateClickedOnUpdateAppAlert: $updatedDay")
    }

    override fun markCloseClickedOnUpdateAppAlert() {
        // This uses a separate key from the update click, but both keys feed the same cooldown
        // through maxOf.
        val nowDay = System.currentTimeMillis()
        preferencesProvider.putLong(preferencesName, userHasClickedOnCloseAppAlertKey, nowDay)
        Timber.tag("UpdateAppLayer").d("markCloseClickedOnUpdateAppAlert: $nowDay")
    }

    /**
     * Decision order: no recommended version gives false; any comparison other than MINOR gives
     * false; MINOR with no stored click gives true; MINOR with a stored click gives true only once
     * the cooldown has passed. Branches that do not return inside the MINOR case fall through to
     * the final false.
     */
    override fun hasToShowAppLayer(currentVersion: String): Boolean {
        if (updateRecommendationAlertVersion.value.isNotEmpty()) {
            val versionResult = currentVersion.compareVersionTo(updateRecommendationAlertVersion.value)
            if (versionResult == AppVersion.MINOR) {
                return if (hasClickedButtons()) {
                    if (hasAchievedThreshold()) {
                        Timber.tag("UpdateAppLayer")
                            .d(
                                "Current version is minor (Current version: $currentVersion, " +
                                        "recommended: ${updateRecommendationAlertVersion}), has clicked buttons & has achieved threshold. Show Update App Layer"
                            )
                        true
                    } else {
                        Timber.tag("UpdateAppLayer")
                            .d(
                                "Current version is minor (Current version: $currentVersion, " +
                                        "recommended: ${updateRecommendationAlertVersion}), has clicked buttons & doesn't achieved threshold. Don't show Update App Layer"
                            )
                        false
                    }
                } else {
                    Timber.tag("UpdateAppLayer")
                        .d(
                            "Current version is minor (Current version: $currentVersion, " +
                                    "recommended: ${updateRecommendationAlertVersion}) & doesn't clicked buttons. Show Update App Layer"
                        )
                    true
                }
            } else {
                Timber.tag("UpdateAppLayer")
                    .d(
                        "Current version IS NOT minor (Current version: $currentVersion, " +
                                "recommended: ${updateRecommendationAlertVersion}). Don\'t show Update App Layer"
                    )
            }
        } else {
            Timber.tag("UpdateAppLayer")
                .d("updateRecommendationAlertVersion is empty. Don't show Update App Layer")
        }

        return false
    }

    /**
     * EQUALS and MAJOR count as being in the recommended version. An empty recommendation also
     * counts as in version, which matches hasToShowAppLayer returning false in that case.
     */
    override fun isAppInRecommendedVersion(currentVersion: String): Boolean =
        if (updateRecommendationAlertVersion.value.isNotEmpty()) {
            val versionResult = currentVersion.compareVersionTo(updateRecommendationAlertVersion.value)
            val isAppInRecommendedVersion =
                versionResult == AppVersion.EQUALS || versionResult == AppVersion.MAJOR

            Timber.tag("UpdateAppLayer")
                .d("isAppInRecommendedVersion: $isAppInRecommendedVersion (Current version: $currentVersion, versionResult: $versionResult).")
            isAppInRecommendedVersion
        } else {
            Timber.tag("UpdateAppLayer")
                .d("isAppInRecommendedVersion: true (Current version: $currentVersion & recommended is empty).")
            true
        }

    /**
     * The 0L default means no click is stored; hasClickedButtons and maxOf in hasAchievedThreshold
     * rely on it.
     */
    private fun getCloseClickedDate(): Long =
        preferencesProvider.getLong(preferencesName, userHasClickedOnCloseAppAlertKey, 0L)

    private fun getUpdateClickedDate(): Long =
        preferencesProvider.getLong(preferencesName, userHasClickedOnUpdateAppAlertKey, 0L)

    /**
     * The later click starts the cooldown. Example with the ten-day threshold: close at day 0,
     * update at day 3 and now at day 12 give a diff of 9 days, so the result is false. At day 13
     * the diff is 10 days, and >= makes it true.
     */
    private fun hasAchievedThreshold(): Boolean {
        val closeClickedDate = getCloseClickedDate()
        val updateClickedDate = getUpdateClickedDate()
        val lastClicked = maxOf(closeClickedDate, updateClickedDate)
        val now = System.currentTimeMillis()
        // If the device clock is set back before the stored click, diff is negative and the
        // threshold is not met.
        val diff = (now - lastClicked)
        val hasAchievedThreshold = diff >= UpdateAppLayerConfig.getThresholdMillis()

        Timber.tag("UpdateAppLayer")
            .d(
                "hasAchievedThreshold: $hasAchievedThreshold. CurrentTime: $now, " +
                        "closeClickedDate: $closeClickedDate, updateClickedDate: $updateClickedDate, " +
                        "lastClicked: $lastClicked, Diff: $diff vs ${UpdateAppLayerConfig.getThresholdMillis()}"
            )

        return hasAchievedThreshold
    }

    /**
     * One click on either button is enough to count as interacted and start the cooldown.
     */
    private fun hasClickedButtons(): Boolean = getCloseClickedDate() != 0L || getUpdateClickedDate() != 0L

    private fun resetCloseClickedAlert() {
        preferencesProvider.remove(preferencesName, userHasClickedOnCloseAppAlertKey)
        Timber.tag("UpdateAppLayer").d("resetUserHasClickedOnCloseAppAlert")
    }

    private fun resetUpdateClickedAlert() {
        preferencesProvider.remove(preferencesName, userHasClickedOnUpdateAppAlertKey)
        Timber.tag("UpdateAppLayer").d("resetUserHasClickedOnUpdateAppAlert")
    }
}
