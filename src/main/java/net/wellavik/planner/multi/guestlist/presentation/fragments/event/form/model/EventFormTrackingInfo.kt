/*
 * Wraps a NativeDataTracking record so that event form tracking data travels as a single kept
 * type.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.model

import androidx.annotation.Keep
import net.wellavik.core.core_domain_tracking.domain.entities.events.NativeDataTracking

@Keep
data class EventFormTrackingInfo(
    val trackingInfo: NativeDataTracking
)
