/*
 * Second button callback on the dresses card; it opens the card's button link yet reports the same
 * dresses-list tracking event as the first action.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory

import net.wellavik.domain.homescreen.dresses.DressesEntity
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.dresses.viewholder.DressesCardViewHolder

class DressesCardSecondAction(
    private val factory: HomeCardsFactory,
    private val card: DressesEntity,
    private val viewHolder: DressesCardViewHolder
) : () -> Unit {

    override fun invoke() {
        factory.launchUrl(
            card.buttonLink,
            viewHolder.dressesListTrackingEvent
        )
    }

}
