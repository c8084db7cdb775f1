/*
 * Tags each tracked event as Native or Web, with a timestamp that defaults to when the event was
 * constructed.
 */
package com.bravatec.android.lib.tracking.log

import java.util.Date

sealed class AnalyticsEvent(
    open val value: String,
    val timestamp: Date = Date()
) {
    class Native(override val value: String): AnalyticsEvent(value)
    class Web(override val value: String): AnalyticsEvent(value)
}
