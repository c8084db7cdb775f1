/*
 * Converts the domain-layer MainEntity into the presentation model Main. Plain fields are copied
 * as they are, and each nested entity goes through its own aliased mapper. Safe calls keep every
 * optional entity null when it is absent. The wedding date arrives as epoch seconds and is rebuilt
 * here as a Calendar.
 */
package net.wellavik.launcher.presentation.homescreen.model.main

import com.bravatec.android.lib.base.extensions.convert
import net.wellavik.core.core_domain_tracking.domain.entities.events.NativeDataTracking
import net.wellavik.domain.homescreen.main.model.MainEntity
import net.wellavik.launcher.presentation.homescreen.model.alert.getMap as getAlertMap
import net.wellavik.launcher.presentation.homescreen.model.avatar.getMap as getAvatarMap
import net.wellavik.launcher.presentation.homescreen.model.menu.toMenu
import net.wellavik.launcher.presentation.homescreen.model.offer.toSpecialOffer
import net.wellavik.launcher.presentation.homescreen.model.pendingmessage.map
import net.wellavik.launcher.presentation.homescreen.model.preloadedcards.getMap as getPreloadedCardsMap
import net.wellavik.launcher.presentation.homescreen.model.userdata.getToUserData as getUserDataMap
import net.wellavik.launcher.presentation.homescreen.model.vendorLayer.getMap as getVendorLayerMap
import net.wellavik.launcher.presentation.homescreen.model.whatsnewlayer.getMap as getWhatsNewLayerMap
import java.util.Calendar
import java.util.concurrent.TimeUnit

fun MainEntity.getMap(): Main {
    return Main(
        title = title,
        weddingDate = weddingDate?.let {
            // Seconds are converted to milliseconds before being set on a fresh Calendar in the
            // default zone. For example, 86400 seconds becomes 86400000 ms.
            return@let Calendar.getInstance().apply {
                timeInMillis = TimeUnit.SECONDS.toMillis(it.toLong())
            }
        },
        backgroundPhoto = backgroundPhoto,
        avatarOwner = avatarOwner?.getAvatarMap(),
        avatarPartner = avatarPartner?.getAvatarMap(),
        venueName = venueName,
        website = website,
        menu = menu?.toMenu,
        sections = sections,
        userData = userData?.getUserDataMap(),
        cards = cards?.getPreloadedCardsMap(),
        deals = deals?.toSpecialOffer,
        alerts = alerts?.map { it.getAlertMap() },
        pendingMessages = pendingMessages?.map,
        trackingInfo = trackingInfo?.convert(NativeDataTracking::class),
        hasToShowInitPlanner = hasToShowInitPlanner,
        showGuestLayer = showGuestLayer,
        whatsNewLayer = whatsNewLayer?.getWhatsNewLayerMap(),
        vendorLayer = vendorLayerEntity?.getVendorLayerMap()
    )
}
