/*
 * Contract for a client that builds Retrofit services, makes raw GET and HEAD calls, and holds
 * header, debug and listener settings.
 */
package com.bravatec.android.lib.http_client.client

import okhttp3.Response
import java.io.IOException

interface HttpClient {
    var isDebugMode: Boolean
    var dynamicHeaders: List<() -> HttpHeader?>
    val httpClientListeners: MutableList<HttpClientListener>
    fun setHeader(header: HttpHeader)
    fun <T> create(service: Class<T>, baseUrl: String): T
    @Throws(IOException::class)
    suspend fun get(url: String): Response
    suspend fun head(url: String): HttpCallSummary
}
