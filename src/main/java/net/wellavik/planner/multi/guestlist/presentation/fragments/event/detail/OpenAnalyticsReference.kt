/*
 * Binds a receiver into a no-argument function that opens analytics on it; a receiver that is not
 * an EventDetailFragment fails on invoke.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail

import kotlin.jvm.internal.FunctionReferenceImpl

class OpenAnalyticsReference(receiver: Any?) :
    FunctionReferenceImpl(0, receiver, EventDetailFragment::class.java, "openAnalytics", "openAnalytics()V", 0),
    () -> Any? {
    override fun invoke(): Any? = (this.receiver as EventDetailFragment).openAnalytics()
}
