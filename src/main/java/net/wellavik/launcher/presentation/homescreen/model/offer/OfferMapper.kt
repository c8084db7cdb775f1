/*
 * Builds an Offer from a network deal item, mapping isNew to isNewDeal and leaving checked false.
 */
package net.wellavik.launcher.presentation.homescreen.model.offer

import net.wellavik.data.network.models.homescreen.MainDealsItems

val MainDealsItems.toOffer: Offer
    get() = Offer(
        id = id,
        name = name,
        title = title,
        description = description,
        image = image,
        isNewDeal = isNew
    )
