/*
 * Builds and reads the query maps used for vendor search. The build functions turn optional ids,
 * coordinates, page numbers and a city into String-to-Any maps, and they add a key only when its
 * value is non-null and non-empty. The Map extension getters read typed values back with safe
 * casts, so a missing key or a value of another type yields null. Two key sets exist side by side:
 * buildSearchParams writes camelCase keys such as sectorId and geoZoneId, while buildVendorQuery
 * and buildLocationParams write id_sector, id_grupo and id_geozona. The province, town, page and
 * url keys are shared by both.
 */
package net.wellavik.launcher.presentation.screens.providers.vendors

import net.wellavik.launcher.presentation.screens.providers.commons.model.Provider

/**
 * The getters below read back the keys named here; id_sector, id_grupo and id_geozona are written
 * as literals and have no getter.
 */
private const val GEO_ZONE_ID = "geoZoneId"
private const val GROUP_ID = "groupId"
private const val SECTOR_ID = "sectorId"
private const val FILTER_PREF_GEO_IP_ID = "prefGeoIpId"
private const val URL = "url"
private const val NUM_PAGE = "NumPage"
private const val REGION_ID = "id_provincia"
private const val REGION_SPECIAL_ID = "id_region"
private const val TOWN_ID = "id_poblacion"
private const val BROAD_SEARCH = "isBroadSearch"

interface VendorSearchParams {

    fun Map<String, Any>.getGeoZoneId() =
        (this[GEO_ZONE_ID] as? String)

    fun Map<String, Any>.getGroupId() =
        (this[GROUP_ID] as? String)

    fun Map<String, Any>.getSectorId() =
        (this[SECTOR_ID] as? String)

    fun Map<String, Any>.getPrefGeoIpId() =
        (this[FILTER_PREF_GEO_IP_ID] as? String)

    /**
     * These are the keys that withoutRemovableKeys strips, and a new list is built on each call.
     */
    fun getRemovableKeys() = listOf(
        "faqs",
        "availability",
        "popularPriceRange",
        "capacityRange",
        "diversity"
    )

    /**
     * Returns null when NumPage holds anything other than an Int, such as a Long or a String page
     * number.
     */
    fun Map<String, Any>.getNumPage() =
        (this[NUM_PAGE] as? Int)

    fun Map<String, Any>.getProvinceId() =
        (this[REGION_ID] as? String)

    fun Map<String, Any>.getRegionId() =
        (this[REGION_SPECIAL_ID] as? String)

    /**
     * Returns a copy with every key from getRemovableKeys removed and leaves the receiver
     * unchanged. The any check only skips the loop when none of the keys are present, since remove
     * on an absent key changes nothing.
     */
    fun Map<String, Any>.withoutRemovableKeys(): Map<String, Any> {
        val newFilters = this.toMutableMap()

        if (getRemovableKeys().any { newFilters.containsKey(it) }) {
            for (key in getRemovableKeys()) {
                newFilters.remove(key)
            }
        }

        return newFilters
    }

    fun Map<String, Any>.getPopulationId() =
        (this[TOWN_ID] as? String)

    fun Map<String, Any>.getUrl() =
        (this[URL] as? String)

    fun Map<String, Any>.getBroadSearch() =
        (this[BROAD_SEARCH] as? Boolean)

    /**
     * True only when mode is non-null and either at least one location, distance or coordinate
     * field is non-empty or mode equals 4. Example: all fields empty with mode 2 gives false, all
     * fields empty with mode 4 gives true, and provinceId "28" with mode null gives false.
     */
    fun hasSearchCriteria(
        provinceId: String?,
        populationId: String?,
        geoZoneId: String?,
        distance: String?,
        latitude: String?,
        longitude: String?,
        mode: Int?
    ): Boolean {
        return provinceId.isNullOrEmpty()
            .and(populationId.isNullOrEmpty())
            .and(geoZoneId.isNullOrEmpty())
            .and(distance.isNullOrEmpty())
            .and(latitude.isNullOrEmpty())
            .and(longitude.isNullOrEmpty())
            .and(mode != 4)
            .not() && mode != null
    }

    /**
     * Copies filters into a fresh HashMap, so the caller's map is not mutated. A null page keeps
     * any NumPage already in filters, while a non-null page overwrites it.
     */
    fun withNumPage(filters: Map<String, Any>?, page: Int?): Map<String, Any> {
        val newFilters = HashMap<String, Any>()

        filters?.let { newFilters.putAll(it) }

        page?.let { newFilters[NUM_PAGE] = it }

        return newFilters
    }

