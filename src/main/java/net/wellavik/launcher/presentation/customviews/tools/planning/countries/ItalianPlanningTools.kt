/*
 * Builds the fixed, ordered list of planning-tool entries for the Italian-language site. Each
 * entry pairs an icon drawable, a label string resource, the caller's base URL and two relative
 * paths. The first path of each entry matches the one used for that tool by the other country
 * lists and by PlanningToolFactory, while the second path is localized to Italian.
 */
package net.wellavik.launcher.presentation.customviews.tools.planning.countries

import co.com.matrimonio.launcher.R
import net.wellavik.launcher.presentation.customviews.tools.planning.entities.ToolItem

/**
 * Holds no state; callers use the companion function through the class name, with no instance.
 */
class ItalianPlanningTools {
    companion object {
        /**
         * Returns a new read-only list of eight items on every call, in the order checklist,
         * website, vendors, guests, budget, wedding list, dresses, Wedshoots. Nothing is filtered,
         * so every entry is always present. Unlike the factory, no tracking argument is passed.
         */
        fun createTools(webBaseUrl: String) = listOf(
            // checklist
            ToolItem(
                R.drawable.tools_checklist,
                R.string.tools_dialog_item_tasks,
                webBaseUrl,
                "/tools/Checklist",
                "/agenda-matrimonio",
            ),
            // wedsite
            ToolItem(
                R.drawable.tools_wedsite,
                R.string.tools_dialog_item_web,
                webBaseUrl,
                "/website/index.php?actionReferrer=850",
                "/sito-web-matrimonio",
            ),
            // Vendors
            ToolItem(
                R.drawable.tools_vendors,
                R.string.tools_dialog_item_providers,
                webBaseUrl,
                "/tools/Vendors",
                "/miei-fornitori-matrimonio",
            ),
            // Guests
            ToolItem(
                R.drawable.tools_guests,
                R.string.tools_dialog_item_guests,
                webBaseUrl,
                "/tools/Guests",
                "/lista-invitati-matrimonio",
            ),
            // Budget
            ToolItem(
                R.drawable.tools_budget,
                R.string.tools_dialog_item_budget,
                webBaseUrl,
                "/tools/Budget",
                "/budgeter-matrimonio",
            ),
            // wedding list
            ToolItem(
                R.drawable.tools_wedlist,
                R.string.tools_dialog_item_wed_list,
                webBaseUrl,
                "/tools/ListaUser",
                "/lista-nozze",
            ),
            // dresslist
            ToolItem(
                R.drawable.tools_dresses,
                R.string.tools_dialog_item_dresses,
                webBaseUrl,
                "/tools/DressList",
                "/miei-abiti-sposa",
            ),
            // Wedshoots
            ToolItem(
                R.drawable.tools_wedshoots,
                R.string.tools_dialog_item_wedshoots,
                webBaseUrl,
                "/tools/Wedshoots",
                "/album-matrimonio-wedshoots",
            ),
        )
    }
}
