/*
 * Decides alert visibility from values kept in preferences under a prefix plus the alert type.
 * There is one key family each for the delay, the last click and the last close click. Click times
 * are stored in epoch seconds and also cached in memory maps that last only as long as this
 * instance. canShow reads the delay first and picks a rule based on its value.
 */
package net.wellavik.planner.ui.views.alert

import com.bravatec.android.lib.preferences.providers.PreferencesProvider
import java.util.concurrent.TimeUnit

internal class PreferenceAlertDisplayTracker(
    private val preferencesProvider: PreferencesProvider,
    private val appearanceDelayPrefixKey: String,
    private val appearanceClickedPrefixKey: String,
    private val appearanceCloseClickedPrefixKey: String
) : AlertDisplayTracker {

    /**
     * Keyed by type; these maps are read only when the stored delay is zero or less.
     */
    private val clickedTimes: MutableMap<String, Long> = LinkedHashMap()
    private val closeClickedTimes: MutableMap<String, Long> = LinkedHashMap()

    override fun recordAppearanceDelay(type: String, delay: Long?) {
        // A null delay writes nothing, leaving any earlier value in place.
        delay?.let {
            preferencesProvider.putLong(
                key = appearanceDelayPrefixKey + type,
                value = it
            )
        }
    }

    override fun recordClick(type: String) {
        val now = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
        preferencesProvider.putLong(
            key = appearanceClickedPrefixKey + type,
            value = now
        )
        clickedTimes[type] = now
    }

    override fun recordCloseClick(type: String) {
        val now = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
        preferencesProvider.putLong(
            key = appearanceCloseClickedPrefixKey + type,
            value = now
        )
        closeClickedTimes[type] = now
    }

    override fun canShow(type: String): Boolean {
        val delayKey = appearanceDelayPrefixKey + type
        val hasDelay = preferencesProvider.contains(key = delayKey)
        if (hasDelay) {
            val delaySeconds = preferencesProvider.getLong(
                key = delayKey
            )
            return if (delaySeconds > 0) {
                val now = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
                val timeSinceLastAppearance = now - delaySeconds
                val cooldownSeconds = getCooldownSeconds(type)
                timeSinceLastAppearance > cooldownSeconds
            } else {
                // A zero or negative delay blocks the type once any click or close click has been
                // recorded in this instance, however long ago.
                !(clickedTimes.containsKey(type) || closeClickedTimes.containsKey(type))
            }
        }
        // A type with no stored delay is always allowed.
        return true
    }

    // Latest stored click or close-click time for the type, in seconds.
    fun getCooldownSeconds(type: String): Long {
        val clickedKey = appearanceClickedPrefixKey + type
        val closeClickedKey = appearanceCloseClickedPrefixKey + type

        // A missing key counts as 0, so the result is 0 when neither time is stored; a click at
        // 1000 and a close at 1200 give 1200.
        return maxOf(
            if (preferencesProvider.contains(key = clickedKey)) {
                preferencesProvider.getLong(
                    key = clickedKey
                )
            } else {
                0L
            },
            if (preferencesProvider.contains(key = closeClickedKey)) {
                preferencesProvider.getLong(
                    key = closeClickedKey
                )
            } else {
                0L
            }
        )
    }
}
