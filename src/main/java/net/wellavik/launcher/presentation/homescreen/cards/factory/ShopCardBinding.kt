/*
 * Binds a shop entity to its view holder with a click callback holding the same shop and factory,
 * so each bind gets a callback for its own card.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory

import net.wellavik.domain.homescreen.shop.ShopEntity
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.shop.viewholder.ShopCardViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.shop.viewholder.bind

class ShopCardBinding(
    private val viewHolder: ShopCardViewHolder,
    private val factory: HomeCardsFactory
) : (ShopEntity) -> Unit {

    override fun invoke(card: ShopEntity) {
        viewHolder.bind(
            card,
            ShopCardClick(card, factory)
        )
    }

}
