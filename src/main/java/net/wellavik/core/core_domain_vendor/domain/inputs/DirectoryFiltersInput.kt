/*
 * Directory filter request. Every category and place id is optional, and only isBroadSearch is
 * required; the fields match FiltersInput one to one.
 */
package net.wellavik.core.core_domain_vendor.domain.inputs

class DirectoryFiltersInput(
    val sectorId: String?,
    val groupId: String?,
    val townId: String?,
    val regionId: String?,
    val provinceId: String?,
    val geoZoneId: String?,
    val isBroadSearch: Boolean,
)
