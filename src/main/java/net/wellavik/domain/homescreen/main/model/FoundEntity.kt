/*
 * Holds a found item's title, vendor and tracking parameters, all nullable.
 */
package net.wellavik.domain.homescreen.main.model

import net.wellavik.domain.common.model.TrackingParamsEntity

data class FoundEntity(
    val title: String?,
    val vendor: VendorInfoEntity?,
    val trackingParams: TrackingParamsEntity?
)
