/*
 * Produces the ordered planning tool entries for an English-slug variant, each combining icon and
 * label resources with the base URL and two paths.
 */
package net.wellavik.launcher.presentation.customviews.tools.planning.countries

import co.com.matrimonio.launcher.R
import net.wellavik.launcher.presentation.customviews.tools.planning.entities.ToolItem

/**
 * Has no state, so the result depends only on webBaseUrl.
 */
class EnglishPlanningTools {

    companion object {

        /**
         * Returns seven entries. The website entry's first path carries a query string rather than
         * a "/tools/..." path, while its second path, like the others, is a single slug.
         */
        fun buildPlanningTools(webBaseUrl: String): List<ToolItem> {
            return listOf(
                ToolItem(R.drawable.tools_checklist, R.string.tools_dialog_item_tasks, webBaseUrl, "/tools/Checklist", "/wedding-to-do-list"),
                ToolItem(R.drawable.tools_wedsite, R.string.tools_dialog_item_web, webBaseUrl, "/website/index.php?actionReferrer=850", "/wedding-websites"),
                ToolItem(R.drawable.tools_vendors, R.string.tools_dialog_item_providers, webBaseUrl, "/tools/Vendors", "/my-wedding-vendors"),
                ToolItem(R.drawable.tools_guests, R.string.tools_dialog_item_guests, webBaseUrl, "/tools/Guests", "/wedding-guest-list"),
                ToolItem(R.drawable.tools_budget, R.string.tools_dialog_item_budget, webBaseUrl, "/tools/Budget", "/wedding-budget-planner"),
                ToolItem(R.drawable.tools_dresses, R.string.tools_dialog_item_dresses, webBaseUrl, "/tools/DressList", "/my-wedding-dresses"),
                ToolItem(R.drawable.tools_wedshoots, R.string.tools_dialog_item_wedshoots, webBaseUrl, "/tools/Wedshoots", "/album-wedding-wedshoots")
            )
        }
    }
}
