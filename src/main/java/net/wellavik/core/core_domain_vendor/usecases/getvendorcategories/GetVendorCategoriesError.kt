/*
 * Defines the single error case reported when vendor categories cannot be returned to callers.
 */
package net.wellavik.core.core_domain_vendor.usecases.getvendorcategories

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class GetVendorCategoriesError: ErrorResponse() {
    data class NotFound(override val cause: Throwable? = null): GetVendorCategoriesError()
}
