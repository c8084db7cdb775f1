/*
 * Domain model for the community card's link button, with optional tracking parameters.
 */
package net.wellavik.domain.homescreen.community

import net.wellavik.domain.common.model.TrackingParamsEntity

data class CommunityButtonEntity(
    val title: String?,
    val url: String?,
    val trackingParams: TrackingParamsEntity?
)
