/*
 * Supplies the ordered planning-tool entries for an English-language site that is handled
 * separately from PlanningToolFactory. Each entry is built from an icon, a label resource, the
 * given base URL and two relative paths, the second spelled in English. Unlike the Italian and
 * Portuguese lists, it has no wedding-list entry.
 */
package net.wellavik.launcher.presentation.customviews.tools.planning.countries

import co.com.matrimonio.launcher.R
import net.wellavik.launcher.presentation.customviews.tools.planning.entities.ToolItem

class OtherEnglishPlanningTools {
    companion object {
        /**
         * Each call builds seven fresh items, from checklist to Wedshoots. The base URL is placed
         * unchanged into every item, so an empty or malformed value shows up in all seven. The
         * website entry keeps the same query-bearing first path as every other list. No tracking
         * argument or availability flag applies.
         */
        fun createTools(webBaseUrl: String) = listOf(
            // checklist
            ToolItem(
                R.drawable.tools_checklist,
                R.string.tools_dialog_item_tasks,
                webBaseUrl,
                "/tools/Checklist",
                "/wedding-to-do-list",
            ),
            // wedsite
            ToolItem(
                R.drawable.tools_wedsite,
                R.string.tools_dialog_item_web,
                webBaseUrl,
                "/website/index.php?actionReferrer=850",
                "/wedding-website",
            ),
            // Vendors
            ToolItem(
                R.drawable.tools_vendors,
                R.string.tools_dialog_item_providers,
                webBaseUrl,
                "/tools/Vendors",
                "/my-wedding-providers",
            ),
            // Guests
            ToolItem(
                R.drawable.tools_guests,
                R.string.tools_dialog_item_guests,
                webBaseUrl,
                "/tools/Guests",
                "/wedding-guest-list",
            ),
            // Budget
            ToolItem(
                R.drawable.tools_budget,
                R.string.tools_dialog_item_budget,
                webBaseUrl,
                "/tools/Budget",
                "/wedding-budget-planner",
            ),
            // dresslist
            ToolItem(
                R.drawable.tools_dresses,
                R.string.tools_dialog_item_dresses,
                webBaseUrl,
                "/tools/DressList",
                "/my-wedding-dresses",
            ),
            // Wedshoots
            ToolItem(
                R.drawable.tools_wedshoots,
                R.string.tools_dialog_item_wedshoots,
                webBaseUrl,
                "/tools/Wedshoots",
                "/album-wedding-wedshoots",
            ),
        )
    }
}
