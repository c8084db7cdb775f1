/*
 * Builds the fixed, ordered list of planning tool entries for one site variant, giving each
 * ToolItem an icon drawable, a label string resource, the caller's base URL and two path strings.
 */
package net.wellavik.launcher.presentation.customviews.tools.planning.countries

import co.com.matrimonio.launcher.R
import net.wellavik.launcher.presentation.customviews.tools.planning.entities.ToolItem

/**
 * Keeps no state, so the list depends only on the base URL passed in.
 */
class ArgentinaPlanningTools {
    /**
     * The builder sits in the companion object, so callers use it without creating an instance.
     */
    companion object {

        /**
         * Each call returns a new read-only list of seven entries in the order written. webBaseUrl
         * goes into every entry as given, and nothing here checks it, so an empty value passes
         * straight through.
         */
        fun buildPlanningTools(webBaseUrl: String): List<ToolItem> {
            return listOf(
                ToolItem(R.drawable.tools_checklist, R.string.tools_dialog_item_tasks, webBaseUrl, "/tools/Checklist", "/agenda-tareas-casamiento"),
                ToolItem(R.drawable.tools_wedsite, R.string.tools_dialog_item_web, webBaseUrl, "/website/index.php?actionReferrer=850", "/web-casamiento"),
                ToolItem(R.drawable.tools_vendors, R.string.tools_dialog_item_providers, webBaseUrl, "/tools/Vendors", "/mis-proveedores-casamiento"),
                ToolItem(R.drawable.tools_guests, R.string.tools_dialog_item_guests, webBaseUrl, "/tools/Guests", "/gestor-invitados-casamiento"),
                ToolItem(R.drawable.tools_budget, R.string.tools_dialog_item_budget, webBaseUrl, "/tools/Budget", "/presupuestador-casamiento"),
                ToolItem(R.drawable.tools_dresses, R.string.tools_dialog_item_dresses, webBaseUrl, "/tools/DressList", "/mis-vestidos-novia"),
                ToolItem(R.drawable.tools_wedshoots, R.string.tools_dialog_item_wedshoots, webBaseUrl, "/tools/Wedshoots", "/album-casamiento-wedshoots")
            )
        }
    }
}
