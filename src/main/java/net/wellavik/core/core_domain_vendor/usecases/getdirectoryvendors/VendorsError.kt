/*
 * A use-case error that carries a bad-request or not-found repository error as its cause.
 */
package net.wellavik.core.core_domain_vendor.usecases.getdirectoryvendors

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class VendorsError : ErrorResponse() {
    internal class VendorsCause(override val cause: Throwable) : VendorsError()
}
