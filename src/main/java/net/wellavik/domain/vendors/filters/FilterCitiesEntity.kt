/*
 * A Serializable record of one city filter result: town, region and geozone ids and names, plus a
 * result type.
 */
package net.wellavik.domain.vendors.filters

import java.io.Serializable

data class FilterCitiesEntity(
    val townId: String?,
    val townName: String?,
    val regionId: String?,
    val regionName: String?,
    val geozoneId: String?,
    val geozoneName: String?,
    val resultType: String?
): Serializable
