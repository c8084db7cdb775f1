/*
 * Binds a dresses entity to its view holder with three callbacks: two button actions that open the
 * card's dresses link and button link, and a url opener for urls the card passes in.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory

import net.wellavik.domain.homescreen.dresses.DressesEntity
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.dresses.viewholder.DressesCardViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.dresses.viewholder.bind

class DressesCardBinding(
    private val viewHolder: DressesCardViewHolder,
    private val factory: HomeCardsFactory
) : (DressesEntity) -> Unit {

    override fun invoke(card: DressesEntity) {
        viewHolder.bind(
            card,
            DressesCardFirstAction(factory, card, viewHolder),
            DressesCardSecondAction(factory, card, viewHolder),
            DressesUrlOpener(factory, viewHolder)
        )
    }

}
