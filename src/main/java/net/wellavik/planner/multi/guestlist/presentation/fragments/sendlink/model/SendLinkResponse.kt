/*
 * Carries the tracking payload that SendLinkViewModel fetches by class; @Keep stops code shrinking
 * from removing it.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.sendlink.model

import androidx.annotation.Keep
import net.wellavik.core.core_domain_tracking.domain.entities.events.NativeDataTracking

@Keep
data class SendLinkResponse (
  val trackingInfo: NativeDataTracking
)
