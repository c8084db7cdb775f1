/*
 * Sealed ErrorResponse subtype whose ClientError case wraps the Throwable of a rejected city
 * request.
 */
package net.wellavik.core.core_domain_vendor.usecases.getdirectorycities

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class GetDirectoryCitiesError : ErrorResponse() {
    class ClientError(override val cause: Throwable) : GetDirectoryCitiesError()
}
