/*
 * Bundles card data from the tools stats, vendor team and guest layer models; any card may be
 * null.
 */
package net.wellavik.domain.homescreen.main.model

import net.wellavik.domain.homescreen.guestlayer.GuestLayerEntity
import net.wellavik.domain.homescreen.toolsstats.ToolsStatsEntity
import net.wellavik.domain.homescreen.vendorteam.VendorTeamEntity

data class PreloadedCardsEntity(
    val toolsStats: ToolsStatsEntity?,
    val vendorsManager: VendorTeamEntity?,
    val guestLayer: GuestLayerEntity?,
)
