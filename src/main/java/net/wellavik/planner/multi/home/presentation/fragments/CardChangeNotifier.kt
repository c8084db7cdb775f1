/*
 * Redraws the adapter row of one card when a view action arrives, without looking at the action's
 * contents.
 */
package net.wellavik.planner.multi.home.presentation.fragments

import net.wellavik.launcher.presentation.base.mvvm.ViewAction
import net.wellavik.planner.multi.home.presentation.adapters.HomeCardsAdapter
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.ResettableCard

internal class CardChangeNotifier(private val adapter: HomeCardsAdapter, private val card: ResettableCard<*>) : (ViewAction) -> Unit {
    override fun invoke(event: ViewAction) {
        // The card has an entry only while a view holder is mapped to it in cardViewHolders, so
        // nothing is redrawn otherwise.
        adapter.cardViewHolders[card]?.let {
            adapter.notifyItemChanged(it.adapterPosition)
        }
    }
}
