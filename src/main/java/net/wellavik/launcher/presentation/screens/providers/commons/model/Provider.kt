/*
 * Declares the data shapes that a provider screen reads from JSON: filter groups, cities, vendors,
 * vendor categories and search suggestions. Each list is wrapped in a group that also carries its
 * tracking payload. A vendor keeps its click tracking as raw JSON and parses it into
 * TrackingParams and Click only when trackingParams is read. Every class is marked Keep because
 * Gson matches JSON keys to field names by reflection.
 */
package net.wellavik.launcher.presentation.screens.providers.commons.model

import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.bravatec.android.lib.base.interfaces.Converter
import net.wellavik.core.core_domain_tracking.domain.entities.events.NativeDataTracking
import net.wellavik.launcher.presentation.screens.providers.filters.model.FilterGroup
import net.wellavik.launcher.presentation.screens.providers.vendors.models.DirectoryVendorMetadata

/**
 * Provider declares no fields of its own and serves only as the enclosing scope for the nested
 * types, which are referenced elsewhere as Provider.Vendor, Provider.City and so on.
 */
@Keep
class Provider : Converter {

    /**
     * Unlike the other groups, whose trackingInfo stays an untyped JsonElement, this group's
     * tracking is typed as NativeDataTracking.
     */
    @Keep
    class Filters(
        val item: List<FilterGroup>,
        val trackingInfo: NativeDataTracking?
    )

    @Keep
    class CityGroup(
        val items: List<City>,
        val trackingInfo: NativeDataTracking?
    )

    /**
     * Every parameter has a default, so Kotlin also generates a no-argument constructor. The var
     * fields home, townName, clickable, nearToMe and removeFilters can be changed after parsing.
     */
    @Keep
    class City(
        var home: Boolean? = null,
        val townId: String? = null,
        var townName: String? = null,
        val regionId: String? = null,
        val regionName: String? = null,
        val geozoneId: String? = null,
        val geozoneName: String? = null,
        val resultType: String? = null,
        var clickable: Boolean = true,
        val geoPreferencesId: String? = null,
        var nearToMe: Boolean? = null,
        var removeFilters: Boolean? = null
    )

    @Keep
    class VendorCategoryGroup(
        val items: List<VendorCategory>,
        val trackingInfo: JsonElement?
    )

    @Keep
    class VendorGroup(
        val items: List<Vendor>,
        val trackingInfo: JsonElement?
    )

    /**
     * All parameters have defaults. clickable starts as true and disposition as false when a
     * caller omits them. isVendorSnippetExpanded is a non-null var, so it can hold the expanded
     * state of the vendor's snippet.
     */
    @Keep
    class Vendor(
        val companyId: String? = null,
        var companyName: String? = null,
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
        val disposition: Boolean? = false,
        val url: String? = null,
        val buttonUrl: String? = null,
        val numPromos: Int? = null,
        val numVideos: Int? = null,
        val num3DTours: Int? = null,
        var isFavorite: Boolean? = null,
        val favoriteCategoryId: Int? = null,
        val reviews: DirectoryVendorMetadata.Review? = null,
        val images: Images? = null,
        val trackingClicks: String? = null,
        @SerializedName("trackingParams")
        private val trackingParameters: JsonElement? = null,
        var clickable: Boolean? = true,
        var pinLocationText: String? = null,
        var pinLocationIcon: String? = null,
        var suggestButton: DirectoryLink? = null,
        var suggestNearTitle: String? = null,
        var suggestNearItem: Item? = null,
        var availability: Availability? = null,
        var isVendorSnippetExpanded: Boolean = false
    ) : Converter {

        /**
         * Parsing is not cached: each read calls jsonTo again on the private raw element. When the
         * JSON had no trackingParams key, the result is null. The raw field carries a different
         * Kotlin name because this property takes the name trackingParams.
         */
        val trackingParams: TrackingParams?
            get() = trackingParameters?.let { it.jsonTo(TrackingParams::class) }

        @Keep
        class Review(
            val showStarsInResultsList: Boolean?,
            val reviewsVisibleForVendor: Boolean?,
            val reviewsRatio: Int?,
            val numReviews: String?
        )

        @Keep
        class Item(
            var title: String? = null,
            var counter: String? = null,
            var url: String? = null
        ) {
            /**
             * Both title and url must be non-null and non-empty, and counter is ignored. For
             * example, title "Venues" with url "" gives false.
             */
            fun isValid(): Boolean = !title.isNullOrEmpty() && !url.isNullOrEmpty()
        }

        /**
         * numAvailableDates is a separate field from availableDates, so the two are not derived
         * from each other here.
         */
        @Keep
        class Availability(
            var icon: String?,
            var label: String?,
            var numAvailableDates: Int?,
            var availableDates: List<Int>?
        )


        /**
         * urlList and link are both nullable, so a vendor can have photo URLs without a trailing
         * link tile, or the other way round.
         */
        @Keep
        class Images(
            val urlList: List<String>?,
            val link: Link?
        ) {
            @Keep
            class Link(
                val background: String?,
                val title: String?,
                val icon: String?
            )
        }
    }

    /**
     * subCategories nests the same type, so a category tree can be any depth. A leaf may have
     * either a null or an empty list.
     */
    @Keep
    class VendorCategory(
        val id: String?,
        val groupId: String?,
        val sectorId: String?,
        val thumb: String?,
        val title: String?,
        val descSector: String?,
        val subCategories: List<VendorCategory>?,
        val highlighted: Boolean?
    )

    @Keep
    class SuggestGroup(
        val items: List<Suggest>,
        val trackingInfo: JsonElement?
    )

    @Keep
    class Suggest(
        val id: String?,
        val display: String?,
        val url: String?,
        val groupId: String?,
        val sectorId: String?,
        val type: String?,
        val counter: String?
    ) {

        /**
         * Suggest.type is a plain String, so matching it to a case means comparing it with each
         * constant's value.
         */
        @Keep
        enum class Type(val value: String) {
            SECTOR("sector"),
            GROUP("group"),
            VENDOR("vendor")
        }
    }

    @Keep
    class TrackingParams(
        val click: Click?
    )

    /**
     * The JSON keys are hyphenated attribute-style names, which cannot be Kotlin identifiers, so
     * every field is mapped through SerializedName. originId is the only var, so the origin zone
     * can be overwritten after parsing.
     */
    @Keep
    class Click(
        @SerializedName("data-id-empresa")
        val companyId: String? = null,
        @SerializedName("data-id-escaparate")
        val storeFrontId: String? = null,
        @SerializedName("data-origin-zone")
        var originId: String? = null,
        @SerializedName("data-track-c")
        val category: String? = null,
        @SerializedName("data-track-a")
        val action: String? = null,
        @SerializedName("data-track-l")
        val label: String? = null,
        @SerializedName("data-track-v")
        val value: Int? = null,
        @SerializedName("data-track-ni")
        val nonInteractor: Int? = null,
        @SerializedName("data-track-cds")
        val customDimensions: String? = null
    )
}

/** The suggest button of a listing: the same title, counter and url as a vendor item link. */
typealias DirectoryLink = Provider.Vendor.Item
