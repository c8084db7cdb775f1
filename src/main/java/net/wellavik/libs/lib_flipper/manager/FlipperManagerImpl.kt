/*
 * Resolves an experiment by checking the local store first, then asking the remote data source and
 * caching what it returns. A non-expired local record is mapped straight to the model. Otherwise
 * the remote call runs, with a 4000 ms limit when forceRemote is true and no limit otherwise. A
 * remote result is saved locally with the current time before being returned. isControlVariant
 * builds on getExperiment and treats a missing experiment as the control.
 */
package net.wellavik.libs.lib_flipper.manager

import kotlinx.coroutines.withTimeoutOrNull
import net.wellavik.libs.lib_flipper.datasources.local.LocalFlipperDataSource
import net.wellavik.libs.lib_flipper.datasources.local.model.LocalExperiment
import net.wellavik.libs.lib_flipper.datasources.network.RemoteFlipperDataSource
import net.wellavik.libs.lib_flipper.datasources.network.model.RemoteExperiment
import net.wellavik.libs.lib_flipper.model.Experiment
import timber.log.Timber

private const val TAG = "Flipper"
/**
 * Milliseconds; applied only on the forceRemote branch.
 */
private const val REMOTE_EXPERIMENT_TIMEOUT = 4000L

/**
 * Default implementation of the [FlipperManager]
 */
internal class FlipperManagerImpl(
    private val remoteFlipperDS: RemoteFlipperDataSource,
    private val localFlipperDS: LocalFlipperDataSource
) : FlipperManager {

    /**
     * Remote is reached only when the local lookup returns null; both branches pass the same
     * arguments and differ only in the timeout. A null remote result skips saving and returns
     * null.
     */
    override suspend fun getExperiment(
        experimentName: String,
        versionName: String?,
        countryCode: String?,
        brand: String?,
        platformName: String?,
        forceRemote: Boolean
    ): Experiment? = localFlipperDS.getNonExpiredExperiment(experimentName)
        ?.let { localToModel(it) }
        ?: (if (forceRemote) {
            // Remote request bounded by a timeout
            withTimeoutOrNull(timeMillis = REMOTE_EXPERIMENT_TIMEOUT) {
                // After 4000 ms withTimeoutOrNull yields null, so nothing is saved and null is
                // returned; no local fallback is tried.
                remoteFlipperDS.getExperimentFromSession(
                    experimentName,
                    versionName,
                    countryCode,
                    brand,
                    platformName
                )
            }
        } else {
            // No time limit on this path, so the caller waits as long as the remote source takes.
            remoteFlipperDS.getExperimentFromSession(
                experimentName,
                versionName,
                countryCode,
                brand,
                platformName
            )
        })?.let {
            Timber.tag(TAG).d("Experiment $experimentName obtained from remote: $it. Saving to local")
            // Saved before returning, so a later call can be answered from the local store instead
            // of the network.
            localFlipperDS.saveExperiment(remoteToLocal(it))
            remoteToModel(it)
        }

    /**
     * forceRemote is not passed, so the default true applies and the 4000 ms limit is used. If no
     * experiment is found or the remote call times out, the result is true, meaning the control.
     */
    override suspend fun isControlVariant(
        experimentName: String,
        versionName: String?,
        countryCode: String?,
        brand: String?,
        platformName: String?,
    ): Boolean = getExperiment(
        experimentName = experimentName,
        versionName = versionName,
        countryCode = countryCode,
        brand = brand,
        platformName = platformName
    )?.isControlVariant() ?: true

    /**
     * Arguments are positional, so their order must match the Experiment constructor's parameter
     * order.
     */
    private fun localToModel(localExperiment: LocalExperiment): Experiment = Experiment(
        localExperiment.bucketingId,
        localExperiment.bucketingIdType,
        localExperiment.createdAt,
        localExperiment.experimentId,
        localExperiment.updatedAt,
        localExperiment.variantId,
        localExperiment.variantName
    )

    private fun remoteToModel(remoteExperiment: RemoteExperiment): Experiment = Experiment(
        remoteExperiment.bucketingId,
        remoteExperiment.bucketingIdType,
        remoteExperiment.createdAt,
        remoteExperiment.experimentId,
        remoteExperiment.updatedAt,
        remoteExperiment.variantId,
        remoteExperiment.variantName
    )

    private fun remoteToLocal(remoteExperiment: RemoteExperiment): LocalExperiment = LocalExperiment(
        remoteExperiment.bucketingId,
        remoteExperiment.bucketingIdType,
        remoteExperiment.createdAt,
        remoteExperiment.experimentId,
        remoteExperiment.updatedAt,
        remoteExperiment.variantId,
        remoteExperiment.variantName,
        System.currentTimeMillis() // Save the timestamp when the user get the experiment
    )
}
