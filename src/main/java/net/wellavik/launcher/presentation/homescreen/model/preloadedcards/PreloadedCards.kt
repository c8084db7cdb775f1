/*
 * Groups three optional preloaded home-screen parts: tools stats and vendor team as domain
 * entities, and the guest layer as a presentation card.
 */
package net.wellavik.launcher.presentation.homescreen.model.preloadedcards

import net.wellavik.domain.homescreen.toolsstats.ToolsStatsEntity
import net.wellavik.domain.homescreen.vendorteam.VendorTeamEntity
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestlayer.model.GuestLayerCard

data class PreloadedCards(
    val toolsStats: ToolsStatsEntity?,
    val vendorsManager: VendorTeamEntity?,
    val guestLayer: GuestLayerCard?
)
