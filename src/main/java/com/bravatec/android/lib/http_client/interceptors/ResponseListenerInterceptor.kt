/*
 * Notifies every registered listener with a summary of each response once the chain returns, then
 * passes the response on unchanged.
 */
package com.bravatec.android.lib.http_client.interceptors

import com.bravatec.android.lib.http_client.client.HttpClientListener
import com.bravatec.android.lib.http_client.client.toHttpCallSummary
import okhttp3.Interceptor
import okhttp3.Response

class ResponseListenerInterceptor(var httpClientListeners: MutableList<HttpClientListener> = mutableListOf()): Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        // Iterating over a copy lets a listener add or remove listeners while being notified.
        httpClientListeners.toList().forEach { it.onRequestFinished(response.toHttpCallSummary) }
        return response
    }
}
