/*
 * Defines the error reported when a vendor search by name finds no match.
 */
package net.wellavik.core.core_domain_vendor.usecases.searchvendorbyname

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class SearchVendorByNameError: ErrorResponse() {
    data class NotFound(override val cause: Throwable? = null): SearchVendorByNameError()
}
