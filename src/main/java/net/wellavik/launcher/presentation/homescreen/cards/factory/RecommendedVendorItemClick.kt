/*
 * Handles a tap on one recommended vendor: when the item's tracking carries a click origin zone,
 * that value goes to the factory's showValue, and then the item's url opens with the view holder's
 * tracking event.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory

import net.wellavik.domain.homescreen.recommendedvendors.RecommendedVendorItemEntity
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.recommendedvendors.viewholder.RecommendedVendorsViewHolder

class RecommendedVendorItemClick(
    private val factory: HomeCardsFactory,
    private val viewHolder: RecommendedVendorsViewHolder
) : (RecommendedVendorItemEntity) -> Unit {

    override fun invoke(item: RecommendedVendorItemEntity) {
        // A null anywhere in the chain only skips showValue.
        item.trackingParams?.click?.getOriginZone()?.run {
            factory.showValue(this)
        }
        factory.launchUrl(item.url, viewHolder.trackingEvent)
    }

}
