/*
 * Lists the planning tools for a Spanish-language site whose localized paths use the word
 * "matrimonio". Each entry is built from an icon, a label resource, the caller's base URL and two
 * relative paths. It has the same shape and order as the other country lists but, like the English
 * list, leaves out the wedding-list tool.
 */
package net.wellavik.launcher.presentation.customviews.tools.planning.countries

import co.com.matrimonio.launcher.R
import net.wellavik.launcher.presentation.customviews.tools.planning.entities.ToolItem

class OtherSpanishMatrimonioPlanningTools {
    companion object {
        /**
         * Returns seven new items per call in a fixed order. The dresses path is repeated as a
         * separate literal in SpanishPlanningTools and SpanishCasamientoPlanningTools, and the
         * Wedshoots path is repeated in the Italian list. Editing one of these strings here leaves
         * the copies in those files as they were.
         */
        fun createTools(webBaseUrl: String) = listOf(
            // checklist
            ToolItem(
                R.drawable.tools_checklist,
                R.string.tools_dialog_item_tasks,
                webBaseUrl,
                "/tools/Checklist",
                "/agenda-tareas-matrimonio",
            ),
            // wedsite
            ToolItem(
                R.drawable.tools_wedsite,
                R.string.tools_dialog_item_web,
                webBaseUrl,
                "/website/index.php?actionReferrer=850",
                "/web-matrimonio",
            ),
            // Vendors
            ToolItem(
                R.drawable.tools_vendors,
                R.string.tools_dialog_item_providers,
                webBaseUrl,
                "/tools/Vendors",
                "/mis-proveedores-matrimonio",
            ),
            // Guests
            ToolItem(
                R.drawable.tools_guests,
                R.string.tools_dialog_item_guests,
                webBaseUrl,
                "/tools/Guests",
                "/invitados-matrimonio",
            ),
            // Budget
            ToolItem(
                R.drawable.tools_budget,
                R.string.tools_dialog_item_budget,
                webBaseUrl,
                "/tools/Budget",
                "/presupuesto-matrimonio",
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
                "/album-matrimonio-wedshoots",
            ),
        )
    }
}
