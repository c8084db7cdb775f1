package com.bravatec.android.lib.http_client.extensions

import com.bravatec.android.lib.http_client.exceptions.Deprecated
import retrofit2.b0

/**
 * Returns the receiver unchanged unless "deprecation" equals "true"; an absent value passes.
 */
@Throws(Deprecated::class)
fun <T> b0<T>.checkDeprecatedEndpoint() : b0<T> {
    return if(this@checkDeprecatedEndpoint.e().e("deprecation")!="true") {
        this@checkDeprecatedEndpoint
    } else {
        throw Deprecated()
    }
}
