/*
 * Sealed ErrorResponse hierarchy of two subclasses, each overriding cause with its Throwable, so
 * when-matching over them is exhaustive.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.model

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class AnalyticsFailure : ErrorResponse() {
    class ThrowableFailure(override val cause: Throwable) : AnalyticsFailure()
    class WrappedFailure(override val cause: Throwable) : AnalyticsFailure()
}
