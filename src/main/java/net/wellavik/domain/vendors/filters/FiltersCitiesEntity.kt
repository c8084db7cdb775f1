/*
 * Holds the list of city filter results plus tracking info kept as raw JSON.
 */
package net.wellavik.domain.vendors.filters

import com.google.gson.JsonElement

data class FiltersCitiesEntity(
    val filters: List<FilterCitiesEntity>?,
    val trackingInfo: JsonElement?
)
