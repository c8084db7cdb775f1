/*
 * First button callback on the dresses card; it opens the card's dresses link through the factory
 * with the view holder's dresses-list tracking event.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory

import net.wellavik.domain.homescreen.dresses.DressesEntity
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.dresses.viewholder.DressesCardViewHolder

class DressesCardFirstAction(
    private val factory: HomeCardsFactory,
    private val card: DressesEntity,
    private val viewHolder: DressesCardViewHolder
) : () -> Unit {

    override fun invoke() {
        factory.launchUrl(
            card.dressesLink,
            viewHolder.dressesListTrackingEvent
        )
    }

}
