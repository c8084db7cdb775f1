/*
 * Builds the ordered planning tool entries for a variant with French second paths, including one
 * tool that several other variants leave out.
 */
package net.wellavik.launcher.presentation.customviews.tools.planning.countries

import co.com.matrimonio.launcher.R
import net.wellavik.launcher.presentation.customviews.tools.planning.entities.ToolItem

/**
 * Has no state; the companion function below is its only member.
 */
class FrenchPlanningTools {

    companion object {

        /**
         * Returns eight entries. Besides the seven tools shared with the other full lists, a
         * tools_wedlist entry with first path "/tools/ListaUser" sits between budget and dresses,
         * so later items shift down one position.
         */
        fun buildPlanningTools(webBaseUrl: String): List<ToolItem> {
            return listOf(
                ToolItem(R.drawable.tools_checklist, R.string.tools_dialog_item_tasks, webBaseUrl, "/tools/Checklist", "/retro-planning-mariage"),
                ToolItem(R.drawable.tools_wedsite, R.string.tools_dialog_item_web, webBaseUrl, "/website/index.php?actionReferrer=850", "/site-web-mariage"),
                ToolItem(R.drawable.tools_vendors, R.string.tools_dialog_item_providers, webBaseUrl, "/tools/Vendors", "/mes-prestataires-mariage"),
                ToolItem(R.drawable.tools_guests, R.string.tools_dialog_item_guests, webBaseUrl, "/tools/Guests", "/liste-invites-mariage"),
                ToolItem(R.drawable.tools_budget, R.string.tools_dialog_item_budget, webBaseUrl, "/tools/Budget", "/budget-mariage"),
                ToolItem(R.drawable.tools_wedlist, R.string.tools_dialog_item_wed_list, webBaseUrl, "/tools/ListaUser", "/liste-mariage"),
                ToolItem(R.drawable.tools_dresses, R.string.tools_dialog_item_dresses, webBaseUrl, "/tools/DressList", "/mes-robes-mariee"),
                ToolItem(R.drawable.tools_wedshoots, R.string.tools_dialog_item_wedshoots, webBaseUrl, "/tools/Wedshoots", "/album-mariage-wedshoots")
            )
        }
    }
}
