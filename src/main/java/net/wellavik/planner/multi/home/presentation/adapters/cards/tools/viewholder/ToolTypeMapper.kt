/*
 * Maps a tool type to the drawable shown on its card.
 */
package net.wellavik.planner.multi.home.presentation.adapters.cards.tools.viewholder

import androidx.annotation.DrawableRes
import net.wellavik.domain.homescreen.toolsstats.ToolsStatsType
import net.wellavik.planner.multi.home.HomeDrawables

@DrawableRes
internal fun ToolsStatsType.toIconRes(): Int {
    // Any type not listed here, including the else case, gets the default tool icon.
    return when (this) {
        ToolsStatsType.BUDGET -> HomeDrawables.budgetIcon
        ToolsStatsType.CHECKLIST -> HomeDrawables.checklistIcon
        ToolsStatsType.GUEST_LIST -> HomeDrawables.guestListIcon
        ToolsStatsType.VENDOR -> HomeDrawables.vendorIcon
        ToolsStatsType.WEBSITE -> HomeDrawables.websiteIcon
        else -> HomeDrawables.defaultToolIcon
    }
}
