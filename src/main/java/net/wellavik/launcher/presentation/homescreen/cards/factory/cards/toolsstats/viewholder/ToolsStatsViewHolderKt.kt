/*
 * Maps a tools-stats item onto a row: the title comes from item.title, the subtitle from its
 * reminder, and the icon is picked by the item's type.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.toolsstats.viewholder

import androidx.annotation.DrawableRes
import net.wellavik.domain.homescreen.toolsstats.ToolsStatsItemEntity
import net.wellavik.domain.homescreen.toolsstats.ToolsStatsType
import net.wellavik.launcher.presentation.CardResources

fun ToolsStatsViewHolder.bind(item: ToolsStatsItemEntity) {
    setTitle(item.title)
    setDescription(item.reminder)
    iconRes = item.type.toIconRes()
}

@DrawableRes
fun ToolsStatsType.toIconRes() = when (this) {
    ToolsStatsType.BUDGET -> CardResources.budgetIcon
    ToolsStatsType.CHECKLIST -> CardResources.checklistIcon
    ToolsStatsType.GUEST_LIST -> CardResources.guestsIcon
    ToolsStatsType.VENDOR -> CardResources.vendorIcon
    ToolsStatsType.WEBSITE -> CardResources.websiteIcon
    else -> CardResources.defaultIcon
}
