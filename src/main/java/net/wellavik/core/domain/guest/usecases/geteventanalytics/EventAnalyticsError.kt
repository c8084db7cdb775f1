/*
 * Error type for analytics lookups, wrapping the repository's NotFound error as its cause.
 */
package net.wellavik.core.domain.guest.usecases.geteventanalytics

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class EventAnalyticsError : ErrorResponse() {
    class EventAnalyticsNotFound(override val cause: Throwable) : EventAnalyticsError()
}
