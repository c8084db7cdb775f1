/*
 * Binds a deals entity to its view holder with two callbacks: a selection callback that tracks the
 * choice and forwards the position to the view model, and a navigation callback that opens the
 * card's link.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory

import net.wellavik.domain.homescreen.deals.DealsEntity
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.deals.viewholder.DealsCardViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.deals.viewholder.bindDeals
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.deals.viewmodel.DealsCardViewModel

class DealsCardBinding(
    private val viewHolder: DealsCardViewHolder,
    private val factory: HomeCardsFactory,
    private val viewModel: DealsCardViewModel
) : (DealsEntity) -> Unit {

    override fun invoke(card: DealsEntity) {
        // Both callbacks are rebuilt on every bind; only navigation captures the card.
        viewHolder.bindDeals(
            card,
            DealsCardSelection(factory, viewHolder, viewModel),
            DealsCardNavigation(factory, card)
        )
    }

}
