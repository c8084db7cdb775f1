/*
 * Builds the ordered planning tool entries for a Spanish variant whose second paths use "boda",
 * with the same eight tools as the French list.
 */
package net.wellavik.launcher.presentation.customviews.tools.planning.countries

import co.com.matrimonio.launcher.R
import net.wellavik.launcher.presentation.customviews.tools.planning.entities.ToolItem

/**
 * Keeps no state; callers get a fresh list per call.
 */
class SpanishBodaPlanningTools {
    companion object {

        /**
         * Returns eight entries, including the tools_wedlist item between budget and dresses. The
         * dresses second path "/mis-vestidos-novia" is also used by the Argentina, Matrimonio and
         * Organizer builders.
         */
        fun buildPlanningTools(webBaseUrl: String): List<ToolItem> {
            return listOf(
                ToolItem(R.drawable.tools_checklist, R.string.tools_dialog_item_tasks, webBaseUrl, "/tools/Checklist", "/agenda-tareas-boda"),
                ToolItem(R.drawable.tools_wedsite, R.string.tools_dialog_item_web, webBaseUrl, "/website/index.php?actionReferrer=850", "/web-boda"),
                ToolItem(R.drawable.tools_vendors, R.string.tools_dialog_item_providers, webBaseUrl, "/tools/Vendors", "/mis-proveedores-boda"),
                ToolItem(R.drawable.tools_guests, R.string.tools_dialog_item_guests, webBaseUrl, "/tools/Guests", "/lista-invitados-boda"),
                ToolItem(R.drawable.tools_budget, R.string.tools_dialog_item_budget, webBaseUrl, "/tools/Budget", "/presupuestador-boda"),
                ToolItem(R.drawable.tools_wedlist, R.string.tools_dialog_item_wed_list, webBaseUrl, "/tools/ListaUser", "/lista-boda"),
                ToolItem(R.drawable.tools_dresses, R.string.tools_dialog_item_dresses, webBaseUrl, "/tools/DressList", "/mis-vestidos-novia"),
                ToolItem(R.drawable.tools_wedshoots, R.string.tools_dialog_item_wedshoots, webBaseUrl, "/tools/Wedshoots", "/album-boda-wedshoots")
            )
        }
    }
}
