/*
 * Groups the whole home payload; the layers, tracking info and menu are nullable.
 */
package net.wellavik.data.network.models.homescreen

import com.google.gson.JsonElement

data class MainResponse(
    val sections: List<String>,
    val userData: UserDataData,
    val mainInfo: MainInfoData,
    val dealsLayer: MainDealsData?,
    val trackingInfo: JsonElement?,
    val cards: List<PreloadedCardsData>,
    val whatsNewLayer: WhatsNewLayerData?,
    val vendorLayer: VendorLayerData?,
    val menu: MenuData?
)
