/*
 * Describes one finished HTTP exchange, as handed to listeners and returned by head().
 */
package com.bravatec.android.lib.http_client.client

import java.util.TreeMap

data class HttpCallSummary(
    val isNativeCall: Boolean = true,
    val isSuccessful: Boolean = false,
    val isRedirect: Boolean = false,
    val isDeprecated: Boolean = false,
    val requestMethod: String = "",
    val url: String = "",
    val formParams: List<FormParam> = emptyList(),
    val responseCode: Int = 0,
    val responseBody: String = "",
    val message: String = ""
) {
    /**
     * Declared outside the constructor, headers are left out of equals, hashCode and copy, and key
     * lookups ignore case.
     */
    val headers = TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER)
}
