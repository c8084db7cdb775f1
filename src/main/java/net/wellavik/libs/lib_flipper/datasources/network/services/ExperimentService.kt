/*
 * Retrofit definition of the single experiment fetch call.
 */
package net.wellavik.libs.lib_flipper.datasources.network.services

import net.wellavik.libs.lib_flipper.datasources.network.model.AnalyticsIdentifier
import net.wellavik.libs.lib_flipper.datasources.network.model.RemoteExperiment

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

internal interface ExperimentService {

    /**
     * fetchExperiment POSTs the analytics id as the body to a path built from both ids, which
     * Retrofit URL-encodes by default, and suspends until the RemoteExperiment is parsed.
     */
    @POST("experiments/{experimentId}/{bucketingId}")
    suspend fun fetchExperiment(
        @Path("experimentId") experimentId: String,
        @Path("bucketingId") bucketingId: String,
        @Body analyticsId: AnalyticsIdentifier,
    ): RemoteExperiment
}
