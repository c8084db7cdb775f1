/*
 * Holds the update-app layer's cooldown: ten days, which is 864,000,000 milliseconds.
 */
package net.wellavik.core.core_domain_updateapplayer.data.model

import java.util.concurrent.TimeUnit

internal object UpdateAppLayerConfig {
    private val thresholdMillis: Long = TimeUnit.DAYS.toMillis(10)

    fun getThresholdMillis(): Long = thresholdMillis
}
