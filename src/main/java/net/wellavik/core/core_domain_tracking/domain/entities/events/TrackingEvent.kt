package net.wellavik.core.core_domain_tracking.domain.entities.events

import java.io.Serializable

/**
 * Every implementation's state must be Serializable, since the interface extends it.
 */
interface TrackingEvent : Serializable {
    /** JavaScript code that reports this event. **/
    val javascript: String
}
