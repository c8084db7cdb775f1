/*
 * Lists the planning tools for a Spanish-language site whose localized paths use the word
 * "casamiento". Each entry is built from an icon, a label resource, the caller's base URL and two
 * relative paths. It has the same seven tools, in the same order, as SpanishPlanningTools and
 * OtherSpanishMatrimonioPlanningTools, with no wedding-list entry.
 */
package net.wellavik.launcher.presentation.customviews.tools.planning.countries

import co.com.matrimonio.launcher.R
import net.wellavik.launcher.presentation.customviews.tools.planning.entities.ToolItem

class SpanishCasamientoPlanningTools {
    companion object {
        /**
         * Returns seven fresh items on every call. The first path of each entry is identical to
         * the one in the other lists, so only the second path and the base URL passed in set this
         * site apart. The dresses path is the same string used by the other two Spanish lists.
         */
        fun createTools(webBaseUrl: String) = listOf(
            // checklist
            ToolItem(
                R.drawable.tools_checklist,
                R.string.tools_dialog_item_tasks,
                webBaseUrl,
                "/tools/Checklist",
                "/agenda-tareas-casamiento",
            ),
            // wedsite
            ToolItem(
                R.drawable.tools_wedsite,
                R.string.tools_dialog_item_web,
                webBaseUrl,
                "/website/index.php?actionReferrer=850",
                "/web-casamiento",
            ),
            // Vendors
            ToolItem(
                R.drawable.tools_vendors,
                R.string.tools_dialog_item_providers,
                webBaseUrl,
                "/tools/Vendors",
                "/mis-proveedores-casamiento",
            ),
            // Guests
            ToolItem(
                R.drawable.tools_guests,
                R.string.tools_dialog_item_guests,
                webBaseUrl,
                "/tools/Guests",
                "/gestor-invitados-casamiento",
            ),
            // Budget
            ToolItem(
                R.drawable.tools_budget,
                R.string.tools_dialog_item_budget,
                webBaseUrl,
                "/tools/Budget",
                "/presupuestador-casamiento",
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
                "/album-casamiento-wedshoots",
            ),
        )
    }
}
