/*
 * Holds the domain twins of the RemoteProviderEntity classes, whose field names match one to one.
 * It also holds the group wrappers, each pairing a non-null item list with nullable tracking JSON.
 * Renaming a field on only one side breaks the name-based mapping between the two.
 */
package net.wellavik.core.core_domain_vendor.domain.entities

import com.google.gson.JsonElement

/**
 * The vendor directory: result groups with their tracking info, and the items they hold.
 */
class ProviderEntity {
    /**
     * The group wrappers take non-null lists, so whoever builds them must pass an empty list, not
     * null, when there are no results.
     */
    class VendorGroup(val items: List<Vendor>, val trackingInfo: JsonElement?)
    class SuggestGroup(val items: List<Suggest>, val trackingInfo: JsonElement?)
    class CityGroup(val items: List<City>, val trackingInfo: JsonElement?)
    class VendorCategoryGroup(val items: List<VendorCategory>, val trackingInfo: JsonElement?)
    /**
     * Filters names its list item, in the singular, unlike the items field of the other groups.
     */
    class Filters(val item: List<FilterGroupEntity>, val trackingInfo: JsonElement?)

    /**
     * Has the same fields and nullability as RemoteProviderEntity.Vendor; the nested JSON parts
     * are not parsed any further here.
     */
    class Vendor(
        val companyId: String? = null,
        val companyName: String? = null,
        val companySummary: String? = null,
        val mainPhoto: String? = null,
        val logo: String? = null,
        val outstanding: String? = null,
        val discount: Int? = null,
        val numPhotos: Int? = null,
        val categoryName: String? = null,
        val townName: String? = null,
        val provinceName: String? = null,
        val guests: String? = null,
        val price: String? = null,
        val priceText: String? = null,
        val disposition: Boolean? = null,
        val url: String? = null,
        val buttonUrl: String? = null,
        val numPromos: Int? = null,
        val numVideos: Int? = null,
        val num3DTours: Int? = null,
        val isFavorite: Boolean? = null,
        val favoriteCategoryId: Int? = null,
        val reviews: JsonElement? = null,
        val images: JsonElement? = null,
        val trackingClicks: String? = null,
        val trackingParams: JsonElement? = null,
        val clickable: Boolean? = null,
        val pinLocationText: String? = null,
        val pinLocationIcon: String? = null,
        val suggestButton: JsonElement? = null,
        val suggestNearTitle: String? = null,
        val suggestNearItem: JsonElement? = null,
        val availability: JsonElement? = null
    )

    /**
     * Every flag is nullable, so callers have to handle null explicitly, for example by testing
     * clickable == true.
     */
    class City(
        val home: Boolean? = null,
        val townId: String? = null,
        val townName: String? = null,
        val regionId: String? = null,
        val regionName: String? = null,
        val geozoneId: String? = null,
        val geozoneName: String? = null,
        val resultType: String? = null,
        val clickable: Boolean? = null,
        val geoPreferencesId: String? = null,
        val nearToMe: Boolean? = null,
        val removeFilters: Boolean? = null
    )

    /**
     * Same shape as the remote VendorCategory; subCategories remains raw JSON.
     */
    class VendorCategory(
        val id: String? = null,
        val groupId: String? = null,
        val sectorId: String? = null,
        val thumb: String? = null,
        val title: String? = null,
        val descSector: String? = null,
        val highlighted: Boolean? = null,
        val subCategories: JsonElement? = null
    )

    /**
     * Same shape as the remote Suggest, with counter still a string.
     */
    class Suggest(
        val id: String? = null,
        val display: String? = null,
        val url: String? = null,
        val groupId: String? = null,
        val sectorId: String? = null,
        val type: String? = null,
        val counter: String? = null
    )

    /**
     * Matches the remote MessageGroup plus trackingInfo. The remote twin has no such field to
     * copy, so this var stays null unless it is assigned after construction.
     */
    class MessageGroup(
        val sectionTitle: String? = null,
        val hasPendingMessages: Boolean? = null,
        val button: JsonElement? = null,
        val pendingMessages: JsonElement? = null,
        val items: JsonElement? = null,
        var trackingInfo: JsonElement? = null
    )

    /**
     * Matches the remote FavouriteGroup plus a mutable trackingInfo, which is null at construction
     * unless passed or set later.
     */
    class FavouriteGroup(
        val sectionTitle: String? = null,
        val totalItems: Int? = null,
        val button: JsonElement? = null,
        val items: JsonElement? = null,
        var trackingInfo: JsonElement? = null
    )
}
