/*
 * Country-list failure kind that keeps the repository's bad-request or not-found error as its
 * cause.
 */
package net.wellavik.core.core_domain_locations.usecases.getcountrylist

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class GetCountryListError : ErrorResponse() {
    class CauseError(override val cause: Throwable) : GetCountryListError()
}
