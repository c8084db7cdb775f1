/*
 * Supplies the ordered planning tool entries for a variant whose second paths use Portuguese
 * words, pairing shared icon and label resources with the caller's base URL.
 */
package net.wellavik.launcher.presentation.customviews.tools.planning.countries

import co.com.matrimonio.launcher.R
import net.wellavik.launcher.presentation.customviews.tools.planning.entities.ToolItem

/**
 * Has no fields; the list is rebuilt from literals on every call.
 */
class BrazilPlanningTools {

    companion object {

        /**
         * Returns seven entries. Each first path, such as "/tools/Checklist", matches the one the
         * other builders use for the same tool, and only the second path is specific to this
         * variant.
         */
        fun buildPlanningTools(webBaseUrl: String): List<ToolItem> {
            return listOf(
                ToolItem(R.drawable.tools_checklist, R.string.tools_dialog_item_tasks, webBaseUrl, "/tools/Checklist", "/agenda-tarefas-casamento"),
                ToolItem(R.drawable.tools_wedsite, R.string.tools_dialog_item_web, webBaseUrl, "/website/index.php?actionReferrer=850", "/site-casamento"),
                ToolItem(R.drawable.tools_vendors, R.string.tools_dialog_item_providers, webBaseUrl, "/tools/Vendors", "/meus-fornecedores-casamento"),
                ToolItem(R.drawable.tools_guests, R.string.tools_dialog_item_guests, webBaseUrl, "/tools/Guests", "/gestor-convidados-casamento"),
                ToolItem(R.drawable.tools_budget, R.string.tools_dialog_item_budget, webBaseUrl, "/tools/Budget", "/orcamento-casamento"),
                ToolItem(R.drawable.tools_dresses, R.string.tools_dialog_item_dresses, webBaseUrl, "/tools/DressList", "/meus-vestidos-casamento"),
                ToolItem(R.drawable.tools_wedshoots, R.string.tools_dialog_item_wedshoots, webBaseUrl, "/tools/Wedshoots", "/album-casamento-wedshoots")
            )
        }
    }
}
