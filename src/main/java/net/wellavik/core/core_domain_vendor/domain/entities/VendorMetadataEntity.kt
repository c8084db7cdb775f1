/*
 * Holds one page of vendor search results: its paging counts, the searched location, the vendor
 * list, suggestions, a spotlight block, a banner and tracking data. The nested classes describe
 * each part.
 */
package net.wellavik.core.core_domain_vendor.domain.entities

import com.google.gson.JsonElement

/**
 * Every field may be null. Only trackingInfo is a var, so it can be replaced after the entity is
 * built.
 */
class VendorMetadataEntity(
    val totalItems: Int?,
    val itemsPerPage: Int?,
    val numPage: Int?,
    val location: City?,
    val isBroadSearch: Int?,
    val items: List<ProviderEntity.Vendor>?,
    val suggest: SuggestVendorEntity?,
    val spotlight: Spotlight?,
    val trackImpressions: List<String>?,
    val sectorId: String?,
    val groupId: String?,
    val banner: Banner?,
    var trackingInfo: JsonElement?
) {
    /**
     * Banner and Link are the only nested classes whose fields are all required, so a banner
     * without an icon, link or title cannot be built.
     */
    class Banner(
        val icon: String,
        val link: Link,
        val title: String
    )

    class Link(
        val title: String,
        val url: String
    )

    class Spotlight(
        val items: List<SpotlightItem>?
    )

    class SpotlightItem(
        val companyId: String?,
        val companyName: String?,
        val mainPhoto: String?,
        val url: String?,
        val buttonUrl: String?,
        val reviews: Review?,
        val trackingParams: JsonElement?
    )

    class Review(
        val showStarsInResultsList: Boolean?,
        val reviewsVisibleForVendor: Boolean?,
        val reviewsRatio: Int?,
        val numReviews: String?
    )

    class Availability(
        val icon: String?,
        val label: String?,
        val availableDates: List<Int>?,
        val numAvailableDates: Int?
    )

    /**
     * clickable is the only field with a default. A City built without it is clickable.
     */
    class City(
        val home: Boolean?,
        val townId: String?,
        val townName: String?,
        val regionId: String?,
        val regionName: String?,
        val geozoneId: String?,
        val geozoneName: String?,
        val geoPreferencesId: String?,
        val resultType: String?,
        val nearToMe: Boolean?,
        val removeFilters: Boolean?,
        val clickable: Boolean = true
    )
}
