/*
 * Converts network dress data into domain entities and puts a default in place of every missing
 * value. The only nullable field left is the tracking event.
 */
package net.wellavik.domain.homescreen.dresses

import com.bravatec.android.lib.base.extensions.convert
import net.wellavik.core.core_domain_tracking.domain.entities.events.GoogleAnalyticsEvent
import net.wellavik.data.network.models.homescreen.DressesData
import net.wellavik.data.network.models.homescreen.DressesItemData

fun DressesData.toDressesEntity(): DressesEntity {
    // The whole response may be null, and then title and links become empty strings, the count 0
    // and dressItems an empty list. cardShowTracking stays null when there is no show tracking.
    return with(response) {
        DressesEntity(
            title = this?.title.orEmpty(),
            numOfFavoriteDresses = this?.num?.toInt() ?: 0,
            dressesLinkText = this?.link?.title.orEmpty(),
            dressesLink = this?.link?.url.orEmpty(),
            dressItems = this?.dresses?.map { it.toDressItemEntity() } ?: arrayListOf(),
            buttonTitle = this?.button?.text.orEmpty(),
            buttonLink = this?.button?.url.orEmpty(),
            addLinkTitle = this?.addLink?.title.orEmpty(),
            addLinkUrl = this?.addLink?.url.orEmpty(),
            cardShowTracking = this?.trackingParams?.show?.convert(GoogleAnalyticsEvent::class)
        )
    }
}

fun DressesItemData.toDressItemEntity(): DressItemEntity {
    return with(this) {
        // A missing id, url or img becomes an empty string. isEmpty is always false here.
        DressItemEntity(
            id = id.orEmpty(),
            url = url.orEmpty(),
            imageUrl = img.orEmpty(),
            isEmpty = false
        )
    }
}
