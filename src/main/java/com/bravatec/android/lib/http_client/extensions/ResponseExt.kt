/*
 * Returns the Retrofit response unchanged unless its deprecation header equals "true", in which
 * case it throws Deprecated. Header names match case-insensitively.
 */
package com.bravatec.android.lib.http_client.extensions

import com.bravatec.android.lib.http_client.exceptions.Deprecated
import retrofit2.Response

@Throws(Deprecated::class)
fun <T> Response<T>.checkDeprecatedEndpoint() : Response<T> {
    return if(this@checkDeprecatedEndpoint.headers()["deprecation"]!="true") {
        this@checkDeprecatedEndpoint
    } else {
        throw Deprecated()
    }
}
