/*
 * Defines NotAdded, the failure AddVendorUseCaseImpl reports when the repository answers with
 * BadRequest.
 */
package net.wellavik.core.core_domain_vendor.usecases.addvendor

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class AddVendorError : ErrorResponse() {
    data class NotAdded(override val cause: Throwable? = null) : AddVendorError()
}
