package net.wellavik.libs.lib_flipper.manager

import net.wellavik.libs.lib_flipper.model.Experiment

/**
 * Manager for get the experiments, it works as an intermediary or an extra layer between the local datasource and the remote one
 */
interface FlipperManager {
    /**
     * From a given [experimentName], [versionName], [countryCode], [brand] and a [platformName], get information from cache or network if needed
     */
    suspend fun getExperiment(
        experimentName: String,
        versionName: String? = null,
        countryCode: String? = null,
        brand: String? = null,
        platformName: String? = null,
        forceRemote: Boolean = true
    ): Experiment?

    /**
     * From a given [experimentName], [versionName], [countryCode], [brand] and a [platformName], check if the variant is the control or not
     */
    suspend fun isControlVariant(
        experimentName: String,
        versionName: String? = null,
        countryCode: String? = null,
        brand: String? = null,
        platformName: String? = null,
    ): Boolean
}
