/*
 * Fetches one experiment for the current session's bucketing id and reports every outcome through
 * the injected callbacks. getExperimentFromSession reads the session provider and calls a service
 * built from the factory and base URL. It routes to reportNullBucketingId when there is no id or
 * no experiment, and to reportFailure when anything throws. Each reporter logs under the "Flipper"
 * tag and tracks only what a non-null format or key allows.
 */
package net.wellavik.libs.lib_flipper.datasources.network

import java.io.Serializable
import java.net.ConnectException
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException
import net.wellavik.libs.lib_flipper.datasources.network.client.ServiceFactory
import net.wellavik.libs.lib_flipper.datasources.network.model.AnalyticsIdentifier
import net.wellavik.libs.lib_flipper.datasources.network.model.ExperimentEvent
import net.wellavik.libs.lib_flipper.datasources.network.model.RemoteExperiment
import net.wellavik.libs.lib_flipper.datasources.network.services.ExperimentService
import retrofit2.HttpException
import timber.log.Timber

internal class RemoteFlipperDataSourceImpl(
    private val httpClient: ServiceFactory,
    private val baseUrl: String,
    private val sessionBucketingIdProvider: () -> String?,
    private val userBucketingIdProvider: () -> String?,
    private val trackInAnalytics: (tag: String) -> Unit,
    private val trackInNativeError: (ExperimentEvent) -> Unit,
    private val trackInNativeOk: (tag: String, additionalBoids: Map<String, Serializable>) -> Unit,
) : RemoteFlipperDataSource {
    /**
     * Fetch and tracking failures never propagate: every Throwable except cancellation of the fetch
     * is reported and swallowed. A
     * null session bucketing id skips the network call.
     */
    override suspend fun getExperimentFromSession(
        experimentId: String,
        failureFormat: String?,
        nullFormat: String?,
        trackingKey: String?,
        nullKey: String?,
    ): RemoteExperiment? {
        // The provider is read once per call, so the request, the log and any failure report all
        // use the same id.
        val bucketingId = sessionBucketingIdProvider()
        var result: RemoteExperiment? = null
        if (bucketingId != null) {
            try {
                Timber.tag("Flipper").d("Request experiment from remote: Bucketing id: $bucketingId (session type). Experiment id: $experimentId")
                // result is set before any tracking runs, so if a later tracking callback throws,
                // the fetched experiment is still returned after the failure is reported.
                result = createService().fetchExperiment(
                    experimentId,
                    bucketingId,
                    AnalyticsIdentifier(bucketingId),
                )
                // Success is tracked as soon as the fetch returns, even when it returns null; a
                // null trackingKey gives the tag "null_ok".
                trackInNativeOk("${trackingKey}_ok", mapOf())
                // A missing experiment is reported like a missing bucketing id
                if (result == null) {
                    reportNullBucketingId(experimentId, nullFormat, nullKey)
                }
            } catch (e: Throwable) {
                // Cancellation is rethrown so the caller's coroutine stops; every other Throwable,
                // including one from the tracking calls above, goes to reportFailure.
                if (e is CancellationException) throw e
                reportFailure(e, experimentId, bucketingId, failureFormat, trackingKey)
            }
        } else {
            try {
                // A throw here is reported with a null bucketing id, which String.format prints as
                // "null" in the failure text.
                reportNullBucketingId(experimentId, nullFormat, nullKey)
            } catch (e: Throwable) {
                reportFailure(e, experimentId, bucketingId, failureFormat, trackingKey)
            }
        }
        return result
    }

    private fun createService(): ExperimentService {
        // Called on every fetch; this class keeps no service instance between calls.
        return httpClient.create(ExperimentService::class.java, baseUrl)
    }

    private fun reportFailure(
        e: Throwable,
        experimentId: String,
        bucketingId: String?,
        failureFormat: String?,
        trackingKey: String?,
    ) {
        if (failureFormat != null) {
            // With failureFormat "failed. %s - %s", bucketing id "b1" and experiment "e1", the
            // tracked text is "failed. b1 - e1".
            trackInAnalytics(String.format(failureFormat, bucketingId, experimentId))
        }
        // The exception type picks the reason: Http, Timeout, Connect or Unknown. Only the HTTP
        // case also carries the status code and error body. Without a trackingKey no native event
        // is built, leaving only the analytics text and the log.
        val errorEvent = when (e) {
            is HttpException -> {
                Timber.tag("Flipper").d("Experiment fails (session type): HttpException: $e, Response: ${e.response()}")
                if (trackingKey != null) {
                    ExperimentEvent.ErrorEvent(
                        key = trackingKey,
                        details = e.localizedMessage,
                        reason = "Http",
                        code = e.code(),
                        extra = e.response()?.errorBody()?.string(),
                        tag = bucketingId,
                    )
                } else {
                    null
                }
            }

            is SocketTimeoutException -> {
                Timber.tag("Flipper").d("Experiment fails (session type): SocketTimeoutException: ${e.localizedMessage}.")
                if (trackingKey != null) {
                    ExperimentEvent.ErrorEvent(
                        key = trackingKey,
                        details = e.localizedMessage,
                        reason = "Timeout",
                        tag = bucketingId,
                    )
                } else {
                    null
                }
            }

            is ConnectException -> {
                Timber.tag("Flipper").d("Experiment fails (session type): ConnectException: ${e.localizedMessage}.")
                if (trackingKey != null) {
                    ExperimentEvent.ErrorEvent(
                        key = trackingKey,
                        details = e.localizedMessage,
                        reason = "Connect",
                        tag = bucketingId,
                    )
                } else {
                    null
                }
            }

            else -> {
                Timber.tag("Flipper").d("Experiment fails (session type): $e")
                if (trackingKey != null) {
                    ExperimentEvent.ErrorEvent(
                        key = trackingKey,
                        details = e.localizedMessage,
                        reason = "Unknown",
                        tag = bucketingId,
                    )
                } else {
                    null
                }
            }
        }
        // Sent only when a trackingKey produced an event.
        errorEvent?.let { trackInNativeError(it) }
    }

    private fun reportNullBucketingId(
        experimentId: String,
        nullFormat: String?,
        nullKey: String?,
    ) {
        Timber.tag("Flipper").d("Request experiment from remote (session type): Bucketing id is null, so we avoid call to Flipper. Experiment id: $experimentId")
        // The literal "null" fills the first placeholder, so "failed. %s - %s" with experiment
        // "e1" becomes "failed. null - e1".
        nullFormat?.let { trackInAnalytics(String.format(it, "null", experimentId)) }
        nullKey?.let {
            // This case goes through the error callback but as an OkEvent keyed by nullKey; with
            // no nullKey nothing is sent natively.
            trackInNativeError(ExperimentEvent.OkEvent(it))
        }
    }
}
