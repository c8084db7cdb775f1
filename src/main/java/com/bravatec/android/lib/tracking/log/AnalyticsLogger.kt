package com.bravatec.android.lib.tracking.log

/**
 * Logger for the events that are being tracked.
 */
interface AnalyticsLogger {
    /**
     * Whether added events show up in getLog depends on the implementation.
     */
    fun add(event: AnalyticsEvent)
    fun getLog(): List<AnalyticsEvent>
}
