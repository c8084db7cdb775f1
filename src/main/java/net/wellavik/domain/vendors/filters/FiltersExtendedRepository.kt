/*
 * Builds the query map for extended vendor filters and loads them. buildQuery merges the sector,
 * group, broad search and city ids into a copy of the extra parameters. execute then pulls five
 * known keys out of that map as separate service arguments and sends the rest as a general map.
 * The call is subscribed on the io scheduler, and the response is mapped with
 * FiltersExtendedMapper.
 */
package net.wellavik.domain.vendors.filters

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import net.wellavik.data.network.service.vendors.FiltersExtendedService
import net.wellavik.data.network.models.vendors.ProvidersCity

class FiltersExtendedRepository(
    private val filtersExtendedService: FiltersExtendedService,
    private val mapper: FiltersExtendedMapper
) {
    /**
     * Order matters because execute passes these by index as the first five service arguments;
     * reordering would shift values between parameters.
     */
    private val extendedFilterKeys = arrayOf("faqs", "availability", "popularPriceRange", "capacityRange", "diversity")

    fun execute(
        query: Map<String, String>
    ): Single<FiltersExtendedEntity> {
        // Copying keeps the caller's map unchanged. After the five removals, the copy holds only
        // the keys not passed as separate arguments.
        val map = HashMap<String, String>(query)

        // Each remove returns null when its key is absent. For example, a query without faqs sends
        // null as the first argument.
        return filtersExtendedService.fetchExtendedFilters(
            map.remove(extendedFilterKeys[0]),
            map.remove(extendedFilterKeys[1]),
            map.remove(extendedFilterKeys[2]),
            map.remove(extendedFilterKeys[3]),
            map.remove(extendedFilterKeys[4]),
            map
        )
            .subscribeOn(Schedulers.io())
            .map(mapper::mapFrom)
    }

    fun buildQuery(
        extra: Map<String, String>,
        sectorId: String?,
        groupId: String?,
        isBroadSearchApplied: String?,
        city: ProvidersCity?
    ): Map<String, String> {
        // Works on a copy, so the caller's extra map is never modified, and any matching key in it
        // is overwritten by the values below.
        val newExtraQuery = HashMap(extra)

        if (!sectorId.isNullOrEmpty()) {
            newExtraQuery.put("id_sector", sectorId)
        }

        if (!groupId.isNullOrEmpty()) {
            newExtraQuery.put("id_grupo", groupId)
        }

        // Only null skips this key. Unlike the sector and group ids, an empty string is still put.
        if (isBroadSearchApplied != null) {
            newExtraQuery.put("isBroadSearch", isBroadSearchApplied)
        }

        city?.let {
            val townId = it.townId
            if (!townId.isNullOrEmpty()) {
                newExtraQuery.put("id_poblacion", townId)
            }

            val regionId = it.regionId
            if (!regionId.isNullOrEmpty()) {
                // For example, regionId r_12 is stored under id_region, while 28 is stored under
                // id_provincia.
                val regionKey = if (regionId.startsWith("r_")) "id_region" else "id_provincia"
                newExtraQuery.put(regionKey, regionId)
            }

            val geoPreferencesId = it.geoPreferencesId
            if (!geoPreferencesId.isNullOrEmpty()) {
                newExtraQuery.put("prefGeoIpId", geoPreferencesId)
            }

        }
        return newExtraQuery
    }
}
