package net.wellavik.launcher.presentation.homescreen.cards.factory

import net.wellavik.domain.homescreen.shop.ShopEntity
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.shop.viewholder.ShopCardViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.shop.viewholder.bindCard

class ShopCardBinding(
    private val viewHolder: ShopCardViewHolder,
    private val factory: HomeCardsFactory
) : (ShopEntity) -> Unit {

    override fun invoke(card: ShopEntity) {
        // The click action captures this shop entity, so tracking and the opened URL always match
        // the bound card.
        viewHolder.bindCard(
            card = card,
            onRedirect = ShopCardClick(card, factory)
        )
    }

}
