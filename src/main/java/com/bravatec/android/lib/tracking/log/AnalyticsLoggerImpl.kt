package com.bravatec.android.lib.tracking.log

internal class AnalyticsLoggerImpl : AnalyticsLogger {
    // region Internal properties
    @get:JvmName("loggedEvents")
    private val log: List<AnalyticsEvent> by lazy { listOf() }
    // endregion

    // region AnalyticsLogger
    override fun add(event: AnalyticsEvent) {
        // Events are not stored.
    }

    /**
     * Always returns the same empty list, since add stores nothing.
     */
    override fun getLog(): List<AnalyticsEvent> {
        return log
    }
    // endregion
}
