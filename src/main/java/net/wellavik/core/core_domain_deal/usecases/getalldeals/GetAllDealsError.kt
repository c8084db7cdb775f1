/*
 * Error results of the all-deals use case; NotFound optionally carries the underlying cause.
 */
package net.wellavik.core.core_domain_deal.usecases.getalldeals

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class GetAllDealsError : ErrorResponse() {
    internal data class NotFound(override val cause: Throwable? = null) : GetAllDealsError()
}
