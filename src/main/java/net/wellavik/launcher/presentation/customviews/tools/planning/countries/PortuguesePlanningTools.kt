/*
 * Defines the planning tools for the Portuguese-language site as eight entries, each made from an
 * icon, a label resource, the caller's base URL and two relative paths, the second localized to
 * Portuguese. Its set and order match the Italian list, including the wedding-list entry with the
 * /tools/ListaUser path.
 */
package net.wellavik.launcher.presentation.customviews.tools.planning.countries

import co.com.matrimonio.launcher.R
import net.wellavik.launcher.presentation.customviews.tools.planning.entities.ToolItem

/**
 * Has no state; the companion function needs no instance.
 */
class PortuguesePlanningTools {
    companion object {
        /**
         * Each call builds new items and a new read-only List. Callers must copy it, for example
         * with toMutableList, before adding or removing entries. No tracking value or availability
         * flag applies, so all eight entries are always present, checklist first and Wedshoots
         * last.
         */
        fun createTools(webBaseUrl: String) = listOf(
            // checklist
            ToolItem(
                R.drawable.tools_checklist,
                R.string.tools_dialog_item_tasks,
                webBaseUrl,
                "/tools/Checklist",
                "/agenda-tarefas-casamento",
            ),
            // wedsite
            ToolItem(
                R.drawable.tools_wedsite,
                R.string.tools_dialog_item_web,
                webBaseUrl,
                "/website/index.php?actionReferrer=850",
                "/site-casamento",
            ),
            // Vendors
            ToolItem(
                R.drawable.tools_vendors,
                R.string.tools_dialog_item_providers,
                webBaseUrl,
                "/tools/Vendors",
                "/meus-fornecedores-casamento",
            ),
            // Guests
            ToolItem(
                R.drawable.tools_guests,
                R.string.tools_dialog_item_guests,
                webBaseUrl,
                "/tools/Guests",
                "/gestor-convidados-casamento",
            ),
            // Budget
            ToolItem(
                R.drawable.tools_budget,
                R.string.tools_dialog_item_budget,
                webBaseUrl,
                "/tools/Budget",
                "/orcamento-casamento",
            ),
            // wedding list
            ToolItem(
                R.drawable.tools_wedlist,
                R.string.tools_dialog_item_wed_list,
                webBaseUrl,
                "/tools/ListaUser",
                "/lista-casamento",
            ),
            // dresslist
            ToolItem(
                R.drawable.tools_dresses,
                R.string.tools_dialog_item_dresses,
                webBaseUrl,
                "/tools/DressList",
                "/meus-vestidos-noiva",
            ),
            // Wedshoots
            ToolItem(
                R.drawable.tools_wedshoots,
                R.string.tools_dialog_item_wedshoots,
                webBaseUrl,
                "/tools/Wedshoots",
                "/album-casamento-wedshoots",
            ),
        )
    }
}
