/*
 * A use-case error that carries a not-found or bad-request repository error as its cause.
 */
package net.wellavik.core.core_domain_vendor.usecases.getdirectorysuggests

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class DirectorySuggestsError : ErrorResponse() {
    internal class DirectorySuggestsCause(override val cause: Throwable) : DirectorySuggestsError()
}
