/*
 * Adds headers to every outgoing request: first the fixed entries in the map, then each non-null
 * header the suppliers produce. The suppliers are evaluated anew for each request.
 */
package com.bravatec.android.lib.http_client.interceptors

import com.bravatec.android.lib.http_client.client.HttpHeader
import okhttp3.Interceptor
import okhttp3.Response

class CustomHeadersInterceptor (var headers: MutableMap<String, HttpHeader> = mutableMapOf()
    , var dynamicHeaders: List<() -> HttpHeader?> = listOf()
): Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        var requestBuilder = request.newBuilder()

        headers.forEach {
            // The map key itself is never sent. Because addHeader appends, a field name already on
            // the request keeps its old value next to the new one.
            requestBuilder.addHeader(it.value.httpField, it.value.value)
        }

        dynamicHeaders.mapNotNull { it.invoke() }
            .forEach {
                requestBuilder.addHeader(it.httpField, it.value)
            }

        request = requestBuilder.method(request.method, request.body).build()
        return chain.proceed(request)
    }

}
