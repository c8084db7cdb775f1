/*
 * Carries three preloaded cards, each nullable, so any may be absent.
 */
package net.wellavik.data.network.models.homescreen

data class PreloadedCardsData(
  val toolsStats: ToolsStatsResponse?,
  val vendorsManager: VendorResponse?,
  val guestLayerCard: GuestLayerData?,
)
