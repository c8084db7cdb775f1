package net.wellavik.libs.lib_flipper.datasources.network

import net.wellavik.libs.lib_flipper.datasources.network.model.RemoteExperiment

/**
 * Callers get null when there is no bucketing id, when no experiment comes back, and on any
 * failure. Only the tracking callbacks tell these cases apart.
 */
internal interface RemoteFlipperDataSource {
    /**
     * Get an experiment from session, or fallback to null by error.
     * @param experimentId Flipper id for experiment to retrieve.
     * @param failureFormat Analytics tracking format, in case of failure, for bucketing id and experiment id, e.g. "Get Remote experiment failed. %s - %s".
     * @param nullFormat Analytics tracking format, in case of null bucketing id or null experiment, for "null" and experiment id, e.g. "Get Remote experiment failed. %s - %s".
     * @param trackingKey Tracking boid key: "[trackingKey]_ok" is tracked on success, and the key describes the error event on failure.
     * @param nullKey Tracking boid key to handle null bucketing id or null experiment.
     */
    suspend fun getExperimentFromSession(
        experimentId: String,
        failureFormat: String?,
        nullFormat: String?,
        trackingKey: String?,
        nullKey: String?,
    ): RemoteExperiment?
}
