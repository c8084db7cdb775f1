/*
 * Builds another ordered Spanish "matrimonio" planning tool list whose second paths differ in part
 * from SpanishMatrimonioPlanningTools.
 */
package net.wellavik.launcher.presentation.customviews.tools.planning.countries

import co.com.matrimonio.launcher.R
import net.wellavik.launcher.presentation.customviews.tools.planning.entities.ToolItem

/**
 * Has no state, so its output depends only on webBaseUrl.
 */
class SpanishOrganizerPlanningTools {
    companion object {

        /**
         * Returns seven entries. The website, vendors, dresses and wedshoots second paths match
         * SpanishMatrimonioPlanningTools, while tasks, guests and budget differ.
         */
        fun buildPlanningTools(webBaseUrl: String): List<ToolItem> {
            // The trailing comma after the last entry is valid Kotlin and adds no element.
            return listOf(
                ToolItem(R.drawable.tools_checklist, R.string.tools_dialog_item_tasks, webBaseUrl, "/tools/Checklist", "/agenda-tareas-matrimonio"),
                ToolItem(R.drawable.tools_wedsite, R.string.tools_dialog_item_web, webBaseUrl, "/website/index.php?actionReferrer=850", "/web-matrimonio"),
                ToolItem(R.drawable.tools_vendors, R.string.tools_dialog_item_providers, webBaseUrl, "/tools/Vendors", "/mis-proveedores-matrimonio"),
                ToolItem(R.drawable.tools_guests, R.string.tools_dialog_item_guests, webBaseUrl, "/tools/Guests", "/organizador-invitados-matrimonio"),
                ToolItem(R.drawable.tools_budget, R.string.tools_dialog_item_budget, webBaseUrl, "/tools/Budget", "/presupuestador-matrimonio"),
                ToolItem(R.drawable.tools_dresses, R.string.tools_dialog_item_dresses, webBaseUrl, "/tools/DressList", "/mis-vestidos-novia"),
                ToolItem(R.drawable.tools_wedshoots, R.string.tools_dialog_item_wedshoots, webBaseUrl, "/tools/Wedshoots", "/album-matrimonio-wedshoots"),
            )
        }
    }
}
