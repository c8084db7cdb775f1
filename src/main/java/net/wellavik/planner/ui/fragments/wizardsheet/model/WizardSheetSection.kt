/*
 * Nested model of a sheet section in which every part is optional: a title and subtitle, a group
 * of items and a link.
 */
package net.wellavik.planner.ui.fragments.wizardsheet.model

import com.bravatec.android.lib.base.classes.Link

class WizardSheetSection(
    val title: String? = null,
    val subtitle: String? = null,
    val group: SectionGroup? = null,
    val link: SectionLink? = null
) {

    class SectionGroup(val title: String?, val items: List<SectionItem>?)

    class SectionItem(
        val title: String? = null,
        val type: DisplayType? = null,
        val description: String? = null,
        val footer: String? = null,
        val link: Link? = null
    ) {
        /**
         * These values start at 1 (VERTICAL 1, HORIZONTAL 2), unlike the adapter's ordinal view
         * types, which start at 0.
         */
        enum class DisplayType(val value: Int) {
            VERTICAL(1),
            HORIZONTAL(2)
        }
    }

    class SectionLink(val title: String?, val url: String?)
}
