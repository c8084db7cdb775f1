/*
 * Builds one-line error descriptions for native and web view failures; null arguments appear as
 * the text "null" because they pass through string templates.
 */
package com.bravatec.android.lib.tracking.utils

class DonutWorryTrackingFormatter() {

    companion object {
        /**
         * Used when no code is passed, e.g. formatWebViewErrorMessage(false, "X", "u") gives "...
         * URL: u, errorCode: -111, desc: null".
         */
        const val DEFAULT_ERROR_CODE = -111
    }

    fun formatNativeErrorMessage(
        hasInternet: Boolean,
        className: String?,
        description: String?
    ): String {
        return "Class: $className, has internet: $hasInternet, desc: $description"
    }

    fun formatWebViewErrorMessage(
        hasInternet: Boolean,
        className: String?,
        url: String?,
        errorCode: Int = DEFAULT_ERROR_CODE,
        description: String? = null
    ): String {
        return "Class: $className, has internet: $hasInternet, URL: $url, errorCode: $errorCode, desc: $description"
    }
}
