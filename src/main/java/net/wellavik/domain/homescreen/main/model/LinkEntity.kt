/*
 * Pairs a link title and URL with tracking parameters, all nullable.
 */
package net.wellavik.domain.homescreen.main.model

import net.wellavik.domain.common.model.TrackingParamsEntity

data class LinkEntity(
    val title: String?,
    val url: String?,
    val trackingParams: TrackingParamsEntity?
)
