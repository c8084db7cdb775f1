/*
 * Vendor team card model built from network data; the mapper sets counts to 0 and button texts to
 * empty strings when they are absent.
 */
package net.wellavik.domain.homescreen.vendorteam

import net.wellavik.core.core_domain_tracking.domain.entities.events.GoogleAnalyticsEvent

data class VendorTeamEntity(
    val title: String?,
    val bookedVendorCount: Int,
    val totalVendorCount: Int,
    val ctlButtonTitle: String,
    val ctlButtonUrl: String,
    val items: List<VendorTeamItemEntity>,
    val contest: ContestVendorsEntity?,
    val cardShowTracking: GoogleAnalyticsEvent?
)
