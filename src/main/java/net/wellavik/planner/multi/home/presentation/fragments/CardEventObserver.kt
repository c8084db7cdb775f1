/*
 * Links consumable view-action events to row refreshes for a single card.
 */
package net.wellavik.planner.multi.home.presentation.fragments

import net.wellavik.launcher.presentation.base.mvvm.ViewAction
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.ResettableCard
import net.wellavik.planner.multi.home.presentation.adapters.HomeCardsAdapter

internal class CardEventObserver(private val adapter: HomeCardsAdapter, private val card: ResettableCard<*>) : (ConsumableEvent<ViewAction>) -> Unit {
    override fun invoke(it: ConsumableEvent<ViewAction>) {
        // A new CardChangeNotifier is built for each event, so the card's row is redrawn only when
        // consume actually runs the callback.
        it.consume(CardChangeNotifier(adapter, card))
    }
}
