/*
 * Builds four planning tool entries (checklist, vendors, guests, budget), each pairing an icon and
 * label with the site base URL and two paths.
 */
package net.wellavik.launcher.presentation.customviews.tools.planning.countries

import co.com.matrimonio.launcher.R
import net.wellavik.launcher.presentation.customviews.tools.planning.entities.ToolItem

/**
 * The tools of a market added by the additional_country flag: the English set of paths.
 */
class AdditionalCountryPlanningTools {
    /**
     * Holds no state, so callers use the builder without an instance.
     */
    companion object {
        /**
         * Returns a new list per call, in this order, with webBaseUrl unchanged in every item; its
         * vendors path is "/my-wedding-vendors", where OtherEnglishPlanningTools uses
         * "/my-wedding-providers".
         */
        fun buildPlanningTools(webBaseUrl: String): List<ToolItem> = listOf(
            ToolItem(R.drawable.tools_checklist, R.string.tools_dialog_item_tasks, webBaseUrl, "/tools/Checklist", "/wedding-to-do-list"),
            ToolItem(R.drawable.tools_vendors, R.string.tools_dialog_item_providers, webBaseUrl, "/tools/Vendors", "/my-wedding-vendors"),
            ToolItem(R.drawable.tools_guests, R.string.tools_dialog_item_guests, webBaseUrl, "/tools/Guests", "/wedding-guest-list"),
            ToolItem(R.drawable.tools_budget, R.string.tools_dialog_item_budget, webBaseUrl, "/tools/Budget", "/wedding-budget-planner")
        )
    }
}
