/*
 * Handles a link tap on the tools stats card by tracking the click and launching the URL through
 * the factory.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory

import net.wellavik.domain.homescreen.toolsstats.ToolsStatsType
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.toolsstats.viewholder.ToolsStatsCardViewHolder

class ToolsStatsUrlHandler(
    private val factory: HomeCardsFactory,
    private val viewHolder: ToolsStatsCardViewHolder
) : (String, ToolsStatsType) -> Unit {
    override fun invoke(url: String, type: ToolsStatsType) {
        // The card-wide click event is tracked on every tap, before the section event is chosen.
        factory.trackCustomEvent(viewHolder.clickTrackingEvent)
        val trackedEvent = when (type) {
            ToolsStatsType.VENDOR -> viewHolder.vendorsClickTrackingEvent
            ToolsStatsType.BUDGET -> viewHolder.budgetClickTrackingEvent
            ToolsStatsType.CHECKLIST -> viewHolder.checklistClickTrackingEvent
            ToolsStatsType.GUEST_LIST -> viewHolder.guestsClickTrackingEvent
            ToolsStatsType.WEBSITE -> viewHolder.websiteClickTrackingEvent
            else -> null
        }

        // For example, a BUDGET tap launches with budgetClickTrackingEvent, while any type not
        // listed passes null.
        factory.launchUrl(url, trackedEvent)
    }
}
