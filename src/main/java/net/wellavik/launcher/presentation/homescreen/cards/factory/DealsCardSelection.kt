/*
 * Handles a position chosen on the deals card by sending the view holder's tracking event through
 * the factory and then passing the position to the view model's select.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory

import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.deals.viewholder.DealsCardViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.deals.viewmodel.DealsCardViewModel

class DealsCardSelection(
    private val factory: HomeCardsFactory,
    private val viewHolder: DealsCardViewHolder,
    private val viewModel: DealsCardViewModel
) : (Int) -> Unit {

    override fun invoke(position: Int) {
        // Tracking runs first, so the event is sent even if select throws.
        factory.trackCustomEvent(viewHolder.trackingEvent)
        viewModel.select(position)
    }

}
