package net.wellavik.planner.ui.fragments.selectors.model

import java.io.Serializable
import net.wellavik.planner.ui.fragments.selectors.adapter.SelectorItemType

/**
 * Row type accepted by SelectorBottomSheet.create and handed back to its itemClick. Serializable,
 * so the sheet can keep its rows in its arguments.
 */
interface SelectorItem : Serializable {
    val id: Int
    val itemType: SelectorItemType
    val name: String
    val startIcon: Int?
    val isSelected: Boolean
}