    /**
     * prefGeoIpId is added only when enablePrefGeoIpId is true and the id is non-empty. With no
     * usable inputs the result is an empty map.
     */
    fun buildUrlQuery(
        url: String?,
        page: Int?,
        prefGeoIpId: String?,
        enablePrefGeoIpId: Boolean
    ): Map<String, Any> {
        val queries = HashMap<String, Any>()

        if (!url.isNullOrEmpty()) {
            queries[URL] = url
        }

        if (page != null) {
            queries[NUM_PAGE] = page
        }

        if (enablePrefGeoIpId) {
            when {
                !prefGeoIpId.isNullOrEmpty() -> queries[FILTER_PREF_GEO_IP_ID] = prefGeoIpId
            }
        }

        return queries
    }

    /**
     * A provinceId starting with "r_" goes under id_region and any other goes under id_provincia,
     * so at most one of the two keys is set. Example: "r_5" yields id_region=r_5, and "28" yields
     * id_provincia=28.
     */
    fun buildLocationParams(
        provinceId: String?,
        populationId: String?,
        geoZoneId: String?
    ): Map<String, Any> {
        val queries = HashMap<String, Any>()
        if (!provinceId.isNullOrEmpty()) {
            val isSpecialRegion = provinceId.startsWith("r_") == true
            if (isSpecialRegion) {
                queries[REGION_SPECIAL_ID] = provinceId
            } else {
                queries[REGION_ID] = provinceId
            }
        }
        if (!populationId.isNullOrEmpty()) {
            queries[TOWN_ID] = populationId
        }
        if (!geoZoneId.isNullOrEmpty()) {
            queries["id_geozona"] = geoZoneId
        }
        return queries
    }

    fun buildVendorQuery(
        sectorId: String?,
        groupId: String?,
        provinceId: String?,
        populationId: String?,
        geoZoneId: String?,
        distance: String?,
        latitude: String?,
        longitude: String?,
        page: Int?,
        mode: Int?,
        prefGeoIpId: String?
    ): Map<String, Any> {
        val queries = HashMap<String, Any>()

        if (!sectorId.isNullOrEmpty()) {
            queries["id_sector"] = sectorId
        }

        if (!groupId.isNullOrEmpty()) {
            queries["id_grupo"] = groupId
        }

        if (!distance.isNullOrEmpty()) {
            queries["distance"] = distance
        }

        if (!latitude.isNullOrEmpty()) {
            queries["lat"] = latitude
        }

        if (!longitude.isNullOrEmpty()) {
            queries["long"] = longitude
        }

        if (page != null) {
            queries[NUM_PAGE] = page
        }

        if (!prefGeoIpId.isNullOrEmpty()) {
            queries[FILTER_PREF_GEO_IP_ID] = prefGeoIpId
        }

        // mode is sent only when hasSearchCriteria passes, so a mode other than 4 with no
        // location, distance or coordinates is left out of the query.
        if (hasSearchCriteria(
                provinceId,
                populationId,
                geoZoneId,
                distance,
                latitude,
                longitude,
                mode
            )
        ) {
            mode?.let { queries["mode"] = it }
        }

        // The location keys are merged last; none of them share a name with the keys set above.
        queries.putAll(buildLocationParams(provinceId, populationId, geoZoneId))

        return queries
    }

    /**
     * Produces the camelCase map that the getters read back. broadSearch is always present, and a
     * null broadSearch is stored as false.
     */
    fun buildSearchParams(
        sectorId: String?,
        groupId: String?,
        city: Provider.City?,
        broadSearch: Boolean?
    ): Map<String, Any> {
        val queries = HashMap<String, Any>()

        if (!sectorId.isNullOrEmpty()) {
            queries[SECTOR_ID] = sectorId
        }

        if (!groupId.isNullOrEmpty()) {
            queries[GROUP_ID] = groupId
        }

        city?.let {

            if (!it.townId.isNullOrEmpty()) {
                queries[TOWN_ID] = it.townId
            }

            if (!it.regionId.isNullOrEmpty()) {
                // Applies the same "r_" split as buildLocationParams, here to the city's regionId.
                val isSpecialRegion = it.regionId.startsWith("r_") == true
                if (isSpecialRegion) {
                    queries[REGION_SPECIAL_ID] = it.regionId
                } else {
                    queries[REGION_ID] = it.regionId
                }
            }

            if (!it.geozoneId.isNullOrEmpty()) {
                queries[GEO_ZONE_ID] = it.geozoneId
            }
        }

        queries[BROAD_SEARCH] = broadSearch ?: false

        return queries
    }
}
