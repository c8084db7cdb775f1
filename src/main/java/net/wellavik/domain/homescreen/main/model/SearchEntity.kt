/*
 * Describes a search entry with title, URL and tracking data, all nullable.
 */
package net.wellavik.domain.homescreen.main.model

import net.wellavik.domain.common.model.TrackingParamsEntity

data class SearchEntity(
    val title: String?,
    val url: String?,
    val trackingParams: TrackingParamsEntity?,
)
