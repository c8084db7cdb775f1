package com.bravatec.android.lib.android.extensions

import android.net.Uri

import java.net.URL

/**
 * Comparison method for compare the current [URL] with the [uri] parameter
 */
fun URL.isEqual(uri: Uri, checkQuery: Boolean = true) =
    if (checkQuery) {
        // Each part must match exactly; port, user info and fragment are never compared.
        protocol == uri.scheme && host == uri.host && path == uri.encodedPath && query == uri.encodedQuery
    } else {
        protocol == uri.scheme && host == uri.host && path == uri.encodedPath
    }
