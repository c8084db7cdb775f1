/*
 * Describes the JSON payload of a paged vendor search as Gson-mapped objects. It carries the page
 * counters and total, the resolved location, the vendor list, a suggestion, a spotlight block,
 * impression tracking strings, sector and group ids, and an optional banner. The nested classes
 * mirror nested JSON objects, and no logic here builds them. Nearly every property is nullable, so
 * a missing key comes back as null and callers must check each field.
 */
package net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.model

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * isBroadSearch arrives as an Int rather than a Boolean, which matches the Int flag that the
 * directory filters endpoint takes as a query parameter.
 */
class RemoteVendorMetadataEntity(
        val totalItems: Int?,
        val itemsPerPage: Int?,
        val numPage: Int?,
        val location: City?,
        val isBroadSearch: Int?,
        val items: List<RemoteProviderEntity.Vendor>?,
        val suggest: RemoteSuggestVendorEntity?,
        val spotlight: Spotlight?,
        val trackImpressions: List<String>?,
        val sectorId: String?,
        val groupId: String?,
        val banner: Banner?)
{
    class City(
            val home: Boolean? = null,
            val townId: String? = null,
            val townName: String? = null,
            val regionId: String? = null,
            val regionName: String? = null,
            val geozoneId: String? = null,
            val geozoneName: String? = null,
            val geoPreferencesId: String? = null,
            val resultType: String? = null,
            val nearToMe: Boolean? = null,
            val removeFilters: Boolean? = null,
            val clickable: Boolean = true)

    class Spotlight(
            val items: List<SpotlightItem>?)

    class SpotlightItem(
            @SerializedName(value = "companyId", alternate = ["idEmpresa"])
            val companyId: String?,
            @SerializedName(value = "companyName", alternate = ["nombreEmpresa"])
            val companyName: String?,
            @SerializedName(value = "mainPhoto", alternate = ["fotoPrincipal"])
            val mainPhoto: String?,
            val url: String?,
            val buttonUrl: String?,
            val reviews: Review?,
            val trackingParams: JsonElement?)

    class Availability(
            val icon: String?,
            val label: String?,
            val availableDates: List<Int>?,
            @SerializedName(value = "numAvailableDates", alternate = ["numDatesAvailables"])
            val numAvailableDates: Int?)

    class Review(
            val showStarsInResultsList: Boolean?,
            val reviewsVisibleForVendor: Boolean?,
            val reviewsRatio: Int?,
            val numReviews: String?)

    /**
     * Banner and Link declare non-null properties, unlike the rest of this model.
     */
    class Banner(
            val icon: String,
            val link: Link,
            val title: String)

    class Link(
            val title: String,
            val url: String)

}
