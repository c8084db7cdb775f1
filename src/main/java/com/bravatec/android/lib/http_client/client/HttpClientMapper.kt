/*
 * Turns an OkHttp Response into an HttpCallSummary, copying method, URL, form fields, status, body
 * text and headers.
 */
package com.bravatec.android.lib.http_client.client

import okhttp3.FormBody
import okhttp3.Response

val Response.toHttpCallSummary: HttpCallSummary
    get() {
        val requestMethod = request.method
        val url = request.url.toString()
        val formParams = mutableListOf<FormParam>()
        val requestBody = request.body
        // Only form-encoded bodies are read; any other body leaves formParams empty.
        if (requestBody is FormBody) {
            for (i in 0 until requestBody.size) {
                formParams.add(FormParam(requestBody.name(i), requestBody.value(i)))
            }
        }
        // Exact match: a value of "TRUE" or a missing header gives false.
        val isDeprecated = headers["deprecation"] == "true"
        val responseBody = try {
            // peekBody copies the whole body without consuming it, so the caller can still read
            // it; any failure yields an empty string.
            peekBody(Long.MAX_VALUE).string()
        } catch (e: Throwable) {
            ""
        }
        // message is never set here and keeps its empty default.
        return HttpCallSummary(
            isNativeCall = true,
            isSuccessful = isSuccessful,
            isRedirect = isRedirect,
            isDeprecated = isDeprecated,
            requestMethod = requestMethod,
            url = url,
            formParams = formParams,
            responseCode = code,
            responseBody = responseBody
        ).apply {
            // Headers are added pair by pair into the case-insensitive map, so a repeated name
            // such as two Set-Cookie lines keeps only the last value.
            headers.putAll(this@toHttpCallSummary.headers)
        }
    }
