/*
 * Models the vendor-directory response: paging counts, the searched location, the vendor results,
 * suggestions with nearby links, spotlight entries, a banner and raw tracking JSON. The location
 * getters are computed on each read from location and return null when it is absent. pageTitle
 * converts trackingInfo into NativeDataTracking every time it is read. @Keep stops code shrinkers
 * from renaming these classes and fields, so their names keep matching the JSON keys.
 */
package net.wellavik.launcher.presentation.screens.providers.vendors.models

import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.bravatec.android.lib.base.interfaces.Converter
import net.wellavik.core.core_domain_tracking.domain.entities.events.NativeDataTracking
import net.wellavik.launcher.presentation.screens.providers.commons.model.DirectoryLink
import net.wellavik.launcher.presentation.screens.providers.commons.model.Provider

@Keep
class DirectoryVendorMetadata(
    val totalItems: Int?,
    val itemsPerPage: Int?,
    val numPage: Int?,
    val location: Provider.City?,
    val isBroadSearch: Int?,
    val items: List<Provider.Vendor>?,
    val suggest: SuggestVendor?,
    val spotlight: Spotlight?,
    val trackImpressions: List<String>?,
    val sectorId: String?,
    val groupId: String?,
    val banner: Banner?,
    var trackingInfo: JsonElement?
) : Converter {
    /**
     * This is recomputed on each access, not stored, like the three getters below it.
     */
    val geoPreferencesId: String?
        get() = location?.geoPreferencesId

    val geozoneName: String?
        get() = location?.geozoneName

    val regionName: String?
        get() = location?.regionName

    val townName: String?
        get() = location?.townName

    /**
     * trackingInfo is a var, so the title reflects any later reassignment; a null trackingInfo
     * gives a null title.
     */
    val pageTitle: String?
        get() = trackingInfo?.jsonTo(NativeDataTracking::class)?.title

    @Keep
    class SuggestVendor(
        val title: String?,
        val icon: String?,
        val button: DirectoryLink?,
        val items: List<Provider.Vendor>?,
        val near: Near?
    )

    @Keep
    class Near(
        val title: String?,
        val items: List<NearItem>?
    )

    @Keep
    class NearItem(
        val title: String?,
        val counter: String?,
        val url: String?
    )

    @Keep
    class Spotlight(val items: List<SpotlightItem>?)

    /**
     * trackingParams stays raw JSON until the spotlight adapter converts it into
     * ProvidersTrackingParams on a button tap. reviews uses the Provider.Vendor.Review type, not
     * the Review class declared here.
     */
    @Keep
    class SpotlightItem(
        val companyId: String?,
        val companyName: String?,
        val mainPhoto: String?,
        val url: String?,
        val buttonUrl: String?,
        val reviews: Provider.Vendor.Review?,
        val trackingParams: JsonElement?
    )

    @Keep
    class Review(
        val showStarsInResultsList: Boolean?,
        val reviewsVisibleForVendor: Boolean?,
        val reviewsRatio: Int?,
        val numReviews: String?
    )

    @Keep
    class Banner(
        val icon: String,
        val link: Link,
        val title: String,
    )

    @Keep
    class Link(
        val title: String,
        val url: String,
    )
}
