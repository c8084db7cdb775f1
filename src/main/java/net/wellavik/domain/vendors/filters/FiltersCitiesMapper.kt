/*
 * Maps a FiltersCitiesData response into a FiltersCitiesEntity. Each result is copied field by
 * field into a FilterCitiesEntity, in response order, and the tracking info is passed through
 * unchanged.
 */
package net.wellavik.domain.vendors.filters

import net.wellavik.data.network.models.vendors.FiltersCitiesData
import net.wellavik.domain.utils.EntityMapper

class FiltersCitiesMapper: EntityMapper<FiltersCitiesData, FiltersCitiesEntity>() {

    override fun mapFrom(from: FiltersCitiesData): FiltersCitiesEntity {
        val filtersCitiesEntityList = mutableListOf<FilterCitiesEntity>()

        // When results is null, the loop is skipped and the entity gets an empty list rather than
        // null.
        from.response.results?.forEach {
            filtersCitiesEntityList.add(FilterCitiesEntity(
                it.townId,
                it.townName,
                it.regionId,
                it.regionName,
                it.geozoneId,
                it.geozoneName,
                it.resultType
            ))
        }
        return FiltersCitiesEntity(filtersCitiesEntityList, from.response.trackingInfo)
    }
}
