/*
 * Pairs a header field name with its value for the headers interceptor.
 */
package com.bravatec.android.lib.http_client.client

data class HttpHeader(val httpField: String, val value: String)
