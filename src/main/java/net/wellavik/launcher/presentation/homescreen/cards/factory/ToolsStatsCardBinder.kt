/*
 * Binds a tools stats entity to its view holder and gives bindCard a new ToolsStatsUrlHandler,
 * built from the same factory and view holder, to track and launch the card's link taps.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory

import net.wellavik.domain.homescreen.toolsstats.ToolsStatsEntity
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.toolsstats.viewholder.ToolsStatsCardViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.toolsstats.viewholder.bindCard

class ToolsStatsCardBinder(
    private val viewHolder: ToolsStatsCardViewHolder,
    private val factory: HomeCardsFactory
) : (ToolsStatsEntity) -> Unit {
    override fun invoke(card: ToolsStatsEntity) =
        viewHolder.bindCard(card, ToolsStatsUrlHandler(factory, viewHolder))
}
