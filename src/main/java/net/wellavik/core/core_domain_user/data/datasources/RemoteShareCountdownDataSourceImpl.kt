/*
 * Fetches the share countdown from the core API through a ShareCountdownApi service built by
 * HttpClient. Each response is unwrapped from its PojoResponse envelope only when a connectivity
 * check passes, and NoInternet is thrown otherwise.
 */
package net.wellavik.core.core_domain_user.data.datasources

import com.bravatec.android.lib.base.classes.NoInternet
import com.bravatec.android.lib.base.classes.PojoResponse
import com.bravatec.android.lib.base.interfaces.Converter
import com.bravatec.android.lib.http_client.client.HttpClient
import net.wellavik.core.core_domain_user.data.entities.sharecountdown.RemoteShareCountdownEntity
import net.wellavik.core.core_domain_user.data.services.ShareCountdownApi

internal class RemoteShareCountdownDataSourceImpl(
    private val httpClient: HttpClient,
    private val coreApiUrl: Lazy<String>,
    private val isInternetAvailable: () -> Boolean
) : RemoteShareCountdownDataSource, Converter {

    override suspend fun getShareCountdown(): RemoteShareCountdownEntity =
        unwrapResponse(service.getShareCountdown())

    /** Returns the wrapped response, or throws [NoInternet] when no connection is available. */
    private fun <T> unwrapResponse(response: PojoResponse<T>): T {
        // isInternetAvailable is invoked on every unwrap, so connectivity is checked per call and
        // never cached.
        return if (isInternetAvailable()) {
            response.response
        } else {
            throw NoInternet()
        }
    }

    /**
     * Lazy, so the service is built, and coreApiUrl.value read, on the first request rather than
     * at construction.
     */
    private val service by lazy {
        httpClient.create(ShareCountdownApi::class.java, coreApiUrl.value)
    }
}
