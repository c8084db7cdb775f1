/*
 * Sealed ErrorResponse subtype whose single case, ClientError, wraps the Throwable of a rejected
 * category request.
 */
package net.wellavik.core.core_domain_vendor.usecases.getdirectorycategories

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class GetDirectoryCategoriesError : ErrorResponse() {
    class ClientError(override val cause: Throwable) : GetDirectoryCategoriesError()
}
