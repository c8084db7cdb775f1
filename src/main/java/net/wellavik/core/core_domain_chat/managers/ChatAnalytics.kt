/*
 * Declares how chat analytics events are recorded and cleared, and how the last event time is
 * read.
 */
package net.wellavik.core.core_domain_chat.managers

interface ChatAnalytics {

    fun trackEvent(category: String, action: String, label: Boolean, label1: String)

    fun trackNumericEvent(category: String, action: String, label: Int, label1: String)

    fun clearEvents()

    fun getLastEventTime(): Long
}
