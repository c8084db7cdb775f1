/*
 * Sealed ErrorResponse subtype whose only case, ClientError, wraps the Throwable behind a rejected
 * request.
 */
package net.wellavik.core.core_domain_vendor.usecases.addvendortofavorites

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class AddVendorToFavoritesError : ErrorResponse() {
    class ClientError(override val cause: Throwable) : AddVendorToFavoritesError()
}
