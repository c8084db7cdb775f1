/*
 * Fills a tools-stats card holder from a ToolsStatsEntity by handing its items to the row list and
 * wiring the row tap callback.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.toolsstats.viewholder

import net.wellavik.domain.homescreen.toolsstats.ToolsStatsEntity
import net.wellavik.domain.homescreen.toolsstats.ToolsStatsType

fun ToolsStatsCardViewHolder.bindCard(
    card: ToolsStatsEntity,
    itemAction: (String, ToolsStatsType) -> Unit
) {
    setItems(card.items)
    setOnItemAction(itemAction)
}
