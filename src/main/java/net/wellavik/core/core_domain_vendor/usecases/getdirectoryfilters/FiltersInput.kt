package net.wellavik.core.core_domain_vendor.usecases.getdirectoryfilters

/**
 * The catalogue the filters are asked for: category (sector and group), place and broad search.
 */
class FiltersInput(
    val sectorId: String?,
    val groupId: String?,
    val townId: String?,
    val regionId: String?,
    val provinceId: String?,
    val geoZoneId: String?,
    val isBroadSearch: Boolean,
)

typealias FiltersParams = FiltersInput
