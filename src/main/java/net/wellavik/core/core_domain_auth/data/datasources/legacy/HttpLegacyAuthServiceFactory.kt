/*
 * Supplies LegacyAuthService instances for the legacy endpoints; each getService call delegates to
 * the injected HttpClient with the configured API base URL.
 */
package net.wellavik.core.core_domain_auth.data.datasources.legacy

import com.bravatec.android.lib.http_client.client.HttpClient

internal class HttpLegacyAuthServiceFactory(
    private val httpClient: HttpClient,
    private val apiUrl: String
) : LegacyAuthServiceFactory {

    override fun getService(): LegacyAuthService {
        return httpClient.create(LegacyAuthService::class.java, apiUrl)
    }
}
