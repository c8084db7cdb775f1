/*
 * Error type for filters failures, carrying the underlying throwable as its cause.
 */
package net.wellavik.core.core_domain_vendor.usecases.getdirectoryfilters

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class FiltersError : ErrorResponse() {
    class ThrowableFailure(override val cause: Throwable) : FiltersError()
}
