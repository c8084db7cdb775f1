/*
 * A use-case error that carries a bad-request repository error as its cause.
 */
package net.wellavik.core.core_domain_vendor.usecases.getdirectoryvendorbyname

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class VendorByNameError : ErrorResponse() {
    internal class VendorByNameCause(override val cause: Throwable) : VendorByNameError()
}
