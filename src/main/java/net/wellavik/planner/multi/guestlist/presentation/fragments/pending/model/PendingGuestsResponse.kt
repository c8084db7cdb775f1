/*
 * Payload for the pending guest list plus tracking data; both fields default to empty values, so
 * it can be built with no arguments.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.pending.model

import androidx.annotation.Keep
import net.wellavik.core.core_domain_tracking.domain.entities.events.NativeDataTracking
import net.wellavik.planner.multi.guestlist.presentation.commons.model.PendingGuest

@Keep
data class PendingGuestsResponse(
    val guests: List<PendingGuest> = listOf(),
    val trackingInfo: NativeDataTracking = NativeDataTracking()
)
