/*
 * Receives a summary when a request finishes.
 */
package com.bravatec.android.lib.http_client.client

interface HttpClientListener {
    fun onRequestFinished(httpCallSummary: HttpCallSummary)
}
