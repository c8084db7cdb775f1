package net.wellavik.planner.ui.fragments.selectors.model

import net.wellavik.planner.ui.fragments.selectors.adapter.SelectorItemType

/**
 * Row type accepted by SelectorBottomSheet.create and handed back to its itemClick.
 */
interface SelectorItem {
    val id: Int
    val itemType: SelectorItemType
    val name: String
    val startIcon: Int?
    val isSelected: Boolean
}
