/*
 * Provides the seven planning-tool entries for the Spanish-language site whose localized paths use
 * the word "boda". Each entry pairs an icon and a label resource with the caller's base URL and
 * two relative paths. The order runs from checklist to Wedshoots, with no wedding-list entry.
 */
package net.wellavik.launcher.presentation.customviews.tools.planning.countries

import co.com.matrimonio.launcher.R
import net.wellavik.launcher.presentation.customviews.tools.planning.entities.ToolItem

/**
 * Has no state; callers use the companion function through the class name.
 */
class SpanishPlanningTools {
    companion object {
        /**
         * Builds new items and a new read-only list on each call. No tracking argument or
         * availability flag applies, so the website entry is always included here.
         * PlanningToolFactory.createTools, by contrast, drops that entry when isWebsiteAvailable
         * is false.
         */
        fun createTools(webBaseUrl: String) = listOf(
            // checklist
            ToolItem(
                R.drawable.tools_checklist,
                R.string.tools_dialog_item_tasks,
                webBaseUrl,
                "/tools/Checklist",
                "/agenda-tareas-boda",
            ),
            // wedsite
            ToolItem(
                R.drawable.tools_wedsite,
                R.string.tools_dialog_item_web,
                webBaseUrl,
                "/website/index.php?actionReferrer=850",
                "/web-boda",
            ),
            // Vendors
            ToolItem(
                R.drawable.tools_vendors,
                R.string.tools_dialog_item_providers,
                webBaseUrl,
                "/tools/Vendors",
                "/mis-proveedores-boda",
            ),
            // Guests
            ToolItem(
                R.drawable.tools_guests,
                R.string.tools_dialog_item_guests,
                webBaseUrl,
                "/tools/Guests",
                "/lista-invitados-boda",
            ),
            // Budget
            ToolItem(
                R.drawable.tools_budget,
                R.string.tools_dialog_item_budget,
                webBaseUrl,
                "/tools/Budget",
                "/presupuestador-boda",
            ),
            // dresslist
            ToolItem(
                R.drawable.tools_dresses,
                R.string.tools_dialog_item_dresses,
                webBaseUrl,
                "/tools/DressList",
                "/mis-vestidos-novia",
            ),
            // Wedshoots
            ToolItem(
                R.drawable.tools_wedshoots,
                R.string.tools_dialog_item_wedshoots,
                webBaseUrl,
                "/tools/Wedshoots",
                "/album-boda-wedshoots",
            ),
        )
    }
}
